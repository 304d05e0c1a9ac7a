package com.daasuu.gpuv.egl;

import android.opengl.GLES20;

/**
 * Compiles and links GLES 2.0 shader programs.
 */
public class MyGLUtils {

    /**
     * Compiles both shaders and links them; throws with GL's log when either step fails.
     */
    public static int buildProgram(String vertexSource, String fragmentSource) {
        // If either shader fails to compile, compile() throws before a program is created.
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // The program keeps the shaders it links; deleting them here frees them with it.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A status of 0 means the link failed. The log has to be read before glDeleteProgram,
        // because deleting the program also drops its log.
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        return program;
    }

    /**
     * Returns the name of a compiled shader of the given type. When compiling fails, it reads the
     * log, deletes the shader and throws.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
