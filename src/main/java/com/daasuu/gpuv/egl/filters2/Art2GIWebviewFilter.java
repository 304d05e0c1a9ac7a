package com.daasuu.gpuv.egl.filters2;

import android.content.Context;

import com.daasuu.gpuv.R;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.utils.RawResourceReader;

/**
 * Mosaic filter: every tile shows the average colour of its area, with a darker line between
 * tiles.
 */
public class Art2GIWebviewFilter extends GlFilter {
    /**
     * Pixelates the frame into averaged tiles and darkens the tile borders; it runs with GlFilter's
     * DEFAULT_VERTEX_SHADER. Seam rule: a pixel is on the border when it sits at offset 0 or 15
     * inside a tile, which gives a 2-pixel line. There each channel is multiplied by itself and
     * becomes c*c, darker for c below 1. Elsewhere it is multiplied by 1. The seam only appears
     * when tileSize is at least 3.
     */
    private static final String FRAGMENT_SHADER =
            "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision highp float;\n" +
            "uniform vec3                iResolution;\n" +
            "uniform lowp sampler2D  sTexture;\n" +
            "varying vec2                vTextureCoord;\n" +
            "vec2 tile_num = vec2(40.0, 20.0);\n" +
            "" +

                    "void mainImage( out vec4 fragColor, in vec2 fragCoord )\n" +

                    "{\n" +
                    "const float minTileSize = 1.0;\n" +
                    "const float maxTileSize = 32.0;\n" +
                    "const float textureSamplesCount = 3.0;\n" +
                    "const float textureEdgeOffset = 0.005;\n" +
                    "const float borderSize = 1.0;\n" +
                    "const float size = 0.5;\n" +
                    "float tileSize = minTileSize + floor(size * (maxTileSize - minTileSize));\n" +
                    "tileSize += mod(tileSize, 2.0);\n" +
                    "vec2 tileNumber = floor(fragCoord / tileSize);\n" +
                    "vec4 accumulator = vec4(0.0);\n" +
                    "for (float y = 0.0; y < textureSamplesCount; ++y)\n" +
                    "{\n" +
                    "for (float x = 0.0; x < textureSamplesCount; ++x)\n" +
                    "{\n" +
                    "vec2 textureCoordinates = (tileNumber + vec2((x + 0.5)/textureSamplesCount, (y + 0.5)/textureSamplesCount)) * tileSize / iResolution.xy;\n" +
                    "textureCoordinates.y = 1.0 - textureCoordinates.y;\n" +
                    "textureCoordinates = clamp(textureCoordinates, 0.0 + textureEdgeOffset, 1.0 - textureEdgeOffset);\n" +
                    "accumulator += texture2D(sTexture, textureCoordinates);\n" +
                    "}\n" +
                    "}\n" +
                    "fragColor = accumulator / vec4(textureSamplesCount * textureSamplesCount);\n" +
                    "vec2 pixelNumber = floor(fragCoord - (tileNumber * tileSize));\n" +
                    "pixelNumber = mod(pixelNumber + borderSize, tileSize);\n" +
                    "float pixelBorder = step(min(pixelNumber.x, pixelNumber.y), borderSize) * step(borderSize * 2.0 + 1.0, tileSize);\n" +
                    "fragColor *= mix(vec4(1.0), fragColor, pixelBorder);\n" +
                    "" +
                    "}\n" +
                    "" +
                    "void main() {\n" +
                    "mainImage(gl_FragColor, vTextureCoord*iResolution.xy);\n" +
                    "}\n";


    private float texelWidthOffset = 0.004f;
    private float texelHeightOffset = 0.004f;
    private float blurSize = 1.0f;

    /**
     * With the default shader, tileSize = 1 + floor(0.5 * 31) = 16. That is already even, so the
     * mod step adds 0. fragCoord is vTextureCoord scaled by iResolution, so a tile is 16 pixels of
     * that resolution. Each tile averages 9 samples taken at offsets 1/6, 1/2 and 5/6 of the tile.
     * Y is flipped, and samples are clamped to [0.005, 0.995] so edge tiles never read past the
     * texture border.
     */
    public Art2GIWebviewFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);

    }

    /**
     * Draws with the shaders in R.raw.vertext and R.raw.ascii_art, which GlFilter builds in
     * setup() and frees in release().
     */
    public Art2GIWebviewFilter(final Context context) {
        super(RawResourceReader.readTextFileFromRawResource(context, R.raw.vertext),
                RawResourceReader.readTextFileFromRawResource(context, R.raw.ascii_art));

    }

    /**
     * Mosaic shaders, with imageSize handed to the superclass.
     */
    public Art2GIWebviewFilter(final Context context, final int imageSize) {
        super(context, imageSize, DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);

    }

    /**
     * Caller-supplied shader sources take the place of the mosaic pair.
     */
    public Art2GIWebviewFilter(final Context context, final int imageSize, final String vertexShader, final String fragmentShader) {
        super(context, imageSize, vertexShader, fragmentShader);

    }


    /**
     * Sets no per-frame uniforms of its own.
     */
    @Override
    public void onDraw() {
    }

    public float getTexelWidthOffset() {
        return texelWidthOffset;
    }


    public void setTexelWidthOffset(final float texelWidthOffset) {
        this.texelWidthOffset = texelWidthOffset;
    }

    public float getTexelHeightOffset() {
        return texelHeightOffset;
    }

    public void setTexelHeightOffset(final float texelHeightOffset) {
        this.texelHeightOffset = texelHeightOffset;
    }


    public float getBlurSize() {
        return blurSize;
    }


    public void setBlurSize(final float blurSize) {
        this.blurSize = blurSize;
    }

}
