/*
 * STAND-IN for the camera device, its GL rendering and the video encoder (a device and a
 * renderer, which are not rebuilt here). It lets the project's code run: it renders on the
 * screen's GLSurfaceView as its Renderer, and when the GL thread calls it, it sets up the current
 * GlFilter, gives it the frame size and draws it each frame, releasing the one it replaces.
 * start(file) creates that file and stop() ends it. No camera image is produced and no video is
 * encoded.
 */
package com.daasuu.gpuv.camerarecorder;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRecorder implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;
    private volatile GlFilter filter;
    private GlFilter drawn;
    private int cameraTexture;
    private int width;
    private int height;
    private File output;

    /**
     * Renders on view; the camera would give cameraWidth x cameraHeight frames, and the video
     * would be videoWidth x videoHeight.
     */
    public CameraRecorder(GLSurfaceView view, int cameraWidth, int cameraHeight, int videoWidth, int videoHeight) {
        this.view = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void start(String filePath) {
        output = new File(filePath);
        try {
            output.getParentFile().mkdirs();
            output.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Could not create " + filePath, e);
        }
    }

    public void stop() {
        output = null;
    }

    public void release() {
        stop();
        view.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        cameraTexture = names[0];
        drawn = null;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        if (drawn != null) {
            drawn.setFrameSize(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GlFilter next = filter;
        if (next != drawn) {
            if (drawn != null) {
                drawn.release();
            }
            drawn = next;
            if (drawn != null) {
                drawn.setup();
                drawn.setFrameSize(width, height);
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (drawn != null) {
            drawn.draw(cameraTexture);
        }
    }
}
