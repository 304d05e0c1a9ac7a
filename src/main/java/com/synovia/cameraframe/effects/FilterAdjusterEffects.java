package com.synovia.cameraframe.effects;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Adjusts the filter effect.
 */
public interface FilterAdjusterEffects {
    /**
     * Adjusts the filter.
     *
     * @param filter the filter to be adjusted
     * @param value  a value between 0 and 100
     */
    public void adjust(final GlFilter filter, final int value);
}
