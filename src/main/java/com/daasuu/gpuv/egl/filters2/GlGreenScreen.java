/*
 * Combines the camera texture sTexture with a second sampler sTexture2 in a fragment shader,
 * chosen by which constructor is called. The first two constructors take the additive shader and
 * the other four take the chroma-key shader. Every constructor passes DEFAULT_VERTEX_SHADER and
 * the rest of its arguments to GlFilter. Each shader scales vTextureCoord up by iResolution and
 * divides it back down, so both textures are sampled at the same uv. The float fields below are
 * only stored and returned; this class hands none of them to a shader.
 */
package com.daasuu.gpuv.egl.filters2;

import android.content.Context;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.util.ArrayList;

public class GlGreenScreen extends GlFilter {

    /**
     * Starts at 0.004 and changes only through setTexelWidthOffset; the shaders in this class have
     * no uniform for it.
     */
    private float texelWidthOffset = 0.004f;
    private float texelHeightOffset = 0.004f;
    /**
     * Held the same way as the texel offsets, defaulting to 1.0, with no matching shader uniform
     * in this class.
     */
    private float blurSize = 1.0f;
    /**
     * Written only by setGamma; it has no getter, and no shader here reads a gamma value.
     */
    private float gamma = 1.2f;


    // Adds the second texture on top of the camera frame
    private static final String ADDITIVE_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision highp float;\n" +
            "uniform vec3                iResolution;\n" +
            "uniform float               iGlobalTime;\n" +
            "uniform lowp sampler2D      sTexture;\n" +
            "uniform sampler2D           sTexture2;\n" +
            "varying vec2                vTextureCoord;\n" +
            "" +
            "void mainImage( out vec4 fragColor, in vec2 fragCoord )\n" +
            "{\n" +
            "vec2 uv2 = vec2( fragCoord.xy / iResolution.xy );\n" +
            "vec4 camera = texture2D( sTexture, uv2 );\n" +
            "vec4 col = texture2D( sTexture2, uv2 );\n" +
            "fragColor =  col + camera;\n" +
            "}\n" +
            "void main() {\n" +
            "mainImage(gl_FragColor, vTextureCoord * iResolution.xy);\n" +
            "}\n";

    // Chroma key: replaces camera pixels close to colorToReplace with the second texture
    public static final String CHROMA_KEY_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision highp float;\n" +
                    "uniform vec3                iResolution;\n" +
                    "uniform float               iGlobalTime;\n" +
                    "uniform lowp sampler2D      sTexture;\n" +
                    "uniform sampler2D           sTexture2;\n" +
                    "varying vec2                vTextureCoord;\n" +
                    "uniform float thresholdSensitivity;\n" +
                    "uniform float smoothing;\n" +
                    "uniform vec3 colorToReplace;\n" +
                    "void mainImage( out vec4 fragColor, in vec2 fragCoord )\n" +
                    "{\n" +
                    "vec2 uv2 = vec2( fragCoord.xy / iResolution.xy );\n" +
                    "vec4 camera = texture2D( sTexture, uv2 );\n" +
                    "vec4 col = texture2D( sTexture2, uv2 );\n" +
                    "float maskY = (0.2989 * colorToReplace.r) + (0.5866 * colorToReplace.g) + (0.1145 * colorToReplace.b);\n" +
                    "float maskCr = 0.7132 * (colorToReplace.r - maskY);\n" +
                    "float maskCb = 0.5647 * (colorToReplace.b - maskY);\n" +
                    "float Y = 0.2989 * camera.r + 0.5866 * camera.g + 0.1145 * camera.b;\n" +
                    "float Cr = 0.7132 * (camera.r - Y);\n" +
                    "float Cb = 0.5647 * (camera.b - Y);\n" +
                    "float blendValue = 1.0 - smoothstep(thresholdSensitivity, thresholdSensitivity + smoothing, distance(vec2(Cr, Cb), vec2(maskCr, maskCb)));\n" +
                    "fragColor = mix(camera, col, blendValue);\n" +
                    "}\n" +
                    "void main() {\n" +
                    "mainImage(gl_FragColor, vTextureCoord * iResolution.xy);\n" +
                    "}\n";

    /**
     * Lets the overlay's own alpha choose the mix, so a transparent overlay shows the camera
     * untouched. For example, col.a = 0.25 gives 0.75 * camera + 0.25 * col, and col.a = 1.0 shows
     * only the overlay.
     */
    public static final String ALPHA_BLEND_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision highp float;\n" +
                    "uniform vec3                iResolution;\n" +
                    "uniform float               iGlobalTime;\n" +
                    "uniform lowp sampler2D      sTexture;\n" +
                    "uniform sampler2D           sTexture2;\n" +
                    "varying vec2                vTextureCoord;\n" +
                    "void mainImage( out vec4 fragColor, in vec2 fragCoord )\n" +
                    "{\n" +
                    "vec2 uv2 = vec2( fragCoord.xy / iResolution.xy );\n" +
                    "vec4 camera = texture2D( sTexture, uv2 );\n" +
                    "vec4 col = texture2D( sTexture2, uv2 );\n" +
                    "fragColor = mix(camera, col, col.a);\n" +
                    "}\n" +
                    "void main() {\n" +
                    "mainImage(gl_FragColor, vTextureCoord * iResolution.xy);\n" +
                    "}\n";

    /**
     * Additive shader, with resid passed straight to GlFilter. The sum is per channel and can go
     * past 1.0. For example, a camera red of 0.7 plus an overlay red of 0.6 gives 1.3, which
     * saturates to 1.0 when written to a normalized colour buffer, so bright overlays wash out.
     */
    public GlGreenScreen(final Context context, final int imageSize, final int[] resid) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, ADDITIVE_FRAGMENT_SHADER, resid);

    }

    /**
     * Additive shader, forwarding message and showMessage to GlFilter.
     */
    public GlGreenScreen(final Context context, final int imageSize, final int[] resid, String message, boolean showMessage, int xxx, int sss) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, ADDITIVE_FRAGMENT_SHADER, resid,message,showMessage);

    }

    /**
     * Chroma-key shader. Only the overload matters here: any value of transition selects
     * CHROMA_KEY_FRAGMENT_SHADER. Pixels are compared only on Cr/Cb, so brightness changes across the
     * key colour do not affect the match. For colorToReplace (0, 1, 0): maskY = 0.5866, maskCr ≈
     * -0.4184 and maskCb ≈ -0.3313. A pixel whose chroma distance is at most thresholdSensitivity
     * shows only the overlay. One beyond thresholdSensitivity + smoothing keeps the camera colour,
     * and distances in between blend smoothly.
     */
    public GlGreenScreen(final Context context, final int imageSize, final int[] resid,boolean transition) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, CHROMA_KEY_FRAGMENT_SHADER, resid);

    }

    /**
     * Chroma-key shader, forwarding message and showMessage.
     */
    public GlGreenScreen(final Context context, final int imageSize,final int[] resid, final boolean transition, String message, boolean showMessage) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, CHROMA_KEY_FRAGMENT_SHADER, resid,message,showMessage);

    }

    /**
     * Chroma-key shader. colorGreen, speed and sensitivity are handed to GlFilter as given.
     */
    public GlGreenScreen(final Context context, final int imageSize,final int[] resid, String message, boolean showMessage, int colorGreen, int speed,int sensitivity) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, CHROMA_KEY_FRAGMENT_SHADER, resid,message,showMessage,colorGreen,speed,sensitivity);

    }

    /**
     * Chroma-key shader like the overload above it, but it also hands photos and imglength to
     * GlFilter. Note the argument order: colorGreen comes before photos, while speed and
     * sensitivity come after imglength, and they are forwarded in that same order.
     */
    public GlGreenScreen(final Context context, final int imageSize,final int[] resid, String message, boolean showMessage, int colorGreen, ArrayList<String> photos, int imglength,int speed,int sensitivity) {

        super(context, imageSize, DEFAULT_VERTEX_SHADER, CHROMA_KEY_FRAGMENT_SHADER, resid,message,showMessage,colorGreen,photos,imglength,speed,sensitivity);

    }

    /**
     * Adds no per-draw work of its own. In particular, this class sets none of the chroma-key
     * uniforms (thresholdSensitivity, smoothing, colorToReplace) itself.
     */
    @Override
    public void onDraw() {
    }

    /**
     * Returns the stored value, 0.004 unless it has been changed.
     */
    public float getTexelWidthOffset() {
        return texelWidthOffset;
    }


    /**
     * Stores the value with no range check, and nothing in this class sends it to the GPU.
     */
    public void setTexelWidthOffset(final float texelWidthOffset) {
        this.texelWidthOffset = texelWidthOffset;
    }

    /**
     * Returns the stored value, 0.004 unless it has been changed.
     */
    public float getTexelHeightOffset() {
        return texelHeightOffset;
    }

    /**
     * Stores the value with no range check, mirroring setTexelWidthOffset.
     */
    public void setTexelHeightOffset(final float texelHeightOffset) {
        this.texelHeightOffset = texelHeightOffset;
    }


    /**
     * Returns the stored value, 1.0 by default.
     */
    public float getBlurSize() {
        return blurSize;
    }


    /**
     * Stores the value as given; zero or negative values are accepted.
     */
    public void setBlurSize(final float blurSize) {
        this.blurSize = blurSize;
    }

    /**
     * Overwrites the default of 1.2; the value is kept only in the gamma field.
     */
    public void setGamma(float gamma) {
        this.gamma = gamma;
    }


}
