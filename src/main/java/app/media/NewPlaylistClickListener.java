package app.media;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Swaps the "add playlist" row for the name editor on click. Nothing is reset here, so the views
 * stay in the editing state until other code changes them back.
 */
public final class NewPlaylistClickListener implements View.OnClickListener {

    // Fields to hold references to views and context
    public final LinearLayout viewLayout;  // Layout containing the "add playlist" view
    public final LinearLayout editLayout;  // Layout for editing the new playlist name
    public final EditText inputField;       // Input field for typing the new playlist name
    public final Context appContext;         // Application context for various operations

    @Override
    public final void onClick(View view) {
        // Hide the original view layout and show the edit layout for playlist input
        viewLayout.setVisibility(View.GONE);       // Hide the add playlist view
        editLayout.setVisibility(View.VISIBLE);    // Show the edit layout to allow typing the new playlist name
        // The edit layout is made visible first, so the field is on screen when the keyboard is
        // requested for it.
        PlaylistManager.showKeyboard(inputField,appContext);  // Show the keyboard for the input field to start editing
    }

    public NewPlaylistClickListener(LinearLayout viewLayout, LinearLayout editLayout, EditText inputField, Context appContext) {
        this.viewLayout = viewLayout;  // Initialize the view layout
        this.editLayout = editLayout;  // Initialize the edit layout
        this.inputField = inputField;  // Initialize the input field
        this.appContext = appContext;    // Initialize the app context
    }
}
