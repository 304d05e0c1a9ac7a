/*
 * STAND-IN for the android-wheel library (package kankan.wheel.widget), which no registry here
 * serves: a small working replacement, written from its callers, with only what SpeedActivity uses.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The index is not checked, where android-wheel gives null out of range.
        return Integer.toString(minValue + index);
    }
}
