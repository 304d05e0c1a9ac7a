/*
 * Checks what starting the app leaves in place: the application context and the crash handler,
 * then some helpers. These are the base folder picked by the legacy-storage flag, the date stamp,
 * byte-size text, stored preferences and raw text resources. The legacy flag is static and lives
 * past each test's fresh application, so tearDown sets it back.
 */
package com.synovia.cameraframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.calvetro.fileexplorer.app.FileExplorer;
import com.calvetro.fileexplorer.utils.SpaceFormatter;
import com.calvetro.fileexplorer.utils.myutils;
import com.daasuu.gpuv.egl.utils.RawResourceReader;
import com.synovia.cameraframe.effects.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this reset, the true set in baseFolderFollowsLegacyFlag would carry into later
        // tests in the same process.
        myutils.LegacyExternalStorage = false;
    }

    @Test
    public void startInstallsForwardingCrashHandlerAndKeepsContext() {
        assertTrue(app instanceof Myapplication);
        assertSame(app, Myapplication.getAppContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof FileExplorer.CustomExceptionHandler);

        // A one-slot array lets the lambda record the exception, since lambdas capture only
        // effectively final locals. Calling onCreate after installing the recorder makes the new
        // handler wrap it, so a delivered crash must reach the recorder as the same object. The
        // finally puts back the earlier handler.
        Throwable[] seen = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
            ((Myapplication) app).onCreate();
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void baseFolderFollowsLegacyFlag() {
        // Flag false gives the app's own DCIM folder; true gives the shared public one.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), AppUtils.getBaseFolder());
        myutils.LegacyExternalStorage = true;
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppUtils.getBaseFolder());
        assertTrue(AppUtils.generateDate().matches("\\d{4}-\\d{2}-\\d{2}_\\d{2}:\\d{2}"));
    }

    @Test
    public void spaceFormatterSteps() {
        // The US locale fixes the decimal point: 1536 / 1024 = 1.5 gives "1.5 KB". The cases also
        // show that 1024 stays in bytes, whole values drop the fraction, and GB is the largest
        // unit.
        Locale.setDefault(Locale.US);
        SpaceFormatter f = new SpaceFormatter();
        assertEquals("1024 B", f.format(1024));
        assertEquals("1.5 KB", f.format(1536));
        assertEquals("2 MB", f.format(2L * 1024 * 1024));
        assertEquals("2048 GB", f.format(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void preferenceUtilStoresChoiceAndUri() {
        // Unset, the choice reads 0, the Uri getter gives Uri.parse("fail") and the string getter
        // gives null.
        assertEquals(0, PreferenceUtil.getSharedPreferenceChoice(app, "p", "choice"));
        PreferenceUtil.setSharedPreferenceChoice(app, "p", "choice", 7);
        assertEquals(7, PreferenceUtil.getSharedPreferenceChoice(app, "p", "choice"));

        assertEquals(Uri.parse("fail"), PreferenceUtil.getSharedPreferenceUri(app, "p", "uri"));
        assertNull(PreferenceUtil.getSharedPreferenceUriStr(app, "p", "uri"));
        Uri uri = Uri.parse("content://media/external/video/1");
        PreferenceUtil.setSharedPreferenceUri(app, "p", "uri", uri);
        assertEquals(uri, PreferenceUtil.getSharedPreferenceUri(app, "p", "uri"));
        assertEquals(uri.toString(), PreferenceUtil.getSharedPreferenceUriStr(app, "p", "uri"));
    }

    @Test
    public void rawResourceReaderReadsShaderText() {
        String text = RawResourceReader.readTextFileFromRawResource(app, R.raw.vertext);
        // Line breaks must survive the read, including the one after the final brace.
        assertTrue(text.contains("gl_Position = aPosition;\n"));
        assertTrue(text.endsWith("}\n"));
    }
}
