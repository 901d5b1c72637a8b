package app.cast.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.cast.MediaTrack;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Used to display track selector options in a list.
 */
public final class TracksAdapter extends ArrayAdapter implements View.OnClickListener {

    public final Context context;
    public int selectedPosition; // index of selected track

    /**
     * Creates a row adapter for the given tracks.
     *
     * @param initialSelection Index of the initially selected track
     */
    public TracksAdapter(Context context, List tracks, int initialSelection) {
        // A null track list becomes an empty list, so getCount is 0 and no track is selected.
        super(context, R.layout.cast_tracks_chooser_dialog_row_layout,
                tracks == null ? new ArrayList() : tracks);
        this.context = context;
        // Any out-of-range value, such as -1, means no selection.
        selectedPosition = initialSelection;
    }

    // Returns the selected track, or null if none is selected
    public final MediaTrack getSelectedTrack() {
        // The bounds check makes -1, or an index left stale after the list shrinks, return null.
        if (selectedPosition < 0 || selectedPosition >= getCount()) {
            return null;
        }
        return (MediaTrack) getItem(selectedPosition);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        RowHolder row;
        if (view == null) { // No cached row, need to inflate
            Context baseContext = context;
                LayoutInflater inflater = (LayoutInflater) baseContext.getSystemService("layout_inflater");
            Objects.requireNonNull(inflater, "null reference");
            view = inflater.inflate(R.layout.cast_tracks_chooser_dialog_row_layout, parent, false);
            row = new RowHolder((TextView) view.findViewById(R.id.text), (RadioButton) view.findViewById(R.id.radio));
            view.setTag(row);
        } else { // Reuse cached row
            row = (RowHolder) view.getTag();
            Objects.requireNonNull(row, "null reference");
        }

        // onClick reads this position back to set the selection.
        row.radio.setTag(position);
        row.radio.setChecked(selectedPosition == position); // show if selected
        // The listener goes on the row, because onClick expects the RowHolder tag on the clicked
        // view.
        view.setOnClickListener(this); // handle click on row

        MediaTrack track = (MediaTrack) getItem(position);
        Objects.requireNonNull(track, "null reference");

        String trackName = track.getName();  // original name
        Locale trackLanguage = TextUtils.isEmpty(track.getLanguage()) ? null
                : Locale.forLanguageTag(track.getLanguage());  // track language
        // Fallback order: the closed-captions label when the subtype is 2 (captions), then the language's display name,
        // then a numbered default.
        if (TextUtils.isEmpty(trackName)) { // Missing track name
            Context baseContext = context;
            if (track.getSubtype() == 2) { // set CC
                trackName = baseContext.getString(R.string.cast_tracks_chooser_dialog_closed_captions);
            } else if (trackLanguage != null) { // set language
                trackName = trackLanguage.getDisplayLanguage();
                if (TextUtils.isEmpty(trackName)) { // Language Unavailable
                    // Labels are 1-based, so position 0 shows as track 1.
                    trackName = baseContext.getString(R.string.cast_tracks_chooser_dialog_default_track_name, new Object[]{Integer.valueOf(position + 1)});
                }
            } else { // Track Index
                trackName = baseContext.getString(R.string.cast_tracks_chooser_dialog_default_track_name, new Object[]{Integer.valueOf(position + 1)});
            }
        }
        row.title.setText(trackName);
        return view;
    }

    /**
     * Highlights the selected row.
     */
    @Override
    public final void onClick(View view) {
        RowHolder tag = (RowHolder) view.getTag();
        Objects.requireNonNull(tag, "null reference");
        Object tag2 = tag.radio.getTag();
        Objects.requireNonNull(tag2, "null reference");
        int index = ((Integer) tag2).intValue();
        selectedPosition = index; // Update selection
        // Redraws every row so the previously checked radio button is cleared.
        notifyDataSetChanged(); // Refresh UI
    }
}
