/*
 * Robolectric tests for the GPU filters and for the effects settings that feed them. runPipeline()
 * drives a filter the way the GL pipeline does (setup, frame size, then draws), and the tests then
 * read shownImage, call loadImage() or inspect an overlay bitmap. Other tests check that the
 * settings switches and the message text change the caption of the next filter FilterTypeEffects
 * builds, that each green-screen constructor loads its images, and that the filter adjuster sets
 * the blur.
 */
package com.daasuu.gpuv.egl.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;

import com.daasuu.gpuv.egl.filters2.Art2GIWebviewFilter;
import com.daasuu.gpuv.egl.filters2.GlGreenScreen;
import com.synovia.cameraframe.MainActivity;
import com.synovia.cameraframe.effects.FilterAdjusterEffects;
import com.synovia.cameraframe.effects.FilterTypeEffects;
import com.synovia.cameraframe.effects.GpuSettingsActivity;
import com.synovia.cameraframe.effects.GpuSettingsActivity.SettingsFragmentEffects;
import com.synovia.cameraframe.gpuvideoandroid.filter.GlBitmapOverlaySample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GpuFiltersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() resets the frame count and shownImage, so each call starts again from the first
     * image.
     */
    private static void runPipeline(GlFilter filter, int frames) {
        filter.setup();
        filter.setFrameSize(720, 1280);
        for (int i = 0; i < frames; i++) {
            filter.draw(1);
        }
    }

    /**
     * Looks up the raw ids by the name effects_frame<frame>_<i>; getIdentifier returns 0 for a
     * name that does not exist.
     */
    private int[] frameImages(int frame, int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = context.getResources().getIdentifier("effects_frame" + frame + "_" + i, "raw", context.getPackageName());
        }
        return ids;
    }

    @Test
    public void frameFilterRunsItsImagesWithCaption() {
        // commit() writes synchronously, so createGlFilter reads these values on the next line.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("key_effects_date", false).putBoolean("key_effects_message", true)
                .putString("key_effects_message_value", "Hi").commit();
        GlFilter filter = FilterTypeEffects.createGlFilter(FilterTypeEffects.EFFECTS_FRAME_3, context);
        assertTrue(filter instanceof GlEffectsFrame2);
        assertEquals("Hi", filter.message);
        assertTrue(filter.showMessage);

        // Each image stays two frames: the fifth frame shows the third image.
        runPipeline(filter, 5);
        // shownImage is set before frames++, so after five draws it reflects frames 4: 4 / 2 = 2.
        assertEquals(2, filter.shownImage);
        // Seven draws end at frames 6: 6 / 2 = 3, and 3 % 3 = 0 with frame 3's three images.
        runPipeline(filter, 7);
        assertEquals(0, filter.shownImage);

        // The height of 500 shows the image was scaled so that its height, the longer side, equals
        // the imageSize of 500.
        Bitmap captioned = filter.loadImage(0);
        assertEquals(500, captioned.getHeight());
        // The same images at the same size, but without the caption, so differing pixels prove the
        // text was drawn.
        Bitmap plain = new GlEffectsFrame2(context, 500, frameImages(3, 3), "Hi", false).loadImage(0);
        assertFalse(captioned.sameAs(plain));
        filter.release();
    }

    /**
     * Each call builds a fresh filter, so it reads the preferences as they stand at that moment.
     */
    private GlFilter nextFrame() {
        return FilterTypeEffects.createGlFilter(FilterTypeEffects.EFFECTS_FRAME_1, context);
    }

    @Test
    public void settingsSwitchesAndMessageSetTheNextCaption() {
        GpuSettingsActivity settings = Robolectric.setupActivity(GpuSettingsActivity.class);
        // Idling the main looper lets the settings fragment attach and set its static preference
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        // Up returns to the launcher, which opens the chosen camera screen.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(settings).getComponent().getClassName());
        // Year-month-day_hour:minute, the stamp that leads the caption while the date is switched
        // on.
        String date = "\\d{4}-\\d{2}-\\d{2}_\\d{2}:\\d{2}";
        // Defaults: date on, message off and not editable.
        assertTrue(nextFrame().message.matches(date + " "));
        assertFalse(SettingsFragmentEffects.messageValuePref.isEnabled());

        // Switching the message on also enables its text field.
        SettingsFragmentEffects.messagePref.performClick();
        assertTrue(SettingsFragmentEffects.messageValuePref.isEnabled());
        // Typed as a user types it: a tap opens the preference's dialog, then its text and OK.
        EditTextPreference text = SettingsFragmentEffects.messageValuePref;
        text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Hi");
        // OK stores the text, which then shows up as the summary, in a toast and in the next
        // caption.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hi", text.getSummary());
        assertEquals("Message: Hi", ShadowToast.getTextOfLatestToast());
        // The caption is the date, a space, then the message.
        assertTrue(nextFrame().message.matches(date + " Hi"));

        // With the date switched off, the caption is the message alone.
        SettingsFragmentEffects.datePref.performClick();
        assertEquals("Hi", nextFrame().message);
        assertTrue(nextFrame().showMessage);

        // With the message switched off, the caption is empty and hidden, although "Hi" stays
        // stored.
        SettingsFragmentEffects.messagePref.performClick();
        assertFalse(SettingsFragmentEffects.messageValuePref.isEnabled());
        assertEquals("", nextFrame().message);
        assertFalse(nextFrame().showMessage);
    }

    @Test
    public void missingImageIsSkipped() {
        // A raw id of 0 cannot be opened, and this form keys the image by colour.
        GlFilter filter = new GlEffectsFrame2(context, 500, new int[]{0}, true, "", false);
        runPipeline(filter, 1);
        assertNull(filter.loadImage(0));
        // shownImage advances even though the load fails, so the failed image is not reloaded on
        // every frame.
        assertEquals(0, filter.shownImage);
    }

    @Test
    public void art2GIWebviewFilterBuildsFromRawShaders() {
        // The app's R and the library's R share the same ids for the raw shaders.
        assertEquals(com.synovia.cameraframe.R.raw.vertext, com.daasuu.gpuv.R.raw.vertext);
        assertEquals(com.synovia.cameraframe.R.raw.ascii_art, com.daasuu.gpuv.R.raw.ascii_art);
        // The filter draws with the one program that setup() builds from the raw shaders.
        int programs = GLES20.glCreateProgram();
        runPipeline(new Art2GIWebviewFilter(context), 1);
        assertEquals(programs + 2, GLES20.glCreateProgram());
        // The imageSize form must also survive setup and a draw.
        runPipeline(new Art2GIWebviewFilter(context, 500), 1);
    }

    @Test
    public void greenScreenFormsLoadTheirImages() throws Exception {
        // Frame 2 has 17 raw images.
        int[] ids = frameImages(2, 17);
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // Covers each GlGreenScreen constructor form; every one must show image 0 after one draw.
        GlFilter[] forms = {
                new GlGreenScreen(context, 500, ids),
                new GlGreenScreen(context, 500, ids, "m", true, 0, 0),
                new GlGreenScreen(context, 500, ids, true),
                new GlGreenScreen(context, 500, ids, true, "m", true),
                new GlGreenScreen(context, 500, ids, "m", true, Color.BLUE, 3, 30),
                new GlGreenScreen(context, 500, ids, "m", true, Color.BLUE, photos, 1, 3, 30),
        };
        for (GlFilter filter : forms) {
            runPipeline(filter, 1);
            assertEquals(0, filter.shownImage);
        }
        // The photo, not the raw image, is shown: 40x20 scaled to 500 on its longer side.
        Bitmap fromPhoto = forms[5].loadImage(0);
        // 500 / 40 = 12.5, and 20 * 12.5 = 250 for the height.
        assertEquals(500, fromPhoto.getWidth());
        assertEquals(250, fromPhoto.getHeight());
    }

    @Test
    public void bitmapOverlaySampleDrawsTextOrTheBitmapGiven() {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        GlOverlayFilter fromBitmap = new GlBitmapOverlaySample(red);
        runPipeline(fromBitmap, 1);
        // Pixel (5, 1235) lies in the bottom-left band where the sample draws the bitmap; pixel
        // (5, 5), at the top, stays transparent.
        assertEquals(Color.RED, fromBitmap.overlay.getPixel(5, 1280 - 50 + 5));
        assertEquals(Color.TRANSPARENT, fromBitmap.overlay.getPixel(5, 5));

        GlOverlayFilter fromText = new GlBitmapOverlaySample("Hello");
        runPipeline(fromText, 1);
        boolean drawn = false;
        // Anti-aliased text covers pixels that cannot be predicted, so the test scans the
        // bottom-left 200x50 area for any pixel that is not transparent.
        for (int x = 0; x < 200 && !drawn; x++) {
            for (int y = 1230; y < 1280 && !drawn; y++) {
                drawn = Color.alpha(fromText.overlay.getPixel(x, y)) != 0;
            }
        }
        assertTrue(drawn);
    }

    @Test
    public void filterAdjusterSetsBilateralBlur() {
        GlBilateralFilter bilateral = new GlBilateralFilter();
        FilterAdjusterEffects adjuster = FilterTypeEffects.createFilterAdjuster(FilterTypeEffects.EFFECTS_FRAME_1);
        // A level of 50 maps to a blurSize of 0.5.
        adjuster.adjust(bilateral, 50);
        assertEquals(0.5f, bilateral.blurSize, 0f);
        // Frame 1's own filter has no blur: the adjuster leaves it as it is.
        adjuster.adjust(FilterTypeEffects.createGlFilter(FilterTypeEffects.EFFECTS_FRAME_1, context), 50);
        // A draw after the adjustment sends the new blurSize uniform without error.
        runPipeline(bilateral, 1);
        // Frame 2 has no adjuster, so the factory returns null for it.
        assertNull(FilterTypeEffects.createFilterAdjuster(FilterTypeEffects.EFFECTS_FRAME_2));
    }
}
