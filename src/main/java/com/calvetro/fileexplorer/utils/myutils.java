/*
 * Holds a single global flag shared across the app.
 */
package com.calvetro.fileexplorer.utils;

public class myutils {
    /**
     * AppUtils reads this to choose between public and app-specific DCIM storage; it defaults to
     * false.
     */
    public static boolean LegacyExternalStorage;
}
