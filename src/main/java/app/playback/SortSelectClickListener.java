/*
 * Adds no logic of its own: it passes its four radio buttons, activity and value to
 * SortChoiceClickListener along with a fixed long and the int 2.
 */
package app.playback;

import android.app.Activity;
import android.widget.RadioButton;

public final class SortSelectClickListener extends SortChoiceClickListener {

    public SortSelectClickListener(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, Activity activity, String value) {
        super(radio1, radio2, radio3, radio4, activity, value, -103559288948578L, 2);
    }
}
