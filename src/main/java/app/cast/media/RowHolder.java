package app.cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches the views of a track selector row.
 */
public final class RowHolder {

    public final TextView title;
    public final RadioButton radio;

    /**
     * Stored as the row view's tag so a recycled row skips findViewById.
     */
    public RowHolder(TextView title, RadioButton radio) {
        this.title = title;
        this.radio = radio;
    }
}
