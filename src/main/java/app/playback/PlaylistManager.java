/*
 * Keeps every playlist as one flat list of entries, each pairing a playlist name with one song,
 * and stores it as JSON through Gson in the "musicPlayList" shared preferences under the key
 * "courses". A playlist with no songs is represented by an entry whose MusicModel has no path, so
 * counts and duplicate checks skip path-less entries. loadPlaylists replaces the static list from
 * storage, and each method that changes the list calls savePlaylists afterwards. Bottom sheet
 * dialogs let the user add songs, create playlists and delete playlists or single songs. After a
 * change, the screens held by MusicDialogHelper are refreshed and their favourite icons toggled.
 */
package app.playback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.listeners.PlaceholderClickListener;
import app.listeners.SheetDismissClickListener;
import app.listeners.ThumbnailLoader;
import app.media.VideoActions;
import app.musicmenu.PlaylistAdapter;
import app.dialogs.DialogLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PlaylistManager {
    /**
     * Done button of the add-to-playlist sheet that was opened last. It is static so the text
     * watcher and other classes can dim it, and it is overwritten each time the sheet is shown.
     */
    public static TextView doneButton;
    /**
     * Name picked in the add sheet but not yet saved. The text watcher treats a non-empty value as
     * a choice to undo, and dismissing or cancelling the sheet resets it to empty.
     */
    public static String pendingPlaylistName = "";
    /**
     * Distinct playlist names in first-seen order of the entries, rebuilt by the add sheet and
     * shared with its adapter.
     */
    public static ArrayList<String> playlistNames;
    /**
     * In-memory copy of the stored entries. loadPlaylists and the delete and cleanup paths assign
     * a new list, so a reference taken before one of those calls still points to the old list
     * afterwards.
     */
    public static ArrayList<MusicPlayListModel> playlists = new ArrayList<MusicPlayListModel>();

    static {
        playlistNames = new ArrayList<String>();
    }

    public PlaylistManager() {
        super();
    }

    /**
     * Adds each selected song to the named playlist unless its path is already there, saving and
     * reloading the playlist screen after every single add. It shows one toast per song and
     * cancels the previous toast, so only the latest one stays visible. Example: playlist A holds
     * p1 and p2 and the selection is [p2, p3]; p2 gets "Song Already Exist" and p3 is appended and
     * saved. Existing paths are collected once before the loop, so a song selected twice in one
     * call is added twice.
     */
    public static void addSongToPlaylist(Context context, String playlistName, ArrayList<MusicModel> selectedSongs) {
        ArrayList<String> existingPaths = new ArrayList<String>();
        // Path-less entries are skipped because they only mark that the playlist exists.
        for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playlistName) &&
                    PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null) {
                existingPaths.add(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath());
            }
        }
        for (int i = 0; i < selectedSongs.size(); ++i) {
            if (existingPaths.contains(selectedSongs.get(i).getMusicPath())) {
                if (MusicDialogHelper.toast != null) {
                    MusicDialogHelper.toast.cancel();
                }
                MusicDialogHelper.toast = Toast.makeText(context, "Song Already Exist", Toast.LENGTH_SHORT);
                MusicDialogHelper.toast.show();
            } else {
                MusicPlayListModel playlistItem = new MusicPlayListModel();
                playlistItem.setPlaylistName(playlistName);
                playlistItem.setMusicModel(selectedSongs.get(i));
                PlaylistManager.playlists.add(playlistItem);
                savePlaylists(context);
                if (MusicDialogHelper.playlistActivity != null) {
                    MusicDialogHelper.playlistActivity.loadPlaylists();
                }
                if (MusicDialogHelper.toast != null) {
                    MusicDialogHelper.toast.cancel();
                }
                MusicDialogHelper.toast = Toast.makeText(context, "Song Added", Toast.LENGTH_SHORT);
                MusicDialogHelper.toast.show();
            }
        }
        // The folder screen is refreshed once, after all songs have been handled.
        if (MusicDialogHelper.playlistFolderListActivity != null &&
                !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
            MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
        }
        // When adding to Favourite, looks for the current song among the added ones. The first
        // match switches the filled heart on in each live screen and ends the search.
        if (playlistName.equals("Favourite")) {
            int i = 0;
            while (i < selectedSongs.size()) {
                // The size and index checks guard the get call; an index of -1 means there is no
                // current song.
                if (MusicDialogHelper.selectedMusic.size() != 0 &&
                        MusicDialogHelper.selectedIndex != -1 &&
                        selectedSongs.get(i).getMusicPath().equals(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath())) {
                    if (MusicDialogHelper.musicPlayerActivity != null &&
                            !MusicDialogHelper.musicPlayerActivity.isDestroyed()) {
                        MusicDialogHelper.musicPlayerActivity.favSelectIcon.setVisibility(View.VISIBLE);
                        MusicDialogHelper.musicPlayerActivity.favDeselectIcon.setVisibility(View.GONE);
                    }
                    if (MusicDialogHelper.mainActivity != null &&
                            !MusicDialogHelper.mainActivity.isDestroyed()) {
                        MusicDialogHelper.mainActivity.favSelectedIcon.setVisibility(View.VISIBLE);
                        MusicDialogHelper.mainActivity.favDeselectedIcon.setVisibility(View.GONE);
                    }
                    if (MusicDialogHelper.playlistFolderListActivity != null &&
                            !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                        MusicDialogHelper.playlistFolderListActivity.favSelectedButton.setVisibility(View.VISIBLE);
                        MusicDialogHelper.playlistFolderListActivity.favDeselectedButton.setVisibility(View.GONE);
                    }
                    break;
                }
                ++i;
            }
        }
    }

    /**
     * Builds the add-to-playlist bottom sheet. It lists the distinct playlist names, lets the user
     * create a new playlist inline, and hands saving of the selected songs to SheetSaveListener on
     * the done button. The entries are reloaded from storage before the names are built.
     */
    public static void showAddToPlaylistDialog(Context context, ArrayList<MusicModel> selectedSongs) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.jems_patityu);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the sheet spans the screen
        // width and fits its content.
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_playlist).setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {

            }

            @Override
            public void onStateChanged(View view, int state) {
                // Dismiss once the sheet is collapsed or hidden
                if (state == 4 || state == 5) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new SheetDismissClickListener(dialog, 1));
        dialog.findViewById(R.id.rl_dont_close).setOnClickListener(PlaceholderClickListener.SECOND);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_video_playlist);
        doneButton = (TextView) dialog.findViewById(R.id.tv_done);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        LinearLayout newPlaylistToggle = (LinearLayout) dialog.findViewById(R.id.ll_new_playlist);
        LinearLayout newPlaylistContainer = (LinearLayout) dialog.findViewById(R.id.ll_new_list);
        EditText playlistNameInput = (EditText) dialog.findViewById(R.id.et_playlist_name);
        ImageView createButton = (ImageView) dialog.findViewById(R.id.iv_create);

        VideoActions.applyNameFilter(playlistNameInput, true);
        loadPlaylists(context);
        // Done starts at half opacity. The text watcher returns it to this state whenever a
        // pending name is cleared.
        doneButton.setAlpha(0.5f);
        // Rebuilds the distinct names in order of first appearance; for example, entries
        // [Favourite, A, Favourite, B] give [Favourite, A, B].
        PlaylistManager.playlistNames = new ArrayList<String>();
        for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
            String name = PlaylistManager.playlists.get(i).getPlaylistName();
            if (!PlaylistManager.playlistNames.contains(name)) {
                PlaylistManager.playlistNames.add(name);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter receives the static names list. After a create, both the static field and
        // adapter.folderNames are replaced with the same new list.
        PlaylistAdapter adapter = new PlaylistAdapter(context, PlaylistManager.playlistNames);
        recyclerView.setAdapter(adapter);

        playlistNameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading space clears the whole field, so names cannot start with a space.
                // setText re-enters this watcher with empty text, which then hides the create
                // icon.
                if (playlistNameInput.getText().toString().startsWith(" ")) {
                    playlistNameInput.setText("");
                } else {
                    // The create icon is shown only while the field has text.
                    if (s.length() > 0) {
                        createButton.setVisibility(View.VISIBLE);
                    } else {
                        createButton.setVisibility(View.GONE);
                    }
                    // Typing drops any pending choice from the list. The name is cleared, done is
                    // dimmed, and the adapter is rebound to the current names so its rows redraw.
                    if (PlaylistManager.pendingPlaylistName.length() != 0) {
                        PlaylistManager.pendingPlaylistName = "";
                        PlaylistManager.doneButton.setAlpha(0.5f);
                        adapter.folderNames = PlaylistManager.playlistNames;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        doneButton.setOnClickListener(new SheetSaveListener(context, selectedSongs, dialog));
        cancelButton.setOnClickListener(new SheetCancelListener(dialog, 1));
        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Duplicate names are rejected with an error on the field. The check is an exact,
                // case-sensitive match against the names built when the sheet opened or after the
                // last create.
                if (PlaylistManager.playlistNames.contains(playlistNameInput.getText().toString())) {
                    playlistNameInput.setError("Already Exists.");
                    return;
                }
                // Reloads before inserting, so the new entry goes into the stored list; the list
                // is then saved at once.
                loadPlaylists(context);
                // An entry with an empty MusicModel marks the playlist itself
                MusicPlayListModel newPlaylist = new MusicPlayListModel();
                newPlaylist.setPlaylistName(playlistNameInput.getText().toString());
                newPlaylist.setMusicModel(new MusicModel());
                // Inserted at index 0, so the new playlist comes first in the rebuilt name list.
                PlaylistManager.playlists.add(0, newPlaylist);
                savePlaylists(context);
                PlaylistManager.playlistNames = new ArrayList<String>();
                for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
                    String name = PlaylistManager.playlists.get(i).getPlaylistName();
                    if (!PlaylistManager.playlistNames.contains(name)) {
                        PlaylistManager.playlistNames.add(name);
                    }
                }
                adapter.folderNames = PlaylistManager.playlistNames;
                adapter.notifyDataSetChanged();
                // Clearing the text fires the watcher, which hides the create icon. The inline
                // editor is then collapsed and the keyboard hidden.
                playlistNameInput.setText("");
                newPlaylistContainer.setVisibility(View.GONE);
                newPlaylistToggle.setVisibility(View.VISIBLE);
                hideKeyboard(view, context);
            }
        });
        newPlaylistToggle.setOnClickListener(new EditToggleListener(newPlaylistToggle, newPlaylistContainer, playlistNameInput, context));

        // Both dismiss and cancel clear the pending name, so the next sheet starts without one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                PlaylistManager.pendingPlaylistName = "";
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                PlaylistManager.pendingPlaylistName = "";
            }
        });

        dialog.show();
    }

    /**
     * Hides the soft keyboard for the window holding the given view; a null view does nothing.
     */
    public static void hideKeyboard(View view, Context context) {
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a confirmation sheet that deletes a whole playlist when song is null, or removes one
     * song from it otherwise. The confirm button calls removeFromPlaylist with the same arguments
     * and then closes the sheet.
     */
    public static void showRemoveDialog(Context context, String playlistName, MusicModel song) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.jems_patityu);
        DialogLayoutHelper.prepareWindow(dialog, 3, 1, R.layout.dialog_history_playlist_delete).setLayout(-1, -2);
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {

            }

            @Override
            public void onStateChanged(View view, int state) {
                // Dismiss once the sheet is collapsed or hidden
                if (state == 4 || state == 5) {
                    dialog.dismiss();
                }
            }
        });

        View dismissLayout = dialog.findViewById(R.id.rl_dismiss_dialog);
        View dontCloseLayout = dialog.findViewById(R.id.rl_dont_close);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView allowButton = (TextView) dialog.findViewById(R.id.tv_allow);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_sub_text);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_header);
        TextView videoCount = (TextView) dialog.findViewById(R.id.tv_video_count);
        TextView nameTextView = (TextView) dialog.findViewById(R.id.tv_folder_playlist_name);
        ImageView thumbnail = (ImageView) dialog.findViewById(R.id.iv_rename_folder_thumb);

        dismissLayout.setOnClickListener(new SheetCancelListener(dialog, 0));
        dontCloseLayout.setOnClickListener(ConversionClickListener.PLAYLISTS);

        // Counts only entries that have a path, so an empty playlist shows "0 Videos".
        videoCount.setText(PlaylistManager.countSongsInPlaylist(playlistName) + " Videos");
        nameTextView.setText(playlistName);

        // A null song means the whole playlist is deleted, and the count line stays. A song hides
        // the count, shows its name over several lines and loads its album art with center crop.
        if (song == null) {
            dialogTitle.setText("Delete PlayList");
            allowButton.setText("Delete");
            dialogMessage.setText("Are you sure want to Delete this Playlist ?");
        } else {
            allowButton.setText("Remove");
            dialogTitle.setText("Remove From Playlist");
            dialogMessage.setText("Are you sure want to Remove this Audio ?");
            videoCount.setVisibility(View.GONE);
            nameTextView.setText(song.getMusicName());
            nameTextView.setSingleLine(false);

            RequestManager requestManager = Glide.with(context);
            RequestBuilder thumbnailRequest = ThumbnailLoader.loadThumbnail(song, Uri.parse("content://media/external/audio/albumart"), requestManager, 0.1f);
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            thumbnailRequest.apply(options).into(thumbnail);
        }

        cancelButton.setText("Cancel");
        allowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlaylistManager.removeFromPlaylist(context, playlistName, song);
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Counts the songs in a playlist by name, skipping the path-less marker entry. For example,
     * entries [A(no path), A(p1), B(p2), A(p3)] give 2 for A. It works on the in-memory list
     * without reloading.
     */
    public static int countSongsInPlaylist(String playlistName) {
        int count = 0;
        for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playlistName) &&
                    PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Reloads from storage, then reports whether any Favourite entry has exactly this path. The
     * null-path check comes first, so marker entries are skipped before equals is called.
     */
    public static boolean isFavourite(Context context, String musicPath) {
        loadPlaylists(context);
        for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
            if (PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() != null &&
                    PlaylistManager.playlists.get(i).getPlaylistName().equals("Favourite") &&
                    PlaylistManager.playlists.get(i).getMusicModel().getMusicPath().equals(musicPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the static list with the stored JSON. A missing key makes Gson return null. A null
     * or empty result is replaced by a fresh list holding only the Favourite marker, which is
     * saved at once, so after this call the list is never null or empty.
     */
    public static void loadPlaylists(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("musicPlayList", 0);
        Type playlistType = new TypeToken<ArrayList<MusicPlayListModel>>() {
        }.getType();
        PlaylistManager.playlists = ((ArrayList<MusicPlayListModel>) new Gson().fromJson(sharedPreferences.getString("courses", null), playlistType));
        if (PlaylistManager.playlists == null || PlaylistManager.playlists.size() == 0) {
            // Seed an empty store with the default Favourite playlist
            PlaylistManager.playlists = new ArrayList<MusicPlayListModel>();
            MusicPlayListModel favourite = new MusicPlayListModel();
            favourite.setPlaylistName("Favourite");
            favourite.setMusicModel(new MusicModel());
            PlaylistManager.playlists.add(favourite);
            savePlaylists(context);
        }
    }

    /**
     * Writes the whole list as JSON under the same key. apply writes to disk in the background,
     * while later reads through the same preferences already see the new value.
     */
    public static void savePlaylists(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("musicPlayList", 0).edit();
        editor.putString("courses", new Gson().toJson(PlaylistManager.playlists));
        editor.apply();
    }

    /**
     * Requests focus, then posts the keyboard request on the field 200 ms later; a null field does
     * nothing.
     */
    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                public void run() {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
                }
            }, 200L);
        }
    }

    /**
     * Removes one song from the named playlist when selectedSongs is given, or the whole playlist
     * including its marker entry when it is null. It then saves, refreshes the open playlist
     * screens, and resets the favourite hearts when needed.
     */
    public static void removeFromPlaylist(Context context, String s, MusicModel selectedSongs) {
        ArrayList<MusicPlayListModel> remaining = new ArrayList<MusicPlayListModel>();
        int i;
        if (selectedSongs != null) {
            for (i = 0; i < PlaylistManager.playlists.size(); ++i) {
                if (!PlaylistManager.playlists.get(i).getPlaylistName().equals(s) ||
                        PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() == null ||
                        !selectedSongs.getMusicPath().equals(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath())) {
                } else {
                    // Removes in place, and i-- makes the loop revisit the index that now holds
                    // the next entry, so repeated copies of the path are all removed. Example: [A
                    // p1, A p1, B p2] with p1 removed from A leaves [B p2]. The marker entry has
                    // no path, so it is kept and the playlist stays.
                    PlaylistManager.playlists.remove(i--);
                }
            }
        } else {
            // Deleting a playlist keeps every entry with another name and drops its marker too, so
            // the name disappears from the lists.
            for (i = 0; i < PlaylistManager.playlists.size(); ++i) {
                if (!PlaylistManager.playlists.get(i).getPlaylistName().equals(s)) {
                    remaining.add(PlaylistManager.playlists.get(i));
                }
            }
            PlaylistManager.playlists = remaining;
        }
        savePlaylists(context);
        // Each screen refresh has its own try, so a failure in one still lets the other refresh
        // and the heart reset run.
        try {
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MusicDialogHelper.playlistActivity != null && !MusicDialogHelper.playlistActivity.isDestroyed()) {
                MusicDialogHelper.playlistActivity.loadPlaylists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the current song from Favourite, or the whole Favourite list, resets the hearts.
        if (s.equals("Favourite") && MusicDialogHelper.selectedMusic.size() != 0 &&
                MusicDialogHelper.selectedIndex != -1 &&
                (selectedSongs == null || selectedSongs.getMusicPath().equals(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath()))) {
            if (MusicDialogHelper.musicPlayerActivity != null && !MusicDialogHelper.musicPlayerActivity.isDestroyed()) {
                MusicDialogHelper.musicPlayerActivity.favSelectIcon.setVisibility(View.GONE);
                MusicDialogHelper.musicPlayerActivity.favDeselectIcon.setVisibility(View.VISIBLE);
            }
            if (MusicDialogHelper.mainActivity != null && !MusicDialogHelper.mainActivity.isDestroyed()) {
                MusicDialogHelper.mainActivity.favSelectedIcon.setVisibility(View.GONE);
                MusicDialogHelper.mainActivity.favDeselectedIcon.setVisibility(View.VISIBLE);
            }
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.favSelectedButton.setVisibility(View.GONE);
                MusicDialogHelper.playlistFolderListActivity.favDeselectedButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the entries whose file exists and the path-less entries that mark the playlists
     * themselves, so an empty playlist survives the cleanup.
     */
    public static void removeMissingSongs(Context context) {
        // Filters the freshly loaded list, then saves and refreshes the screens the same way
        // removeFromPlaylist does. If every entry is dropped, an empty list is saved, and the next
        // load reseeds Favourite.
        loadPlaylists(context);
        ArrayList<MusicPlayListModel> filtered = new ArrayList<MusicPlayListModel>();
        for (int i = 0; i < PlaylistManager.playlists.size(); ++i) {
            if (PlaylistManager.playlists.get(i).getMusicModel().getMusicPath() == null ||
                    new File(PlaylistManager.playlists.get(i).getMusicModel().getMusicPath()).exists()) {
                filtered.add(PlaylistManager.playlists.get(i));
            }
        }
        PlaylistManager.playlists = filtered;
        savePlaylists(context);

        try {
            if (MusicDialogHelper.playlistFolderListActivity != null && !MusicDialogHelper.playlistFolderListActivity.isDestroyed()) {
                MusicDialogHelper.playlistFolderListActivity.refreshMusicList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (MusicDialogHelper.playlistActivity != null && !MusicDialogHelper.playlistActivity.isDestroyed()) {
                MusicDialogHelper.playlistActivity.loadPlaylists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
