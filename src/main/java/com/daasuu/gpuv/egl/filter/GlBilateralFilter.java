package com.daasuu.gpuv.egl.filter;

import android.opengl.GLES20;

/**
 * Bilateral blur: each pixel becomes the mean of the 5x5 pixels around it, weighted by their
 * distance and by how close their colour is to its own, so that edges stay sharp. blurSize
 * spreads the samples: 1 is one pixel apart.
 */
public class GlBilateralFilter extends GlFilter {
    /**
     * Weight of each sample: exp(-(x*x+y*y)/8) for distance, times 1 - min(2 * RGB distance, 1). A
     * sample 0.5 or more away in colour counts for nothing, and the corner (2,2) gets e^-1, about
     * 0.37. The centre always weighs 1, so weights is never 0.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform vec3 iResolution;\n" +
            "uniform float blurSize;\n" +
            "void main() {\n" +
            "vec4 center = texture2D(sTexture, vTextureCoord);\n" +
            "vec2 spread = blurSize / iResolution.xy;\n" +
            "vec4 sum = vec4(0.0);\n" +
            "float weights = 0.0;\n" +
            "for (int x = -2; x <= 2; x++) {\n" +
            "for (int y = -2; y <= 2; y++) {\n" +
            "vec4 s = texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * spread);\n" +
            "float w = exp(-float(x * x + y * y) / 8.0) * (1.0 - min(distance(s.rgb, center.rgb) * 2.0, 1.0));\n" +
            "sum += s * w;\n" +
            "weights += w;\n" +
            "}\n" +
            "}\n" +
            "gl_FragColor = sum / weights;\n" +
            "}\n";

    /**
     * Spacing of the 5x5 samples in pixels; the adjuster sets 0.5 from a level of 50.
     */
    float blurSize = 1f;

    public GlBilateralFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setBlurSize(final float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public void onDraw() {
        // Runs on every draw, so a new blurSize shows from the next frame.
        GLES20.glUniform1f(getHandle("blurSize"), blurSize);
    }
}
