/*
 * Runs a camera preview and recorder through the chosen frame filter, tied to the lifecycle and to
 * the permission answer. onCreateActivity() wires the filter list, the record button and the
 * settings button, and restores the saved filter. The CameraRecorder exists only while the screen
 * is resumed and permission is granted; onPause tears it down, which also ends any recording. A
 * non-null video field means a recording is running.
 */
package com.synovia.cameraframe.effects;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.daasuu.gpuv.camerarecorder.CameraRecorder;
import com.synovia.cameraframe.AppUtils;
import com.synovia.cameraframe.R;

import java.io.File;
import java.util.List;

/**
 * The camera screens' base: the camera preview through the chosen frame filter while the screen is
 * in front and the permissions are granted, the frame list, the record button and the settings
 * button. A screen sets its content view, calls onCreateActivity() and sets its sizes in onCreate;
 * the defaults are the square screen's.
 */
public abstract class BaseCameraActivity extends AppCompatActivity {
    /**
     * startCamera() reads these four sizes, so a subclass must set them before the camera starts.
     */
    protected int videoWidth = 720;
    protected int videoHeight = 720;
    protected int cameraWidth = 1280;
    protected int cameraHeight = 720;

    /**
     * The preference stores a position in this list, so its order must stay stable between runs.
     */
    private final List<FilterTypeEffects> filterTypes = FilterTypeEffects.createFilterList();
    private boolean permitted;
    private FrameLayout preview;
    private Button recordButton;
    FilterTypeEffects filterType;
    CameraRecorder cameraRecorder;
    File video;

    public abstract void show();

    protected void onCreateActivity() {
        preview = findViewById(R.id.effects_preview);
        filterType = filterTypes.get(PreferenceUtil.getSharedPreferenceChoice(this,
                getString(R.string.preference_filter_choice_name), getString(R.string.preference_filter_choice_key)));

        ListView filterList = findViewById(R.id.effects_filter_list);
        filterList.setAdapter(new FilterAdapterEffects(this, R.layout.effects_image_list, filterTypes, 0));
        filterList.setOnItemClickListener((parent, view, position, id) -> {
            filterType = filterTypes.get(position);
            PreferenceUtil.setSharedPreferenceChoice(this, getString(R.string.preference_filter_choice_name),
                    getString(R.string.preference_filter_choice_key), position);
            // A running camera gets the new filter at once; otherwise startCamera() picks up
            // filterType later.
            if (cameraRecorder != null) {
                cameraRecorder.setFilter(FilterTypeEffects.createGlFilter(filterType, this));
            }
        });

        recordButton = findViewById(R.id.effects_record);
        recordButton.setOnClickListener(v -> {
            // The same button toggles recording; with no recorder (paused, or no permission) a tap
            // does nothing.
            if (video != null) {
                stopRecording();
            } else if (cameraRecorder != null) {
                video = new File(AppUtils.getBaseFolder(), AppUtils.generateDate() + AppUtils.VIDEO_EXTENSION_NAME);
                cameraRecorder.start(video.getPath());
                recordButton.setText(R.string.effects_stop);
            }
        });

        findViewById(R.id.effects_settings).setOnClickListener(v -> {
            startActivity(new Intent(this, GpuSettingsActivity.class));
            // Finishing this screen makes its onPause release the camera before settings opens.
            finish();
        });
    }

    /**
     * Dexter's answer: with every permission granted the camera may run, at once when the screen is
     * already in front.
     */
    protected void onSetPermission(boolean granted) {
        permitted = granted;
        // An answer that arrives before the screen is resumed only records the flag; onResume
        // starts the camera then.
        if (granted && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permitted) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        super.onPause();
    }

    private void startCamera() {
        // onResume and onSetPermission can both reach this, and the guard keeps to one recorder
        // and one surface.
        if (cameraRecorder != null) {
            return;
        }
        GLSurfaceView surface = new GLSurfaceView(this);
        preview.addView(surface);
        cameraRecorder = new CameraRecorder(surface, cameraWidth, cameraHeight, videoWidth, videoHeight);
        cameraRecorder.setFilter(FilterTypeEffects.createGlFilter(filterType, this));
    }

    private void stopCamera() {
        if (cameraRecorder == null) {
            return;
        }
        // Runs before release() because stopRecording() calls stop() on the recorder.
        stopRecording();
        cameraRecorder.release();
        cameraRecorder = null;
        preview.removeAllViews();
    }

    private void stopRecording() {
        // Does nothing when no recording is running, so stopCamera() can call it unconditionally.
        if (video != null) {
            cameraRecorder.stop();
            video = null;
            recordButton.setText(R.string.effects_record);
        }
    }
}
