/*
 * Integer codes SCREENREVOLUTION, SQUARE, LANDSCAPE and PORTRAIT, numbered 0 to 3.
 */
package com.synovia.cameraframe.gpuvideoandroid.utils;

public interface Gpuhandy {
    public static final int LANDSCAPE = 2;
    public static final int PORTRAIT = 3;
    public static final int SCREENREVOLUTION = 0;
    public static final int SQUARE = 1;
}
