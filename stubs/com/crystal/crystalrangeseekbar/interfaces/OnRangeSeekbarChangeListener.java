// Stand-in for com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener (CrystalRangeSeekbar library, not served here).
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range every time it changes. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
