/*
 * STAND-IN for the android-wheel library (package kankan.wheel.widget), which no registry here
 * serves: a small working replacement, written from its callers, with only what SpeedActivity uses.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * A vertical wheel: shows the current item with the items around it, and changes item when dragged
 * up (the next items) or down (the previous ones) by an item's height.
 */
public class WheelView extends LinearLayout {
    private static final int ITEMS_AROUND = 2;
    private static final float DEFAULT_ITEM_HEIGHT_DP = 40f;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private float dragStartY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index, kept within the items, and tells the changing listeners when it changed.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // An out-of-range index is clamped to the ends here. android-wheel's WheelView ignores
        // such an index unless the wheel is cyclic.
        int item = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
        invalidateWheel(false);
    }

    /**
     * Makes the shown items again from the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int index = currentItem - ITEMS_AROUND; index <= currentItem + ITEMS_AROUND; index++) {
            View item = index >= 0 && index < adapter.getItemsCount()
                    ? adapter.getItem(index, this) : adapter.getEmptyItem(this);
            if (item != null) {
                item.setSelected(index == currentItem);
                addView(item);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = (int) ((dragStartY - event.getY()) / itemHeight());
                if (steps != 0) {
                    dragStartY -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float itemHeight() {
        View item = getChildCount() > 0 ? getChildAt(0) : null;
        if (item != null && item.getHeight() > 0) {
            return item.getHeight();
        }
        return DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density;
    }
}
