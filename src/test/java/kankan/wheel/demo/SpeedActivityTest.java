/*
 * Opens SpeedActivity and checks its two wheels: the speed list, its end clamp, and the
 * relabelling when the units wheel is dragged. Each wheel shows its current item and up to two
 * items on either side, leaving out positions past either end.
 */
package kankan.wheel.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.synovia.cameraframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {

    /**
     * Collects the labels of the rows the wheel currently shows, from top to bottom.
     */
    private static List<String> shown(WheelView wheel) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            texts.add(((TextView) wheel.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * A down, move and up at one x. Moving up by more than an item height steps the wheel forward;
     * the up at the same y adds no steps, since the move already used them up.
     */
    private static void drag(WheelView wheel, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void opensOnMilesPerHourWithSpeedsByFive() {
        SpeedActivity activity = Robolectric.setupActivity(SpeedActivity.class);
        WheelView speed = activity.findViewById(R.id.speed);
        WheelView units = activity.findViewById(R.id.units);
        assertEquals(1, units.getCurrentItem());
        // On item 0 the two slots above are empty, so only three rows show.
        assertEquals(List.of("0 m/h", "5 m/h", "10 m/h"), shown(speed));

        speed.setCurrentItem(100);
        // 100 is clamped to the last index, 49. Indices 47 to 49 show 235, 240 and 245, which is
        // index times five.
        assertEquals(49, speed.getCurrentItem());
        assertEquals(List.of("235 m/h", "240 m/h", "245 m/h"), shown(speed));
    }

    @Test
    public void turningTheUnitsWheelRelabelsTheSpeeds() {
        SpeedActivity activity = Robolectric.setupActivity(SpeedActivity.class);
        WheelView speed = activity.findViewById(R.id.speed);
        WheelView units = activity.findViewById(R.id.units);

        // 500 pixels spans several item heights, so the wheel clamps at its last unit.
        drag(units, 500, 0);
        assertEquals(2, units.getCurrentItem());
        assertEquals(List.of("0 m/s", "5 m/s", "10 m/s"), shown(speed));

        drag(units, 0, 500);
        assertEquals(0, units.getCurrentItem());
        assertTrue(shown(speed).contains("5 km/h"));
    }
}
