/*
 * Demo screen with two wheel pickers: a speed wheel showing 0 to 245 in steps of 5, and a units
 * wheel. Turning the units wheel stores the chosen unit as a suffix in the speed adapter and
 * redraws the speed wheel. Each speed label then shows that unit. The units wheel is set to index
 * 1 only after its listener is attached, so this first selection also goes through the listener.
 */
package kankan.wheel.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.synovia.cameraframe.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SpeedActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed1_layout);

        // set speed wheel values
        WheelView speed = findViewById(R.id.speed);
        // With a maximum of 245 and a step of 5, the wheel has indexes 0 to 49, shown as 0, 5, …
        // 245.
        SpeedAdapter speedAdapter = new SpeedAdapter(this, 245, 5);
        speed.setViewAdapter(speedAdapter);

        // set up units wheel
        final String[] units = new String[]{"km/h", "m/h", "m/s"};

        final WheelView unit = findViewById(R.id.units);
        ArrayWheelAdapter<String> unitAdapter = new ArrayWheelAdapter<>(this, units);
        unitAdapter.setItemResource(R.layout.units_item);
        unitAdapter.setItemTextResource(R.id.text);
        unitAdapter.setEmptyItemResource(R.layout.units_item);
        unit.setViewAdapter(unitAdapter);
        unit.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String selected = units[unit.getCurrentItem()];
                // The leading space separates the number from the unit, as in "60 m/h".
                speedAdapter.setUnits(" " + selected);
                // Redraws the speed wheel so its labels pick up the new suffix.
                speed.invalidateWheel(false);
            }
        });
        unit.setCurrentItem(1);
    }

    private class SpeedAdapter extends NumericWheelAdapter {
        private int step;
        private String units = "";

        public SpeedAdapter(Context context, int maxValue, int step) {
            // The wheel's last index is maxValue divided by step in integer division, so any
            // remainder is dropped. For example, a maximum of 247 with a step of 5 still ends at
            // index 49, which shows 245.
            super(context, 0, maxValue / step);
            this.step = step;
            setItemResource(R.layout.wheel_text_item);
            setItemTextResource(R.id.text);
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < getItemsCount()) {
                // An index is turned back into a speed by multiplying it by step. Index 12 with a
                // step of 5 shows 60 followed by the unit suffix.
                int value = index * step;
                return Integer.toString(value) + units;
            }
            // An index outside the wheel's range yields null.
            return null;
        }

        /**
         * Sets the unit shown after each speed value.
         */
        public void setUnits(String units) {
            this.units = units;
        }
    }


}
