/*
 * Composites an overlay over the camera frame that a subclass paints with an Android Canvas.
 * setup() builds the base program and then a texture for the overlay, and setFrameSize() allocates
 * an ARGB bitmap of the frame's size, so it must run before the first draw. On each draw, onDraw()
 * clears the bitmap, lets drawCanvas() paint on it and uploads it to texture unit 3 for the
 * shader. release() frees that texture before the base cleanup.
 */
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Draws over each frame what a subclass draws in drawCanvas(Canvas), on a canvas of the frame's
 * size; what it leaves transparent shows the camera image.
 */
public abstract class GlOverlayFilter extends GlFilter {
    /**
     * mix() uses the overlay's alpha as the weight: alpha 1 shows only the overlay, 0 shows only
     * the camera pixel, and 0.5 shows half of each.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp sampler2D oTexture;\n" +
            "void main() {\n" +
            "vec4 frame = texture2D(sTexture, vTextureCoord);\n" +
            "vec4 overlay = texture2D(oTexture, vTextureCoord);\n" +
            "gl_FragColor = mix(frame, overlay, overlay.a);\n" +
            "}\n";

    private int overlayTexture;
    /**
     * Null until setFrameSize() runs, and replaced on each later call with a bitmap of the new
     * size, such as 720x1280.
     */
    Bitmap overlay;

    public GlOverlayFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void setup() {
        // super.setup() calls release(), which dispatches to the override below, so an overlay
        // texture from an earlier setup is deleted before this creates a new one.
        super.setup();
        overlayTexture = createTexture();
    }

    @Override
    public void setFrameSize(final int width, final int height) {
        super.setFrameSize(width, height);
        if (overlay != null) {
            overlay.recycle();
        }
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onDraw() {
        // The bitmap persists across frames, so without this erase the drawings of earlier frames
        // would stay on it.
        overlay.eraseColor(Color.TRANSPARENT);
        drawCanvas(new Canvas(overlay));
        // Unit 3 keeps the overlay apart from the camera texture on unit 0 and the base class's
        // image on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlay, 0);
        GLES20.glUniform1i(getHandle("oTexture"), 3);
    }

    protected abstract void drawCanvas(Canvas canvas);

    @Override
    public void release() {
        GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
        overlayTexture = 0;
        super.release();
    }
}
