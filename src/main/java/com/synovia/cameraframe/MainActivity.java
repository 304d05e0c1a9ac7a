/*
 * Entry activity that reads the saved screen-format preference and at once starts the matching
 * camera activity. The choice is portrait, landscape or square. The preference key and its exact
 * string values link this screen to whatever writes that setting.
 */
package com.synovia.cameraframe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.synovia.cameraframe.effects.LandscapeCameraActivity;
import com.synovia.cameraframe.effects.PortraitCameraActivity;
import com.synovia.cameraframe.effects.SquareCameraActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The camera activity is launched on every creation, including recreation after a
        // configuration change.
        goVideoEffects();
    }

    private void goVideoEffects() {
        //show camera with ratio
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored value, it falls back to "PORTRATE", so a fresh install opens the portrait
        // camera.
        String screenFormat = pref.getString("effects_screen_format","PORTRATE");
        // compareTo equal to 0 means an exact, case-sensitive match; a stored value matching none
        // of the three strings launches nothing and leaves this activity showing its layout.
        if(screenFormat.compareTo("PORTRATE") == 0) {
            Log.e("CDA", "onKeyDown Called");
            PortraitCameraActivity.startActivity(this);
        } else if(screenFormat.compareTo("LANDSCAPE") == 0) {
            Log.e("CDA", "onKeyDown Called");
            LandscapeCameraActivity.startActivity(this);
        } else if(screenFormat.compareTo("SQUARE") == 0){
            Log.e("CDA", "onKeyDown Called");
            SquareCameraActivity.startActivity(this);
        }
    }
}
