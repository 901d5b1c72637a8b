package app.widget;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Told the selected range of a range bar whenever it changes. It is the bar's own change
 * listener, so an implementation can be set on the bar directly.
 */
public interface RangeChangeListener extends OnRangeSeekbarChangeListener {
    void onRangeChanged(Number minValue, Number maxValue);

    @Override
    default void valueChanged(Number minValue, Number maxValue) {
        onRangeChanged(minValue, maxValue);
    }
}
