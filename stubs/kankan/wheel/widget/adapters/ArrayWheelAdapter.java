/*
 * STAND-IN for the android-wheel library (package kankan.wheel.widget), which no registry here
 * serves: a small working replacement, written from its callers, with only what SpeedActivity uses.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The items of an array, each shown as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index out of range throws here, where android-wheel gives null.
        return items[index].toString();
    }
}
