package com.synovia.cameraframe;

import android.content.Context;

import com.calvetro.fileexplorer.app.FileExplorer;

/**
 * The app's Application: FileExplorer installs the crash handler, and this keeps the application
 * context that AppUtils reads.
 */
public class Myapplication extends FileExplorer {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext() returns null until this has run.
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
