/*
 * Drives the camera screens through Robolectric: the launcher routing to a screen by the stored
 * format, and what happens when permissions are granted, denied or declined before. It also covers
 * frame choice, recording, and the trip to settings and back. Preferences written here are read by
 * the next activity built, so each check builds a new activity after changing them. Activities
 * started are taken from the shadow's queue, which also shows when a screen asked Dexter for
 * permissions.
 */
package com.synovia.cameraframe.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.karumi.dexter.DexterActivity;
import com.synovia.cameraframe.AppUtils;
import com.synovia.cameraframe.MainActivity;
import com.synovia.cameraframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    /**
     * The order matters: deniedPermissionShowsToastAndNoCamera lines its results up with this
     * array, denying only the last, RECORD_AUDIO.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next start. It
     * throws a NullPointerException if nothing was started.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void setFormat(String format) {
        // commit writes at once, so a MainActivity built right after reads the new format. The key
        // is the one the settings ListPreference uses.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("effects_screen_format", format).commit();
    }

    private <T extends BaseCameraActivity> T grantedScreen(Class<T> screen) {
        // Granting before setup lets the screen start its camera directly, with no Dexter request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void launcherOpensTheScreenOfTheStoredFormat() {
        // With no format stored, the launcher opens the portrait screen.
        assertEquals(PortraitCameraActivity.class.getName(), nextStarted(Robolectric.setupActivity(MainActivity.class)));
        setFormat("LANDSCAPE");
        assertEquals(LandscapeCameraActivity.class.getName(), nextStarted(Robolectric.setupActivity(MainActivity.class)));
        setFormat("SQUARE");
        assertEquals(SquareCameraActivity.class.getName(), nextStarted(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void grantedCameraRunsTheStoredFrameWhileInFront() {
        // Stored choice 5 must come back as EFFECTS_FRAME_5 on the screen.
        PreferenceUtil.setSharedPreferenceChoice(context, context.getString(R.string.preference_filter_choice_name),
                context.getString(R.string.preference_filter_choice_key), 5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<LandscapeCameraActivity> controller = Robolectric.buildActivity(LandscapeCameraActivity.class).setup();
        LandscapeCameraActivity landscape = controller.get();
        assertEquals(FilterTypeEffects.EFFECTS_FRAME_5, landscape.filterType);
        assertNotNull(landscape.cameraRecorder);
        assertEquals(1280, landscape.videoWidth);
        FrameLayout preview = landscape.findViewById(R.id.effects_preview);
        assertTrue(preview.getChildAt(0) instanceof GLSurfaceView);

        // Pausing must drop the recorder and empty the preview; resuming builds a new recorder.
        controller.pause();
        assertNull(landscape.cameraRecorder);
        assertEquals(0, preview.getChildCount());
        controller.resume();
        assertNotNull(landscape.cameraRecorder);

        PortraitCameraActivity portrait = grantedScreen(PortraitCameraActivity.class);
        assertNotNull(portrait.cameraRecorder);
        // Landscape is 1280 wide, portrait 1280 high and square 720 by 720.
        assertEquals(1280, portrait.videoHeight);
        assertNotNull(portrait.findViewById(R.id.adView_effects_port));
        SquareCameraActivity square = grantedScreen(SquareCameraActivity.class);
        assertEquals(720, square.videoWidth);
        assertEquals(720, square.videoHeight);
        square.onBackPressed();
        assertTrue(square.isFinishing());
    }

    @Test
    public void deniedPermissionShowsToastAndNoCamera() {
        // Nothing is granted, so the screen sends the request to DexterActivity instead of
        // starting the camera.
        SquareCameraActivity square = Robolectric.buildActivity(SquareCameraActivity.class).setup().get();
        Intent request = shadowOf(square).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // One denial among four results is enough for the toast and no recorder. Idling the main
        // looper runs the callbacks Dexter posts.
        dexter.onRequestPermissionsResult(42, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("You need to grant all permission to use this app features", ShadowToast.getTextOfLatestToast());
        assertNull(square.cameraRecorder);
    }

    @Test
    public void permissionDeclinedBeforeIsAskedAgainOnEachScreen() {
        // CAMERA is marked as declined before, for every screen in the loop.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        for (Class<? extends BaseCameraActivity> screen : Arrays.asList(LandscapeCameraActivity.class,
                PortraitCameraActivity.class, SquareCameraActivity.class)) {
            BaseCameraActivity camera = Robolectric.buildActivity(screen).setup().get();
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
            // With no rationale shown, the system is asked again; all granted, the camera starts.
            ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
            // A new int array is all zeros, which equals PERMISSION_GRANTED for each asked
            // permission.
            dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(camera.cameraRecorder);
        }
    }

    @Test
    public void frameTapSwitchesTheFilterAndIsRemembered() {
        SquareCameraActivity square = grantedScreen(SquareCameraActivity.class);
        ListView frames = square.findViewById(R.id.effects_filter_list);
        // The frame list has 22 entries. Tapping position 3 must select EFFECTS_FRAME_3 and store
        // 3, so a newly built square screen opens on the same frame.
        assertEquals(22, frames.getAdapter().getCount());
        frames.performItemClick(null, 3, 3);
        assertEquals(FilterTypeEffects.EFFECTS_FRAME_3, square.filterType);
        assertEquals(3, PreferenceUtil.getSharedPreferenceChoice(context,
                context.getString(R.string.preference_filter_choice_name), context.getString(R.string.preference_filter_choice_key)));
        assertEquals(FilterTypeEffects.EFFECTS_FRAME_3, grantedScreen(SquareCameraActivity.class).filterType);
    }

    @Test
    public void recordButtonStartsAndStopsTheVideoFile() {
        SquareCameraActivity square = grantedScreen(SquareCameraActivity.class);
        Button record = square.findViewById(R.id.effects_record);
        // The first click must create the video file in the base folder with the video extension
        // and relabel the button Stop. The second click must clear the file reference and show
        // Record again.
        record.performClick();
        File video = square.video;
        assertTrue(video.exists());
        assertEquals(AppUtils.getBaseFolder(), video.getParentFile());
        assertTrue(video.getName().endsWith(AppUtils.VIDEO_EXTENSION_NAME));
        assertEquals("Stop", record.getText().toString());
        record.performClick();
        assertNull(square.video);
        assertEquals("Record", record.getText().toString());

        // Opening settings starts GpuSettingsActivity and finishes this screen.
        square.findViewById(R.id.effects_settings).performClick();
        assertEquals(GpuSettingsActivity.class.getName(), nextStarted(square));
        assertTrue(square.isFinishing());
    }

    @Test
    public void backFromSettingsOpensTheChosenScreen() {
        GpuSettingsActivity settings = Robolectric.setupActivity(GpuSettingsActivity.class);
        // Idling lets the settings fragment be attached before it is looked up by container id.
        shadowOf(Looper.getMainLooper()).idle();
        GpuSettingsActivity.SettingsFragmentEffects fragment = (GpuSettingsActivity.SettingsFragmentEffects)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        ((ListPreference) fragment.findPreference("effects_screen_format")).setValue("SQUARE");
        settings.onBackPressed();
        assertEquals(SquareCameraActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
    }
}
