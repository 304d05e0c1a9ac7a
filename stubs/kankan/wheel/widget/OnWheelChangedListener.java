/*
 * STAND-IN for the android-wheel library (package kankan.wheel.widget), which no registry here
 * serves: a small working replacement, written from its callers, with only what SpeedActivity uses.
 */
package kankan.wheel.widget;

/**
 * Told when a wheel's current item changes, with the old and the new index.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
