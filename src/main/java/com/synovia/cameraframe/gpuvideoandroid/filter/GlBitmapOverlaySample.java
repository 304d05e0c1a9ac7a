/*
 * Overlay filter that draws one bitmap near the bottom of each canvas it is given. The bitmap is
 * either supplied by the caller or built from text as a 700x85 image with blue lettering. It is
 * created once in the constructor and then reused by every drawCanvas call.
 */
package com.synovia.cameraframe.gpuvideoandroid.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daasuu.gpuv.egl.filter.GlOverlayFilter;

public class GlBitmapOverlaySample extends GlOverlayFilter {

    private int TEXT_SIZE=50;
    private Bitmap bitmap;
    private Bitmap mbitmap=null;


    /**
     * The bitmap given is the one drawn.
     */
    public GlBitmapOverlaySample(Bitmap bitmap) {
        this.mbitmap = bitmap;
    }
    public GlBitmapOverlaySample(String msg) {
        createBitmap(msg);
    }

    @Override
    protected void drawCanvas(Canvas canvas) {
        // The top edge is the canvas height minus TEXT_SIZE (50). On a 1080-high canvas the bitmap
        // is drawn at y=1030, so only the upper 50 of a text bitmap's 85 rows fall inside.
        final int top = canvas.getHeight() - TEXT_SIZE;
        // Drawing is skipped when no bitmap was set or when it has been recycled.
        if(mbitmap!=null&&!mbitmap.isRecycled())
        canvas.drawBitmap(mbitmap, 0, top, null);
    }



    private Bitmap createImage(String message) {
        Canvas canvas = new Canvas(mbitmap);
        // Clears the bitmap to transparent, so only the text pixels show over the frame.
        mbitmap.eraseColor(0);
        Paint textPaint = new Paint();
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setAntiAlias(true);
        textPaint.setARGB(255, 10, 0, 253);
        // Places the text baseline at x=16, y=35 inside the 85-pixel-high bitmap.
        canvas.drawText(message, 16, 35, textPaint);
        return mbitmap;
    }

    private void createBitmap(String msg) {
        final int width = 700;
        final int height = 85;
        mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createImage(msg);
    }



}
