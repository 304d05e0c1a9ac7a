/*
 * Camera screen with a square layout, built on BaseCameraActivity. onCreate sets the layout and
 * starts a Dexter request for storage, camera and audio permissions. It then runs the base class
 * setup through onCreateActivity. The permission answer arrives later through a listener callback,
 * so that setup may run before the result is known. The listener passes true to onSetPermission
 * when all four permissions are granted; otherwise it shows a toast and passes false. Pressing
 * back closes the whole task through finishAffinity.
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

public class SquareCameraActivity extends BaseCameraActivity {
    private AdView mAdView;
    private Activity mRunMainActivity;


    /**
     * Opens this screen from any Activity with an explicit Intent.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SquareCameraActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects_camera_square);
        mRunMainActivity = this;
        // The request is only started here; its result comes back later through the listener and
        // is not awaited.
        getPermission();
        onCreateActivity();
        myInitMainActivity();
        initAds();
    }



    @Override
    public void show(){
    }


    /**
     * Returns every FilterTypeEffects constant in declaration order, as a fixed-size list backed
     * by the values() array, so add or remove calls throw.
     */
    public static List<FilterTypeEffects> createFilterList() {
        return Arrays.asList(FilterTypeEffects.values());
    }

    @Override
    public void onBackPressed() {
        Log.e("CDA", "onKeyDown Called");
        super.onBackPressed();
        // After the default back handling, finishAffinity also finishes the activities below this
        // one in the same task.
        finishAffinity();

    }

    private void myInitMainActivity() {
        getApplicationContext();
    }

    @Override
    public void finish() {

        super.finish();

    }

    void getPermission() {
        // All four permissions go out in one request and come back together in a single
        // MultiplePermissionsReport.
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
                if (report.areAllPermissionsGranted()) {
                    // onSetPermission comes from the base class; it gets true only in this branch.
                    onSetPermission(true);


                } else {
                    Toast.makeText(SquareCameraActivity.this, "You need to grant all permission to use this app features", Toast.LENGTH_SHORT).show();
                    onSetPermission(false);
                }
            }

            // No rationale is shown: the request goes on to the system at once.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void initAds(){

    }
}
