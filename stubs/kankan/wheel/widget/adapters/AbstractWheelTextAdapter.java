/*
 * STAND-IN for the android-wheel library (package kankan.wheel.widget), which no registry here
 * serves: a small working replacement, written from its callers, with only what SpeedActivity uses.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes a wheel's item views from an item layout, with the item's text in the TextView that the
 * text resource names (or the layout itself when it is a TextView).
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    private int emptyItemResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setEmptyItemResource(int emptyItemResource) {
        this.emptyItemResource = emptyItemResource;
    }

    /**
     * Unlike android-wheel, which gives null for an index outside the items, this stub has no
     * range check.
     */
    public View getItem(int index, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = view.findViewById(itemTextResource);
        text.setText(getItemText(index));
        return view;
    }

    /**
     * The view of a place before the first or after the last item; null with no empty layout.
     */
    public View getEmptyItem(ViewGroup parent) {
        return emptyItemResource == 0 ? null : LayoutInflater.from(context).inflate(emptyItemResource, parent, false);
    }
}
