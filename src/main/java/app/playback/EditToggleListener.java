/*
 * Switches between two layouts on click by hiding the first and showing the second. It then asks
 * PlaylistManager to raise the soft keyboard for the stored EditText, using the stored Context.
 */
package app.playback;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class EditToggleListener implements View.OnClickListener {
    public final LinearLayout hiddenLayout;
    public final LinearLayout shownLayout;
    public final EditText input;
    public final Context context;

    public EditToggleListener(LinearLayout linearLayout, LinearLayout linearLayout2, EditText editText, Context context) {
        this.hiddenLayout = linearLayout;
        this.shownLayout = linearLayout2;
        this.input = editText;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = this.hiddenLayout;
        LinearLayout linearLayout2 = this.shownLayout;
        EditText editText = this.input;
        Context context = this.context;
        linearLayout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.VISIBLE);
        // The keyboard is requested after the visibility swap, so the input's layout is already
        // shown when the request is made.
        PlaylistManager.showKeyboard(editText, context);
    }
}
