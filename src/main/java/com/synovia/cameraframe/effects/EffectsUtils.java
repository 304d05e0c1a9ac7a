package com.synovia.cameraframe.effects;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads what the settings screen (root_preferences_effects) stores in the default
 * SharedPreferences; the defaults are the ones that screen declares.
 */
public class EffectsUtils {

    /**
     * The keys must match the settings screen. With nothing stored, the date is on, the message is
     * off, and its text is "".
     */
    public static boolean getEffectsDateStatus(Context context) {
        return preferences(context).getBoolean("key_effects_date", true);
    }

    public static boolean getEffectsMessageStatus(Context context) {
        return preferences(context).getBoolean("key_effects_message", false);
    }

    public static String getEffectsMessageValue(Context context) {
        return preferences(context).getString("key_effects_message_value", "");
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
