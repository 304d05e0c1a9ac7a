/*
 * Shared constants and helpers for the camera app's output files. They give the folder name, file
 * extensions and the base DCIM folder, chosen by the global storage flag, plus a timestamp string
 * for file names.
 */
package com.synovia.cameraframe;

import android.net.Uri;
import android.os.Environment;

import com.calvetro.fileexplorer.utils.myutils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
    public static final String FOLDER_NAME = "CubeCamera";
    public static final String IMAGE_EXTENSION_NAME = ".jpeg";
    public static final String IMAGE_JPG_EXTENSION_NAME = ".jpg";
    public static final String VIDEO_EXTENSION_NAME = ".mp4";
    public static Uri imagepathuri;

    public static File getBaseFolder() {
        File file;
        // With the flag false, the app-specific DCIM directory is used; getExternalFilesDir can
        // return null when external storage is unavailable.
        if (!myutils.LegacyExternalStorage) {
            file = Myapplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        return file;
    }

    public static String generateDate() {
        // Minute precision only, so two calls in the same minute give the same string; the colon
        // is part of the pattern.
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm").format(new Date());
    }

}
