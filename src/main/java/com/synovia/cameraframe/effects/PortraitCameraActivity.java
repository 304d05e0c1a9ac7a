/*
 * Opens the camera screen in portrait form. The camera runs at 1280 by 720 while video is recorded
 * at 720 by 1280, the camera size with width and height swapped. onCreate sets the portrait
 * layout, runs onCreateActivity from BaseCameraActivity and assigns the sizes. It then starts the
 * Dexter permission check, whose result comes back through onSetPermission, and loads a banner ad.
 * Back closes this activity and those below it that share its affinity.
 */
package com.synovia.cameraframe.effects;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.synovia.cameraframe.R;

import java.util.Arrays;
import java.util.List;

public class PortraitCameraActivity extends BaseCameraActivity{
    View.OnTouchListener gestureListener;

    private GestureDetector gestureDetector;
    private AdView mAdView;

    private RadioGroup radioGroup;
    private ViewPager mPager;
    private Activity mRunMainActivity;
    /**
     * GpuSettingsActivity calls this for the stored screen format PORTRATE, which is also its
     * default when nothing is stored.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PortraitCameraActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects_camera_portrate);


        onCreateActivity();
        videoWidth=720;
        videoHeight=1280;
        cameraWidth=1280;
        cameraHeight=720;


        mRunMainActivity=this;
        getPermission();


        myInitMainActivity();
        initAds();
    }

    /**
     * Gives FilterTypeEffects in declaration order, matching the adapter positions that pick each
     * thumbnail.
     */
    public static List<FilterTypeEffects> createFilterList() {
        return Arrays.asList(FilterTypeEffects.values());
    }


    @Override
    public void onBackPressed() {
        Log.e("CDA", "onKeyDown Called");
        super.onBackPressed();
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }


    @Override
    public void show() {

    }


    /**
     * Requests storage, camera and audio together. onSetPermission(true) comes only when all four
     * are granted; any refusal gives a toast and false, and a rationale request goes straight back
     * to the system prompt.
     */
    void getPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (!report.areAllPermissionsGranted()) {
                    Toast.makeText(PortraitCameraActivity.this, "You need to grant all permission to use this app features", Toast.LENGTH_SHORT).show();
                    onSetPermission(false);
                } else {
                    onSetPermission(true);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }
    private void myInitMainActivity(){
        getApplicationContext();
    }

    @Override
    public void finish()
    {
        super.finish();
    }


    private void initAds(){
        // Initialization runs in the background and its completion callback does nothing, so the
        // ad request below is sent without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Size and unit id go to an AdView built in code, which the assignment from the layout
        // then replaces.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The banner shown is the one declared in the layout
        mAdView = findViewById(R.id.adView_effects_port);
        AdRequest adRequest = new AdRequest.Builder().build();

        // loadAd relies on the layout's AdView carrying its own ad size and unit id, since the
        // ones set above went to the replaced instance.
        mAdView.loadAd(adRequest);

        // Every callback is empty, so load, open, click and close events change nothing on this
        // screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }
}
