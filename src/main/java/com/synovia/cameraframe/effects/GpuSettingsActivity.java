/*
 * Shows the effects settings screen and returns to a camera screen on back. onCreate places
 * SettingsFragmentEffects, which loads root_preferences_effects, fills summaries from EffectsUtils
 * and wires the listeners. The date and message switches are flipped by hand, and the message
 * switch also enables or disables the message text field. onBackPressed reads
 * effects_screen_format and opens the portrait, landscape or square camera activity before
 * finishing this one.
 */
package com.synovia.cameraframe.effects;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.synovia.cameraframe.R;
import com.synovia.cameraframe.gpuvideoandroid.utils.Gpuhandy;

public class GpuSettingsActivity extends AppCompatActivity implements Gpuhandy {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity_effects);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only when there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragmentEffects())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("CDA", "onKeyDown Called");

        // A missing key defaults to "PORTRATE", which opens the portrait camera. The match is
        // exact and case-sensitive, and any other stored value starts nothing and only finishes
        // this screen.
        String screenFormat = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("effects_screen_format", "PORTRATE");

        if (screenFormat.compareTo("LANDSCAPE") == 0) {
            Log.e("CDA", "onKeyDown Called");
            LandscapeCameraActivity.startActivity(this);
        } else if (screenFormat.compareTo("PORTRATE") == 0) {
            Log.e("CDA", "onKeyDown Called");
            PortraitCameraActivity.startActivity(this);
        } else if (screenFormat.compareTo("SQUARE") == 0) {
            Log.e("CDA", "onKeyDown Called");
            SquareCameraActivity.startActivity(this);
        }
        // super.onBackPressed is not called; finish closes this screen after the chosen camera
        // activity has been started.
        finish();
    }

    private int getVideoFormat() {
        PreferenceUtil.getSharedPreferenceChoice(this, getString(R.string.preference_filter_choice_name), getString(R.string.preference_filter_choice_key));

        return 0;
    }

    public static class SettingsFragmentEffects extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Static, so the listeners below read isChecked from the preference they receive but
         * change these references, which point to the fragment instance that last ran
         * onCreatePreferences.
         */
        public static SwitchPreference datePref;
        public static SwitchPreference messagePref;
        public static EditTextPreference messageValuePref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences_effects, rootKey);

            datePref = getPreferenceManager().findPreference("key_effects_date");

            messagePref = getPreferenceManager().findPreference("key_effects_message");

            messageValuePref = findPreference("key_effects_message_value");

            // Set from the stored message when the screen loads; afterwards the text field's
            // change listener keeps it in step.
            messageValuePref.setSummary(EffectsUtils.getEffectsMessageValue(getContext()));

            boolean dateStatus = EffectsUtils.getEffectsDateStatus(getContext());
            if (dateStatus) {
                datePref.setSummary("Display Date");
            } else {
                datePref.setSummary("No Display Date");
            }

            // The text field is enabled only while the message switch is on, both here at load and
            // in the switch listener below.
            boolean messageStatus = EffectsUtils.getEffectsMessageStatus(getContext());
            if (messageStatus) {
                messagePref.setSummary("Display Message");
                messageValuePref.setEnabled(true);
            } else {
                messagePref.setSummary("No Display Message");
                messageValuePref.setEnabled(false);
            }

            // Toggles the switch itself and rejects the framework change
            datePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SwitchPreference switchPreference = (SwitchPreference) preference;

                    // newValue is ignored and the new state is the inverse of the current one.
                    // setChecked both updates the switch and persists the boolean, so one tap
                    // still flips the stored value once.
                    if(switchPreference.isChecked()){
                        datePref.setSummary("No Display Date");
                        datePref.setChecked(false);
                        Toast.makeText(getActivity(), "Date Off", Toast.LENGTH_SHORT).show();
                    }else{
                        datePref.setSummary("Display Date");
                        datePref.setChecked(true);
                        Toast.makeText(getActivity(), "Date On", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });

            messagePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SwitchPreference switchPreference = (SwitchPreference) preference;

                    // Same hand-made toggle as the date switch, with the text field's enabled
                    // state kept in step so a message can be typed only while the switch is on.
                    if (switchPreference.isChecked()) {
                        messagePref.setSummary("No Display Message");
                        messagePref.setChecked(false);
                        messageValuePref.setEnabled(false);
                        Toast.makeText(getActivity(), "Message Off", Toast.LENGTH_SHORT).show();
                    } else {
                        messagePref.setSummary("Display Message");
                        messagePref.setChecked(true);
                        messageValuePref.setEnabled(true);
                        Toast.makeText(getActivity(), "Message On", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });

            messageValuePref.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                @Override
                public void onBindEditText(@NonNull EditText editText) {
                    // Sets the dialog's field to plain text input without the multi-line flag.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            });

            messageValuePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    String message = newValue.toString();
                    Toast.makeText(getActivity(), "Message: " + message, Toast.LENGTH_SHORT).show();

                    // Update summary
                    messageValuePref.setSummary(message);
                    // Returning true lets the framework persist the new text, whereas the two
                    // switches persist through setChecked and return false.
                    return true;
                }
            });

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the key "test" is handled, and its boolean is shown as "Enabled" or "Disabled"
            // in the date switch's summary.
            if (key.equals("test")) {
                boolean datePreference = sharedPreferences.getBoolean("test", false);
                if (datePreference) {
                    datePref.setSummary("Enabled");
                } else {
                    datePref.setSummary("Disabled");
                }
            }
        }


    }


    /**
     * Loads the same preference XML but sets up none of the summaries or listeners that
     * SettingsFragmentEffects adds.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences_effects, rootKey);
        }
    }

}
