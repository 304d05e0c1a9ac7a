package com.daasuu.gpuv.egl.filter;

import android.content.Context;

import com.daasuu.gpuv.egl.filters2.GlGreenScreen;

/**
 * An animated frame: its images, shown one after another, blended over the camera image by their
 * alpha, with the caption text drawn on them when showText is true. The form with the extra boolean
 * keys them in by colour instead, as GlGreenScreen does.
 */
public class GlEffectsFrame2 extends GlFilter {

    /**
     * Pure-green key, a threshold of 0.4 and 2 frames an image, from GlFilter's defaults; each
     * image is scaled to imageSize on its longer side.
     */
    public GlEffectsFrame2(final Context context, final int imageSize, final int[] resid, final String text, final boolean showText) {
        super(context, imageSize, DEFAULT_VERTEX_SHADER, GlGreenScreen.ALPHA_BLEND_FRAGMENT_SHADER, resid, text, showText);
    }

    public GlEffectsFrame2(final Context context, final int imageSize, final int[] resid, final boolean keyByColour, final String text, final boolean showText) {
        // GlFilter sets colorToReplace, thresholdSensitivity and smoothing to pure green, 0.4 and
        // 0.1 for this shader.
        super(context, imageSize, DEFAULT_VERTEX_SHADER, GlGreenScreen.CHROMA_KEY_FRAGMENT_SHADER, resid, text, showText);
    }
}
