package com.synovia.cameraframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, under Robolectric: the manifest's launcher activity, then each
 * activity that the one in front starts. Prints the activity that ends in front and the views on
 * its screen. The user is taken to have granted the permissions that the manifest asks for.
 * Not part of the tests; run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // Every permission the manifest requests is granted up front, so no screen stops at a
        // permission request.
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // At most 10 starts, so activities that keep starting one another cannot loop forever. A
        // null intent means the front activity started nothing.
        for (int started = 0; intent != null && started < 10; started++) {
            // Only explicit intents can be followed, since the class is read from the component.
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(activity, intent).setup().get();
            // Runs posted main-thread work, so a start that was posted is seen by
            // getNextStartedActivity.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(front).getNextStartedActivity();
        }
        System.out.println("In front: " + front.getClass().getName());
        print(front.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry name. The lookup then throws, and the
                // number is printed instead.
                line.append(" @id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException generatedId) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Two more spaces of indent per level of depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
