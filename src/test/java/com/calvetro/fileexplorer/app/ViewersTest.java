/*
 * Robolectric tests for the image and video viewer activities and for the generated view bindings.
 * Each viewer is launched with an ACTION_VIEW intent, and the tests check what it shows, what its
 * share button (fab) starts, and the "No Media file: " toast that appears when there is no Uri or
 * no app to share with. Further tests check that each binding inflates its layout and that bind()
 * reports a missing view.
 */
package com.calvetro.fileexplorer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.calvetro.fileexplorer.R;
import com.calvetro.fileexplorer.databinding.ActivityImageViewerBinding;
import com.calvetro.fileexplorer.databinding.ActivityVideoViewerBinding;
import com.calvetro.fileexplorer.databinding.ButtonBarBinding;
import com.calvetro.fileexplorer.databinding.ContentImageViewerBinding;
import com.calvetro.fileexplorer.databinding.ContentVideoViewerBinding;
import com.calvetro.fileexplorer.databinding.DialogRenameBinding;
import com.calvetro.fileexplorer.databinding.FragmentFirst2Binding;
import com.calvetro.fileexplorer.databinding.FragmentFirstBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;


@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The MIME type travels in the "type" extra, not in the intent's own type field.
     */
    private static Intent view(Uri uri, String type) {
        return new Intent(Intent.ACTION_VIEW, uri).putExtra("type", type);
    }

    @Test
    public void imageViewerShowsAndSharesTheImage() throws Exception {
        // A file as a file manager hands it over: its file Uri.
        File image = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 64x48 PNG, so the drawable's intrinsic size of 64x48 shows that the file was
            // decoded unscaled.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(image);
        // setup() drives the activity through create, start and resume before any assertion.
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, view(uri, "image/png")).setup().get();
        Drawable shown = ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable();
        assertEquals(64, shown.getIntrinsicWidth());
        assertEquals(48, shown.getIntrinsicHeight());

        // Registers a receiver for ACTION_SEND with image/png, so that a share target resolves;
        // the video test below registers none and gets the toast instead.
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.share";
        receiver.activityInfo.name = "Share";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/png"), receiver);
        viewer.findViewById(R.id.fab).performClick();
        // Returns the intent that the share click started, or null when nothing was started.
        Intent shared = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("image/png", shared.getType());
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-grant bit must be set so that the receiving app can open the file Uri.
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void imageViewerWithoutUriShowsTheToast() {
        // An intent with no data Uri exercises the no-media path.
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        // The exact text, including its trailing space, is compared.
        assertEquals("No Media file: ", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) viewer.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void videoViewerPlaysTheUriAndTellsWhenNoAppShares() {
        // The content Uri need not resolve: the shadow VideoView only records the Uri it was given
        // and its playback state.
        Uri uri = Uri.parse("content://media/external/video/7");
        VideoViewer viewer = Robolectric.buildActivity(VideoViewer.class, view(uri, "video/mp4")).setup().get();
        ShadowVideoView video = shadowOf((VideoView) viewer.findViewById(R.id.videoView));
        assertEquals(uri.toString(), video.getVideoURIString());
        // START shows that the viewer began playback on its own.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        viewer.findViewById(R.id.fab).performClick();
        // No ACTION_SEND receiver is registered for video, so the share click starts nothing and
        // shows the toast.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("No Media file: ", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the next assertion can only pass if the Uri-less launch
        // shows its own toast.
        ShadowToast.reset();
        Robolectric.buildActivity(VideoViewer.class, new Intent(Intent.ACTION_VIEW)).setup();
        assertEquals("No Media file: ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        // The theme wrapper lets layouts that use theme attributes inflate outside an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        assertNotNull(ActivityImageViewerBinding.inflate(inflater).imageView);
        assertNotNull(ActivityVideoViewerBinding.inflate(inflater).videoView);
        assertNotNull(ContentImageViewerBinding.inflate(inflater).getRoot());
        assertNotNull(ContentVideoViewerBinding.inflate(inflater).getRoot());
        ButtonBarBinding bar = ButtonBarBinding.inflate(inflater);
        // In ButtonBarBinding the buttonBar field is the root view itself.
        assertSame(bar.getRoot(), bar.buttonBar);
        assertNotNull(bar.buttonShare);
        assertNotNull(DialogRenameBinding.inflate(inflater).itemName);
        assertNotNull(FragmentFirstBinding.inflate(inflater).buttonFirst);
        LinearLayout parent = new LinearLayout(context);
        // With attachToParent set to true, the inflated root is added to the given parent.
        FragmentFirst2Binding attached = FragmentFirst2Binding.inflate(inflater, parent, true);
        assertSame(parent, attached.getRoot().getParent());
    }

    @Test
    public void bindNamesTheMissingView() {
        try {
            // An empty LinearLayout has no item_name child, so bind() throws a
            // NullPointerException whose message ends with that view's id name.
            DialogRenameBinding.bind(new LinearLayout(context));
            // Reached only when bind() does not throw.
            throw new AssertionError("bind() passed without item_name");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().endsWith("id/item_name"));
        }
    }
}
