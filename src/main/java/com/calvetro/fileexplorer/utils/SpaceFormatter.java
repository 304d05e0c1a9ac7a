/*
 * Turns a byte count into a short human-readable size string in B, KB, MB or GB.
 */
package com.calvetro.fileexplorer.utils;

import java.util.Locale;

public class SpaceFormatter
{
    public String format(long size)
    {
        double result = size;
        String suffix = "B";

        // Each step divides by 1024 only when strictly above it, so 1024 stays "1024 B" while 1536
        // becomes "1.5 KB".
        if (result > 1024)
        {
            suffix = "KB";
            result = (result / 1024);
        }

        if (result > 1024)
        {
            suffix = "MB";
            result = (result / 1024);
        }

        if (result > 1024)
        {
            suffix = "GB";
            result = (result / 1024);
        }

        // Whole numbers print with no decimals; other values print one decimal in the default
        // locale, so the separator may be a comma.
        if ((result % 1) == 0)
        {
            return String.format(Locale.getDefault(), "%d %s", (long) result, suffix);
        }
        else
        {
            return String.format(Locale.getDefault(), "%.1f %s", result, suffix);
        }
    }
}
