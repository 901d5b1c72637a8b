package app.playback;

import android.app.Activity;
import android.widget.RadioButton;

/** The size choice of the music sort sheet: the third of the four radio buttons. */
public final class SortSizeClickListener extends SortChoiceClickListener {

    public SortSizeClickListener(RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, Activity activity, String value) {
        super(radio1, radio2, radio3, radio4, activity, value, -104667390510946L, 3);
    }
}
