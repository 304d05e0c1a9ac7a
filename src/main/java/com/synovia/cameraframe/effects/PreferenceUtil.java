package com.synovia.cameraframe.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Static helpers over a private SharedPreferences file named by prename; every write uses
 * commit(), so it blocks until stored.
 */
public class PreferenceUtil {

    public static void setSharedPreferenceUri(Context context, String prename,String key, Uri uvalue) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // uvalue must not be null, or toString() throws.
        editor.putString(key, uvalue.toString());
        editor.commit();
    }

    public static void setSharedPreferenceChoice(Context context,String prename, String key , int uvalue){
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, uvalue);
        editor.commit();

    }

    public static int getSharedPreferenceChoice(Context context,String prename, String key ) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        // A missing key reads as 0, so 0 cannot be told apart from "never set".
        int uri = sp.getInt(key, 0);
         return uri;
    }

    public static Uri getSharedPreferenceUri(Context context, String prename,String key) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        String suri = sp.getString(key, null);
        // A missing key gives a Uri parsed from "fail" rather than null, so callers must check for
        // that value.
        if (suri==null) return Uri.parse("fail");

        Uri uri = Uri.parse(suri);
        return uri;
    }

    public static String getSharedPreferenceUriStr(Context context, String prename,String key) {
        SharedPreferences sp = context.getSharedPreferences(prename, Context.MODE_PRIVATE);
        // Unlike getSharedPreferenceUri, a missing key returns null here.
        String suri = sp.getString(key, null);
        return suri;
    }
}
