/*
 * Robolectric tests drive the music player's playlist features through the same taps a user makes:
 * reaching the playlists screen, creating playlists, adding and removing songs, renaming, deleting
 * and cleaning up. Helper methods build on MusicRun: playlists() reaches the screen, rows() and
 * sheetNames() read list rows back as text, and createPlaylist() and pickInSheet() fill and
 * confirm dialogs. Each test starts with MusicRun.open(), which clears the static state the app
 * shares between screens, and calls MusicRun.place after registering audio files so the library
 * holds songs. storedSongs reads PlaylistManager.playlists in memory, so a check after an edit
 * depends on that list having been updated or reloaded.
 */
package jobs.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.AddToMusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicPlayListModel;
import com.zendenex.mp3musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import testutil.AppRun;
import testutil.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaylistTest {

    /** Music home → More options → Playlist (after the interstitial). */
    static MusicPlaylistActivity playlists(MusicPlayerMainActivity main) throws Exception {
        // The more-options tap opens a dialog, and its playlist row is then tapped; AppRun.next
        // returns the activity that this start launched from main.
        AppRun.tap(main, R.id.iv_more_options);
        MusicRun.tapInDialog(R.id.ll_playlist);
        return AppRun.next(main);
    }

    /** Names and counts the playlists screen shows, in order. */
    static List<String> rows(MusicPlaylistActivity screen) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_play_list);
        // Every adapter position is read, and MusicRun.row lays the list out first so each holder
        // exists; a position with no holder fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = MusicRun.row(list, i);
            // Name and count text are joined by one space, giving entries such as "Favourite 0
            // Songs".
            out.add(((TextView) row.findViewById(R.id.tv_folder_playlist_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_video_count)).getText());
        }
        return out;
    }

    /**
     * Opens the new-playlist dialog, types the name and taps OK without checking the outcome, so
     * callers assert the error, toast or rows themselves; a refused dialog stays the latest one,
     * so its field can still be read.
     */
    static void createPlaylist(MusicPlaylistActivity screen, String name) {
        AppRun.tap(screen, R.id.ll_new_playlist);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_playlist_name)).setText(name);
        MusicRun.tapInDialog(R.id.tv_ok);
    }

    /** The playlists screen: Favourite always first; a new playlist needs a name that isn't taken. */
    @Test
    public void playlistsScreenCreatesPlaylists() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        MusicPlaylistActivity screen = playlists(main);
        assertEquals(List.of("Favourite 0 Songs"), rows(screen));
        // The test expects a name of only spaces to get the empty-name error, not the taken-name
        // error.
        createPlaylist(screen, "   ");
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_playlist_name);
        assertEquals("Please Enter Playlist Name", name.getError().toString());
        // The all-capitals name is refused as taken, so the duplicate check here does not depend
        // on letter case against Favourite.
        name.setText("FAVOURITE");
        MusicRun.tapInDialog(R.id.tv_ok);
        assertEquals("Already Exist", name.getError().toString());
        name.setText("Road");
        MusicRun.tapInDialog(R.id.tv_ok);
        assertEquals("List Created.", ShadowToast.getTextOfLatestToast());
        createPlaylist(screen, "Chill");
        // Favourite stays first, and Chill, created after Road, is listed before it, so these rows
        // are not in creation order.
        assertEquals(List.of("Favourite 0 Songs", "Chill 0 Songs", "Road 0 Songs"), rows(screen));
    }

    /**
     * The playlist's songs as its screen's list would hold them: its type key is a hidden string,
     * so the screen's own refresh matches no branch; this places them as the playlist branch does.
     */
    static void placePlaylistSongs(MusicPlaylistFolderListActivity screen) {
        // Reloads the playlists from storage so songs that other screens added are included.
        PlaylistManager.loadPlaylists(screen);
        ArrayList<com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel> songs = new ArrayList<>();
        for (MusicPlayListModel m : PlaylistManager.playlists) {
            // Entries with a null music path are not songs and are left out; only entries of this
            // screen's playlist name are kept.
            if (m.getPlaylistName().equals(screen.typeName) && m.getMusicModel().getMusicPath() != null) songs.add(m.getMusicModel());
        }
        // Both the activity's field and its adapter get the same list, so a row click and the
        // screen's own lookups use the same positions.
        screen.musicList = songs;
        screen.musicListAdapter.setMusicList(songs);
        AppRun.idle(200);
    }

    /**
     * Returns the song names of one playlist in stored order, read from memory without reloading,
     * so a caller reloads first when only storage was written.
     */
    static List<String> storedSongs(String playlist) {
        List<String> out = new ArrayList<>();
        for (MusicPlayListModel m : PlaylistManager.playlists) {
            if (m.getPlaylistName().equals(playlist) && m.getMusicModel().getMusicPath() != null) out.add(m.getMusicModel().getMusicName());
        }
        return out;
    }

    /** A playlist's screen: add songs (check, search, Add), remove the selected ones, play from it. */
    @Test
    public void playlistScreenAddsAndRemovesSongs() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        // Three songs with the same album and artist give the add screen three rows.
        for (String n : new String[]{"a.mp3", "b.mp3", "c.mp3"}) TestMedia.audio(main, "Music", n, 5, "Blue", "Ann");
        MusicRun.place(main);
        MusicPlaylistActivity screen = playlists(main);
        createPlaylist(screen, "Road");
        // Row 0 is Favourite, so row 1 is the new Road playlist.
        MusicRun.row(screen.findViewById(R.id.rv_play_list), 1).performClick();
        AppRun.idle(300);
        MusicPlaylistFolderListActivity road = AppRun.next(screen);
        assertEquals("Road", road.playlistNameText.getText().toString());
        assertEquals("0 Songs", road.playlistVideoCountText.getText().toString());

        AppRun.tap(road, R.id.ll_add_videos);
        AddToMusicPlaylistActivity add = AppRun.next(road);
        assertEquals("All Audios (3)", ((TextView) add.findViewById(R.id.tv_video_count)).getText().toString());
        assertEquals("Add To Road", add.addButton.getText().toString());
        // With nothing checked, Add only shows a toast and the screen stays open.
        AppRun.tap(add, R.id.tv_add);
        assertEquals("Please Select Data To Add.", ShadowToast.getTextOfLatestToast());
        RecyclerView list = add.findViewById(R.id.rv_add_to_playlist);
        // Checks a.mp3; after the search filters the list to c.mp3 alone, that row is checked too,
        // and the earlier check survives the filter since both songs get added.
        MusicRun.row(list, 0).performClick();
        AppRun.tap(add, R.id.iv_search);
        add.searchEditText.setText("c.mp");
        AppRun.idle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        MusicRun.row(list, 0).performClick();
        AppRun.tap(add, R.id.tv_add);
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // A successful add finishes the add screen.
        assertTrue(add.isFinishing());
        assertEquals(List.of("a.mp3", "c.mp3"), storedSongs("Road"));
        // The playlists screen behind shows the new count of 2 without being reopened.
        assertEquals(List.of("Favourite 0 Songs", "Road 2 Songs"), rows(screen));

        placePlaylistSongs(road);
        RecyclerView songs = road.findViewById(R.id.rv_music_list);
        // The placed list is in stored order, a.mp3 then c.mp3, so row 1 plays c.mp3.
        MusicRun.row(songs, 1).performClick();
        AppRun.idle(300);
        assertTrue(MusicPlaybackTest.playerHolds(new java.io.File(TestMedia.storage(), "Music/c.mp3")));
        // The play queue holds both of the playlist's songs, not just the one tapped.
        assertEquals(2, MusicDialogHelper.selectedMusic.size());
        assertEquals(View.VISIBLE, road.bottomSheetLayout.getVisibility());
        assertEquals("c.mp3", road.miniNameText.getText().toString());
        // Pausing from the mini bar shows its play button, and play resumes the shared media
        // player.
        AppRun.tap(road, R.id.iv_pause_mini);
        assertEquals(View.VISIBLE, road.playMiniButton.getVisibility());
        AppRun.tap(road, R.id.iv_play_mini);
        assertTrue(app.media.PlaybackController.mediaPlayer.isPlaying());
        // one song's sheet on a playlist removes it from the playlist (the file stays)
        MusicRun.row(songs, 1).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_delete);
        assertEquals("Remove From Playlist", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_header)).getText().toString());
        MusicRun.tapInDialog(R.id.tv_allow);
        assertEquals(List.of("a.mp3"), storedSongs("Road"));
        assertTrue(new java.io.File(TestMedia.storage(), "Music/c.mp3").exists());
        // Puts the library song at index 2 back so Road again holds two songs, with a.mp3 at row 0
        // for the long-click selection.
        PlaylistManager.addSongToPlaylist(road, "Road", new ArrayList<>(MusicDialogHelper.musicList.subList(2, 3)));
        placePlaylistSongs(road);
        // A long click starts selection mode with that one row selected.
        MusicRun.row(songs, 0).performLongClick();
        assertEquals("1 Selected", road.selectedCountText.getText().toString());
        AppRun.tap(road, R.id.iv_delete_list);
        MusicRun.tapInDialog(R.id.tv_allow);
        // Reloads before reading so storedSongs reflects what the delete saved.
        PlaylistManager.loadPlaylists(road);
        assertEquals(List.of("c.mp3"), storedSongs("Road"));
        assertEquals(List.of("Favourite 0 Songs", "Road 1 Songs"), rows(screen));
    }

    /** Names the add-to-playlist sheet lists. */
    static List<String> sheetNames(Dialog sheet) {
        List<String> out = new ArrayList<>();
        RecyclerView list = sheet.findViewById(R.id.rv_video_playlist);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) MusicRun.row(list, i).findViewById(R.id.tv_folder_playlist_name)).getText().toString());
        }
        return out;
    }

    /**
     * Finds the row by its shown name, taps it, then taps Done; a name that is absent gives index
     * -1 and fails in MusicRun.row.
     */
    static void pickInSheet(Dialog sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.rv_video_playlist);
        MusicRun.row(list, sheetNames(sheet).indexOf(name)).performClick();
        AppRun.idle(100);
        MusicRun.tapInDialog(R.id.tv_done);
    }

    /** Add to playlist from a song and from a selection; rename a playlist (refusals); delete it. */
    @Test
    public void addToPlaylistThenRenameAndDelete() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        for (String n : new String[]{"a.mp3", "b.mp3"}) TestMedia.audio(main, "Music", n, 5, "Blue", "Ann");
        MusicRun.place(main);
        // The main activity's song list fragment, whose row 0 is a.mp3 after place().
        RecyclerView songs = MusicDialogHelper.musicListFragment.recyclerView;
        MusicRun.row(songs, 0).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_add_to_playlist);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Before any playlist is made, the sheet lists only Favourite.
        assertEquals(List.of("Favourite"), sheetNames(sheet));
        MusicRun.tapInDialog(R.id.ll_new_playlist);
        EditText newName = sheet.findViewById(R.id.et_playlist_name);
        newName.setText("Gym");
        // Creating inside the sheet keeps the sheet open and lists Gym above Favourite.
        MusicRun.tapInDialog(R.id.iv_create);
        assertEquals(List.of("Gym", "Favourite"), sheetNames(sheet));
        newName.setText("Gym");
        MusicRun.tapInDialog(R.id.iv_create);
        // The sheet's duplicate message differs from the playlists screen's "Already Exist".
        assertEquals("Already Exists.", newName.getError().toString());
        pickInSheet(sheet, "Gym");
        assertEquals("Song Added", ShadowToast.getTextOfLatestToast());
        // the selection sheet's add: both songs, one already there
        MusicRun.row(songs, 1).performLongClick();
        MusicRun.row(songs, 0).performClick();
        assertEquals("2 Selected", main.selectedCountText.getText().toString());
        AppRun.tap(main, R.id.iv_more_selected_list);
        MusicRun.tapInDialog(R.id.ll_add_to_playlist);
        pickInSheet(ShadowDialog.getLatestDialog(), "Gym");
        // a.mp3 was already in Gym, yet it is stored once, so adding a selection skips songs
        // already present.
        assertEquals(List.of("a.mp3", "b.mp3"), storedSongs("Gym"));

        MusicPlaylistActivity screen = playlists(main);
        assertEquals(List.of("Favourite 0 Songs", "Gym 2 Songs"), rows(screen));
        MusicRun.row(screen.findViewById(R.id.rv_play_list), 1).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_rename);
        EditText rename = ShadowDialog.getLatestDialog().findViewById(R.id.et_new_name);
        assertEquals("Gym", rename.getText().toString());
        // Empty, unchanged and lowercase-Favourite names are each refused; the error is cleared
        // after each so the next assertion sees a fresh error.
        for (String refused : new String[]{"", "Gym", "favourite"}) {
            rename.setText(refused);
            MusicRun.tapInDialog(R.id.tv_done);
            assertNotNull(refused, rename.getError());
            rename.setError(null);
        }
        // Refused renames leave the playlist's songs untouched.
        assertEquals(List.of("a.mp3", "b.mp3"), storedSongs("Gym"));
        rename.setText("Run");
        MusicRun.tapInDialog(R.id.tv_done);
        // The rename keeps both songs under the new name.
        assertEquals(List.of("Favourite 0 Songs", "Run 2 Songs"), rows(screen));
        MusicRun.row(screen.findViewById(R.id.rv_play_list), 1).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_delete);
        // Deleting a whole playlist shows a different header from removing one song.
        assertEquals("Delete PlayList", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_header)).getText().toString());
        MusicRun.tapInDialog(R.id.tv_allow);
        assertEquals(List.of("Favourite 0 Songs"), rows(screen));
    }

    /** Storage rules: one flat list; a cleanup drops songs whose file is gone but keeps empty playlists. */
    @Test
    public void cleanupKeepsEmptyPlaylistsAndDropsMissingFiles() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        java.io.File a = TestMedia.audio(main, "Music", "a.mp3", 5, "Blue", "Ann");
        TestMedia.audio(main, "Music", "b.mp3", 5, "Blue", "Ann");
        ArrayList<com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel> lib = MusicRun.place(main);
        MusicPlaylistActivity screen = playlists(main);
        createPlaylist(screen, "Empty");
        createPlaylist(screen, "Full");
        // Adds both songs, then a.mp3 again; the second call is refused with a toast and adds
        // nothing.
        PlaylistManager.addSongToPlaylist(main, "Full", lib);
        PlaylistManager.addSongToPlaylist(main, "Full", new ArrayList<>(lib.subList(0, 1)));
        assertEquals("Song Already Exist", ShadowToast.getTextOfLatestToast());
        // Removing the file on disk is what removeMissingSongs detects.
        assertTrue(a.delete());
        PlaylistManager.removeMissingSongs(main);
        assertEquals(List.of("b.mp3"), storedSongs("Full"));
        // The cleanup dropped only a.mp3 and kept the playlist with no songs.
        assertEquals(List.of("Favourite 0 Songs", "Empty 0 Songs", "Full 1 Songs"), rows(screen));
        // the stored form: Gson JSON of the flat list under musicPlayList/courses
        String json = main.getSharedPreferences("musicPlayList", 0).getString("courses", "");
        // Only a substring of the stored JSON is checked, not its full form.
        assertTrue(json.contains("\"PlaylistName\":\"Empty\""));
    }
}
