/*
 * Stores and reads Uri and int values in a named SharedPreferences file opened in private mode.
 * Each setter opens the file by the given name, writes one entry under the key and commits it. The
 * getters reopen the file by name, so a value is read back with the same file name and key it was
 * written under.
 */
package com.synovia.cameraframe.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class PreferenceUtil {

    public static void setSharedPreferenceUri(Context context, String prename,String key, Uri value) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value must not be null, or toString() throws.
        editor.putString(key, value.toString());
        // commit() writes synchronously before returning, so a getter called right after reads the
        // new value.
        editor.commit();
    }

    public static void setSharedPreferenceChoice(Context context,String prename, String key , int value){
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static int getSharedPreferenceChoice(Context context,String prename, String key ) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        // A key that was never set yields 0, so a stored 0 and a missing key read the same.
        return sp.getInt(key, 0);
    }

    public static Uri getSharedPreferenceUri(Context context, String prename,String key) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        String suri = sp.getString(key, null);
        // A missing key gives a Uri parsed from the literal "fail" rather than null;
        // getSharedPreferenceUriStr returns null for the same case.
        if (suri==null) return Uri.parse("fail");

        return Uri.parse(suri);
    }

    public static String getSharedPreferenceUriStr(Context context, String prename,String key) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }
}
