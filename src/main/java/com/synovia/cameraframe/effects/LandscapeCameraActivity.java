/*
 * Opens the camera screen in landscape form, with video and camera size both 1280 by 720. onCreate
 * sets the landscape layout, starts the Dexter permission check and runs onCreateActivity from
 * BaseCameraActivity, then assigns the sizes. The permission result arrives later through
 * onSetPermission. Back closes this activity together with those below it that share its affinity.
 */
package com.synovia.cameraframe.effects;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.synovia.cameraframe.R;

import java.util.Arrays;
import java.util.List;

public class LandscapeCameraActivity extends BaseCameraActivity{
    private AdView mAdView;
    private Activity mRunMainActivity;

    /**
     * Starts a new instance from the given activity; GpuSettingsActivity uses it when the stored
     * screen format is LANDSCAPE.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LandscapeCameraActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_effects_camera_landscape);
        mRunMainActivity=this;

        getPermission();
        onCreateActivity();

        videoWidth=1280;
        videoHeight=720;
        cameraWidth=1280;
        cameraHeight=720;
        myInitMainActivity();
        initAds();
    }

    /**
     * Same list as FilterTypeEffects.createFilterList, in declaration order, so positions match
     * the thumbnails FilterAdapterEffects draws.
     */
    public static List<FilterTypeEffects> createFilterList() {
        return Arrays.asList(FilterTypeEffects.values());
    }

    @Override
    public void onBackPressed() {
        Log.e("CDA", "onKeyDown Called");
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        finishAffinity();
    }


    @Override
    public void show() {

    }


    private void myInitMainActivity(){
        getApplicationContext();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * check() returns at once; the outcome reaches onPermissionsChecked only after the user
     * answers, possibly after onCreate has finished.
     */
    void getPermission(){
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).withListener(new MultiplePermissionsListener() {
            // Any denied permission is passed on as false; onPermissionRationaleShouldBeShown
            // shows no rationale and asks again at once.
            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (!report.areAllPermissionsGranted()) {
                    Toast.makeText(LandscapeCameraActivity.this, "You need to grant all permission to use this app features", Toast.LENGTH_SHORT).show();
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
    /**
     * No banner is requested for this screen.
     */
    private void initAds(){
    }

}
