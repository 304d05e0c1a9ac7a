package com.daasuu.gpuv.egl.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a raw resource as text, one line at a time, and returns it with every line ending in a
 * newline.
 */
public class RawResourceReader {
    public static String readTextFileFromRawResource(
            final Context context, final int resourceId) {
        // Opens the raw resource as an input stream
        final InputStream inputStream = context.getResources().openRawResource(resourceId);
        // Wraps that stream in a buffered reader
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        // Reads the text from the reader
        String nextLine;
        final StringBuilder body = new StringBuilder();
        try (bufferedReader) {
            // readLine strips the line terminator, so a file ending in "\r\n" or with no final
            // newline still comes back with '\n' after each line.
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (IOException e) {
            // Any read error returns null instead of partial text, so callers must handle null.
            return null;
        }
        return body.toString();
    }
}
