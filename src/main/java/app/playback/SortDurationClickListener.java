package app.playback;

import android.app.Activity;
import android.widget.RadioButton;

/** The duration choice of the music sort sheet: the fourth of the four radio buttons. */
public final class SortDurationClickListener extends SortChoiceClickListener {

    public SortDurationClickListener(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, Activity activity, String value) {
        super(radio1, radio2, radio3, radio4, activity, value, -104761879791458L, 4);
    }
}
