// Stand-in for com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener (CrystalRangeSeekbar library, not served here).
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range when a thumb is let go. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
