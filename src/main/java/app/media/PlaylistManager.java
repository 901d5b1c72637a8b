/*
 * Keeps the app's playlists as one static list of PlayListModel entries, each pairing a playlist
 * name with one video, so a playlist is every entry sharing a name and an empty one is an entry
 * whose video has a null path. loadPlaylists replaces the list from SharedPreferences file
 * "playList", key "courses", as Gson JSON, and savePlaylists writes the whole list back; most
 * operations load, change and then save. Two bottom sheets sit on top: one to pick or create a
 * playlist, one to delete a playlist or remove a video from it, each refreshing live playlist
 * screens afterwards.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistAdapter2;
import app.dialogs.DialogLayoutHelper;
import app.listeners.MainClickListener;
import app.listeners.PlaceholderClickListener2;
import app.musicmenu.NoOpClickListener;
import app.playback.MultiActionListener;
import app.playback.SheetPlaylistPickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.PlaylistActivity;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.PlayListModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;

public class PlaylistManager {

    /**
     * Reassigned rather than cleared by loading and filtering, so a reference to it taken earlier
     * keeps pointing at the old list.
     */
    public static ArrayList<PlayListModel> playlists = new ArrayList<>();
    /**
     * Distinct names in order of first appearance, rebuilt whenever the create dialog opens or a
     * playlist is created there.
     */
    public static ArrayList<String> playlistNames = new ArrayList<>();
    /**
     * Overwritten by each showCreatePlaylistDialog call, so it refers to the most recently built
     * dialog's Done button.
     */
    public static TextView doneButton;
    /**
     * The playlist name picked in the create dialog; empty means none. It is cleared when the
     * dialog is dismissed or cancelled and when the user types while a name is picked.
     */
    public static String selectedName = "";


    /**
     * Builds and shows the pick-or-create sheet for the given videos: it lists existing playlist
     * names, lets the user type and create a new empty playlist inline, and hands Done and Cancel
     * to their listeners.
     */
    public static void showCreatePlaylistDialog(Context context, ArrayList<VideoModel> videoModels) {
        Context context2 = context;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context2, R.style.jems_patityu);
        // Full width and wrap-content height: -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_playlist).setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new DismissOnCollapseCallback(dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new MainClickListener(dialog, 8));
        // Giving the inner area its own listener makes it clickable, so taps inside the sheet are
        // consumed there instead of reaching the outer dismiss area.
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(NoOpClickListener.EMPTY);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_video_playlist);
        doneButton = (TextView) dialog.findViewById(R.id.tv_done);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        LinearLayout newPlaylistLayout = (LinearLayout) dialog.findViewById(R.id.ll_new_playlist);
        LinearLayout newListLayout = (LinearLayout) dialog.findViewById(R.id.ll_new_list);
        EditText nameInput = (EditText) dialog.findViewById(R.id.et_playlist_name);
        ImageView createButton = (ImageView) dialog.findViewById(R.id.iv_create);

        VideoActions.applyNameFilter(nameInput, true);
        // Reloading makes the name list reflect stored data, not whatever the static list last
        // held.
        loadPlaylists(context2);
        // Done starts dimmed, the same look the text watcher restores when a selection is dropped.
        doneButton.setAlpha(0.5f);
        playlistNames = new ArrayList<String>();

        // Entries named A, B, A produce the names A, B.
        for (int i = 0; i < playlists.size(); i++) {
            String k = playlists.get(i).getPlaylistName();
            if (!playlistNames.contains(k)) {
                playlistNames.add(k);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context2, RecyclerView.VERTICAL, false));
        PlaylistAdapter2 adapter = new PlaylistAdapter2(context2, playlistNames);
        recyclerView.setAdapter(adapter);
        nameInput.addTextChangedListener((TextWatcher) new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A leading space clears the field; that setText runs this method again with empty
                // text, which hides the create button.
                if (nameInput.getText().toString().startsWith(" ")) {
                  nameInput.setText("");
                  return;
                }
                if (charSequence.length() > 0) {
                  createButton.setVisibility(View.VISIBLE);
                } else {
                  createButton.setVisibility(View.GONE);
                }
                // Typing while a name is picked drops the pick: Done is dimmed and the adapter
                // gets the full name list back.
                if (selectedName.length() != 0) {
                  doneButton.setAlpha(0.5f);
                  selectedName = "";
                  adapter.playlistNames = playlistNames;
                  adapter.refresh();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        doneButton.setOnClickListener(new MultiActionListener(videoModels, context, dialog, 2));
        cancelButton.setOnClickListener(new SheetPlaylistPickListener(dialog, 2));

        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Whitespace-only names are refused, but the duplicate check below compares the
                // raw text exactly, so "rock" is accepted when "Rock" exists.
                if (nameInput.getText().toString().trim().length() == 0) {
                    nameInput.setError("Enter Proper Name");
                } else if (playlistNames.contains(nameInput.getText().toString())) {
                    nameInput.setError("Already Exists.");
                } else {
                    // Reloads before inserting so an entry saved since the dialog opened is kept
                    // by the whole-list save.
                    loadPlaylists(context);
                    PlayListModel model = new PlayListModel();
                    model.setPlaylistName(nameInput.getText().toString());
                    // A new playlist has no videos yet, so it is stored as one placeholder entry
                    // holding a fresh VideoModel, put at index 0 so its name heads the list.
                    model.setVideoModel(new VideoModel());
                    playlists.add(0,model);
                    savePlaylists(context);

                    playlistNames = new ArrayList<>();

                    for (int i = 0; i < playlists.size(); i++) {
                        String player = playlists.get(i).getPlaylistName();
                        if (!playlistNames.contains(player)) {
                            playlistNames.add(player);
                        }
                    }

                    adapter.playlistNames = playlistNames;
                    adapter.refresh();

                    // Clearing the text also runs the watcher, which hides the create button; the
                    // layouts then swap back from the input row to the new-playlist row.
                    nameInput.setText("");
                    newListLayout.setVisibility(View.GONE);
                    newPlaylistLayout.setVisibility(View.VISIBLE);

                    hideKeyboard(view,context);

                }
            }
        });
        newPlaylistLayout.setOnClickListener(new NewPlaylistClickListener(newPlaylistLayout, newListLayout, nameInput, context2));
        // Both dismissal routes reset the pick so the next sheet opens with nothing selected.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedName = "";
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                selectedName = "";
            }
        });
        dialog.show();
    }

    /**
     * Does nothing for a null view; otherwise hides the soft keyboard attached to that view's
     * window.
     */
    public static void hideKeyboard(View view, Context context) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a confirmation sheet with two modes: a null videoModel means delete the whole playlist
     * str, otherwise remove that video from playlist str. The mode sets the texts shown and what
     * the allow button removes.
     */
    public static void showDeleteDialog(Context context, String str, VideoModel videoModel) {
        Context context2 = context;
        String str2 = str;
        VideoModel videoModel2 = videoModel;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context2, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_history_playlist_delete).setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new DismissOnCollapseCallback(dialog));
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogActionClickListener(dialog, 1));
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener2.playlistInstance);
        ImageView thumb = (ImageView) dialog.findViewById(R.id.iv_rename_folder_thumb);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView allowButton = (TextView) dialog.findViewById(R.id.tv_allow);
        TextView subText = (TextView) dialog.findViewById(R.id.tv_sub_text);
        TextView header = (TextView) dialog.findViewById(R.id.tv_header);
        TextView videoCount = (TextView) dialog.findViewById(R.id.tv_video_count);
        TextView nameText = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
        TextView durationText = (TextView) dialog.findViewById(R.id.tv_duration);
        ImageView videoThumb = (ImageView) dialog.findViewById(R.id.iv_video_thumb);
        RelativeLayout thumbContainer = (RelativeLayout) dialog.findViewById(R.id.rl_video_thumb);
        if (videoModel2 == null) {
            header.setText("Delete PlayList");
            allowButton.setText("Delete");
            subText.setText("Are you sure want to Delete this Playlist ?");
            // Counts only real videos, e.g. "2 Videos" for a playlist holding its placeholder plus
            // two videos.
            videoCount.setText(countVideosInPlaylist(str2) + " Videos");
            nameText.setText(str2);
        } else {
            allowButton.setText("Remove");
            header.setText("Remove From Playlist");
            subText.setText("Are you sure want to Remove this Video ?");
            videoCount.setVisibility(View.GONE);
            nameText.setText(videoModel.getVideoName());
            nameText.setSingleLine(false);
            thumb.setVisibility(View.GONE);
            thumbContainer.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context2).load(videoModel.getVideoPath());
            request.centerCrop().into(videoThumb);
            // Duration is held in milliseconds and shown in whole seconds, e.g. 125400 becomes 125
            // before formatting.
            durationText.setText(VideoActions.formatDuration((int) (videoModel2.getVideoDuration() / 1000)));
        }
        cancelButton.setText("Cancel");
        allowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Works on the in-memory list as it stands; it is not reloaded before the change
                // is saved.
                ArrayList<PlayListModel> rr = new ArrayList<>();
                if (videoModel != null) {
                    for (int i = 0; i < playlists.size(); i++) {
                        // Matches by playlist name and video path; placeholder entries have a null
                        // path and never match.
                        if (playlists.get(i).getPlaylistName().equals(str) && playlists.get(i).getVideoModel().getVideoPath() != null && videoModel.getVideoPath().equals(playlists.get(i).getVideoModel().getVideoPath())) {
                            playlists.remove(i);
                            // Stepping back after a removal re-checks the index the next entry
                            // shifted into; without it the entry right after each match would be
                            // skipped.
                            i--;
                        }
                    }
                } else {
                    // Deleting keeps every entry with another name, including other playlists'
                    // placeholders, and drops this playlist's placeholder too.
                    for (int i = 0; i < playlists.size(); i++) {
                        if (!playlists.get(i).getPlaylistName().equals(str)) {
                            rr.add(playlists.get(i));
                        }
                    }
                    playlists = rr;
                }
                PlaylistManager.savePlaylists(context);

                // Each screen refresh has its own try, so a failure refreshing one still lets the
                // other refresh and the dismiss run.
                try {
                    Activity activity = VideoActions.playlistFolderListActivity;
                    if (activity != null && !activity.isDestroyed()) {

                        VideoActions.playlistFolderListActivity.refreshVideoList();

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {
                    Activity activity = VideoActions.playlistActivity;
                   if (activity != null && !activity.isDestroyed()) {

                       VideoActions.playlistActivity.refreshPlaylists();

                   }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Counts entries in the current in-memory list with this name and a non-null path;
     * placeholders are not counted, so an empty playlist gives 0. It does not reload.
     */
    public static int countVideosInPlaylist(String playlistName) {
        int videoCount = 0;
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getPlaylistName().equals(playlistName) && playlists.get(i).getVideoModel().getVideoPath() != null) {
                videoCount++;
            }
        }
        return videoCount;
    }


    /**
     * Gson returns null for the missing key's null string, so a first run yields an empty list
     * rather than null. Mode 0 is MODE_PRIVATE.
     */
    public static void loadPlaylists(Context context) {
        playlists = (ArrayList<PlayListModel>) new Gson().fromJson(context.getSharedPreferences("playList", 0).getString("courses", (String) null), new TypeToken<ArrayList<PlayListModel>>() {}.getType());
        if (playlists == null) {
            playlists = new ArrayList<>();
        }
    }

    /**
     * Focus is requested now, and the keyboard is asked for 200 ms later on the EditText's message
     * queue, after the focus change has been applied. A null editText is ignored.
     */
    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                public void run() {
                    ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(editText, 0);
                }
            }, 200);
        }
    }

    /**
     * Returns distinct names in first-seen order from a fresh load; unlike
     * showCreatePlaylistDialog it leaves playlistNames untouched.
     */
    public static ArrayList<String> getPlaylistNames(Context context) {
        loadPlaylists(context);
        ArrayList<String> playlistNameList = new ArrayList<>();
        for (int i = 0; i < playlists.size(); i++) {
            if (!playlistNameList.contains(playlists.get(i).getPlaylistName())) {
                playlistNameList.add(playlists.get(i).getPlaylistName());
            }
        }
        return playlistNameList;
    }

    /**
     * Drops entries whose file no longer exists. An entry with a null path is the placeholder an
     * empty playlist is stored as, so it is kept and the empty playlist stays listed.
     */
    public static void removeMissingVideos(Context context) {
        loadPlaylists(context);
        ArrayList<PlayListModel> toKeep = new ArrayList<>();
        for (int i = 0; i < playlists.size(); i++) {
            // Each stored path is checked on disk with File.exists, so a file that was deleted or
            // moved drops its entry.
            if (playlists.get(i).getVideoModel().getVideoPath() == null || new File(playlists.get(i).getVideoModel().getVideoPath()).exists()) {
                toKeep.add(playlists.get(i));
            }
        }
        playlists = toKeep;
        PlaylistManager.savePlaylists(context);
        try {
            Activity activity = VideoActions.playlistFolderListActivity;
            if (activity != null && !activity.isDestroyed()) {

                VideoActions.playlistFolderListActivity.refreshVideoList();

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // The playlist screen is refreshed only while the main screen is alive and the
            // playlist screen reference is set.
            Activity activity = VideoActions.mainActivity;
            if (activity != null && !activity.isDestroyed()) {
                PlaylistActivity playlistActivity = VideoActions.playlistActivity;
                if (playlistActivity != null) {
                    playlistActivity.refreshPlaylists();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
       }


    /**
     * Serializes the whole list and replaces the stored value; apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void savePlaylists(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("playList", 0).edit();
        String json = new Gson().toJson((Object) playlists);
        editor.putString("courses", json);
        editor.apply();
    }
}
