/*
 * Robolectric tests that drive the music home screen and its sheets through real taps. Each test
 * opens the main activity with MusicRun, writes audio files through TestMedia, and then calls
 * MusicRun.place so the list, folder, album and artist fragments that MusicDialogHelper holds
 * statically show those files. Assertions read that shared static state (musicList, selectedMusic,
 * selectedMusicList, the fragments' adapters) and the latest dialog from ShadowDialog, so each
 * step acts on whatever sheet the step before it opened. Files must be written before place is
 * called, or the pages stay empty. The helpers withSongs, names, songSheet and queue build the
 * fixtures and read back list rows and the play queue.
 */
package jobs.music;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Dialog;
import android.widget.RadioButton;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlaylistFolderListActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.widget.EditText;

import com.shawnlin.numberpicker.NumberPicker;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.VideoPlayer.Activity.SettingActivity;

import app.media.PlaybackController;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import testutil.Android10;
import testutil.AppRun;
import testutil.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /**
     * Rule shared by the tests; every test here that deletes or renames files calls on() before it
     * opens the screen.
     */
    @Rule
    public final Android10 android10 = new Android10();

    /** Music home: the scan (hidden columns) finds none; placed songs fill the four pages; tabs; Back. */
    @Test
    public void musicHomeShowsTheLibraryPages() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        TextView count = main.findViewById(R.id.tv_music_count);
        assertEquals("All Music (0)", count.getText().toString());
        // Three songs in two folders (Music, Rock), two albums (Blue, Red) and two artists (Ann,
        // Bob); these give the 2/2/2 counts checked below.
        TestMedia.audio(main, "Music", "b.mp3", 5, "Blue", "Ann");
        TestMedia.audio(main, "Music", "a.mp3", 6, "Blue", "Bob");
        TestMedia.audio(main, "Rock", "c.mp3", 7, "Red", "Bob");
        // The header count only changes once the songs are placed, going from 0 to 3.
        MusicRun.place(main);
        assertEquals("All Music (3)", count.getText().toString());
        RecyclerView songs = MusicDialogHelper.musicListFragment.recyclerView;
        // Row 0 is a.mp3 although b.mp3 was written first, so the song list is ordered by name
        // rather than by insertion.
        assertEquals("a.mp3", ((TextView) MusicRun.row(songs, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, MusicDialogHelper.musicFolderFragment.folderAdapter.getItemCount());
        assertEquals(2, MusicDialogHelper.albumFragment.adapter.getItemCount());
        assertEquals(2, MusicDialogHelper.artistFragment.adapter.getItemCount());
        // The album tab moves the pager to page 2, and the search icon is hidden on that page.
        AppRun.tap(main, R.id.iv_album_selected);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.iv_search).getVisibility());
        // The first Back goes from page 2 to page 0 instead of finishing; only a Back on page 0
        // finishes the activity.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Puts every name in the one Music folder with the same 5 s length, album and artist, so rows
     * differ only by name; place runs after all writes so the fragments see every file.
     */
    private static MusicPlayerMainActivity withSongs(String... names) throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        for (String n : names) TestMedia.audio(main, "Music", n, 5, "Blue", "Ann");
        MusicRun.place(main);
        return main;
    }

    /**
     * Reads tv_name at each adapter position in displayed order, so the result reflects sorting
     * and filtering as the user sees them.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) MusicRun.row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /** A tap on an album, an artist or a folder opens the list screen for it (its songs: see the README). */
    @Test
    public void albumsArtistsAndFoldersOpenTheirListScreen() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        TestMedia.audio(main, "Music", "a.mp3", 5, "Blue", "Ann");
        TestMedia.audio(main, "Rock", "b.mp3", 5, "Red", "Bob");
        MusicRun.place(main);
        // Album row 1 is Red (albums run Blue, Red), which is what the opened screen's header must
        // show.
        MusicRun.row(MusicDialogHelper.albumFragment.recyclerView, 1).performClick();
        // AppRun.next is called on main each time because all three list screens are launched from
        // the home activity.
        MusicPlaylistFolderListActivity album = AppRun.next(main);
        assertEquals("albumList", album.type);
        assertEquals("Red", album.headerText.getText().toString());
        assertEquals(View.GONE, album.addVideosLayout.getVisibility());
        // Artist row 0 is Ann, the first of Ann and Bob.
        MusicRun.row(MusicDialogHelper.artistFragment.recyclerView, 0).performClick();
        MusicPlaylistFolderListActivity artist = AppRun.next(main);
        assertEquals("artistList", artist.type);
        assertEquals("Ann", artist.headerText.getText().toString());
        // Folder row 1 is Rock, after Music.
        TextView folderRow = MusicRun.row(MusicDialogHelper.musicFolderFragment.recyclerView, 1).findViewById(R.id.tv_folder_playlist_name);
        assertEquals("Rock", folderRow.getText().toString());
        MusicRun.row(MusicDialogHelper.musicFolderFragment.recyclerView, 1).performClick();
        MusicPlaylistFolderListActivity folder = AppRun.next(main);
        assertEquals("folder", folder.type);
        // The folder screen carries the folder's absolute path in typeName but shows only its name
        // in the header.
        assertEquals(new File(TestMedia.storage(), "Rock").getAbsolutePath(), folder.typeName);
        assertEquals("Rock", folder.headerText.getText().toString());
        AppRun.tap(folder, R.id.iv_back);
        assertTrue(folder.isFinishing());
    }

    /** Search: filters by name as typed, "no data" when nothing matches; a tap plays and opens the player screen. */
    @Test
    public void searchFiltersPlaysAndFollowsDeletes() throws Exception {
        android10.on();
        // Two of the three names contain "rock", so the filter below should keep exactly those
        // two.
        MusicPlayerMainActivity main = withSongs("rock one.mp3", "rock two.mp3", "jazz.mp3");
        AppRun.tap(main, R.id.iv_search);
        MusicSearchActivity search = AppRun.next(main);
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        assertEquals(3, results.getAdapter().getItemCount());
        // The upper-case query still matches lower-case names, so matching ignores case; the 300
        // ms idle lets the filter finish before the rows are read.
        search.searchInput.setText("ROCK");
        AppRun.idle(300);
        assertEquals(List.of("rock one.mp3", "rock two.mp3"), names(results));
        search.searchInput.setText("blues");
        AppRun.idle(300);
        assertEquals(View.VISIBLE, search.noDataText.getVisibility());
        // The close icon clears the query and brings back all 3 songs.
        AppRun.tap(search, R.id.iv_close);
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(3, results.getAdapter().getItemCount());
        search.searchInput.setText("rock");
        AppRun.idle(300);
        // Row 1 of the "rock" results is rock two.mp3; the queue then holds all 3 library songs,
        // not only the 2 shown results.
        MusicRun.row(results, 1).performClick();
        AppRun.idle(300);
        assertTrue(MusicPlaybackTest.playerHolds(new File(TestMedia.storage(), "Music/rock two.mp3")));
        assertEquals(3, MusicDialogHelper.selectedMusic.size());
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // delete from the song sheet of a result: the result goes
        MusicRun.row(results, 0).findViewById(R.id.iv_more).performClick();
        // Deleting takes two dialogs: the sheet's delete entry, then the confirm sheet's delete
        // button.
        MusicRun.tapInDialog(R.id.ll_delete);
        MusicRun.tapInDialog(R.id.tv_delete);
        assertFalse(new File(TestMedia.storage(), "Music/rock one.mp3").exists());
        assertEquals(List.of("rock two.mp3"), names(results));
        // rename from the sheet of a result: the result follows
        MusicRun.row(results, 0).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_rename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_rename)).setText("rock2");
        MusicRun.tapInDialog(R.id.tv_ok);
        // The new name keeps the .mp3 extension, and the renamed entry stays in the filtered
        // results.
        String renamed = names(results).get(0);
        assertTrue(renamed, renamed.endsWith("rock2.mp3"));
        assertEquals(2, search.searchResults.size());
        // With a query typed, the first Back clears it instead of leaving; the second Back
        // finishes the screen.
        search.onBackPressed();
        assertEquals("", search.searchInput.getText().toString());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    /** Sort sheet: the chosen key and order are checked and applied to the song list. */
    @Test
    public void sortSheetSortsTheSongs() throws Exception {
        // Written out of order (b, a, c) so any sort has to reorder them.
        MusicPlayerMainActivity main = withSongs("b.mp3", "a.mp3", "c.mp3");
        RecyclerView songs = MusicDialogHelper.musicListFragment.recyclerView;
        AppRun.tap(main, R.id.iv_sort);
        // Each tap in the sheet applies at once: descending with the starting name key gives c, b,
        // a.
        MusicRun.tapInDialog(R.id.rv_descending);
        assertEquals(List.of("c.mp3", "b.mp3", "a.mp3"), names(songs));
        // tapInDialog returns the sheet it tapped in, used here to check that picking size keeps
        // descending checked and unchecks name.
        Dialog sheet = MusicRun.tapInDialog(R.id.rb_size);
        assertTrue(((RadioButton) sheet.findViewById(R.id.rb_size)).isChecked());
        assertFalse(((RadioButton) sheet.findViewById(R.id.rb_name)).isChecked());
        assertTrue(((RadioButton) sheet.findViewById(R.id.rv_descending)).isChecked());
        // With the size key, ascending gives a, b, c for these files.
        MusicRun.tapInDialog(R.id.rb_ascending);
        assertEquals(List.of("a.mp3", "b.mp3", "c.mp3"), names(songs));
        assertEquals(View.GONE, main.progressBar.getVisibility());
    }

    /** Selection: long press, taps, "n Selected", select all, info, delete (confirm sheet below API 30), clear. */
    @Test
    public void selectionInfoAndDelete() throws Exception {
        android10.on();
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3");
        RecyclerView songs = MusicDialogHelper.musicListFragment.recyclerView;
        // A long press enters selection mode with that one row selected.
        MusicRun.row(songs, 0).performLongClick();
        assertEquals(View.VISIBLE, main.selectedListLayout.getVisibility());
        assertEquals("1 Selected", main.selectedCountText.getText().toString());
        // In selection mode a plain tap adds the row instead of playing it, raising the count to
        // 2.
        MusicRun.row(songs, 2).performClick();
        assertEquals("2 Selected", main.selectedCountText.getText().toString());
        // The selection sheet's header mirrors the bar's count.
        AppRun.tap(main, R.id.iv_more_selected_list);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("2 Selected", ((TextView) sheet.findViewById(R.id.tv_header_more_list_options)).getText().toString());
        MusicRun.tapInDialog(R.id.ll_select_all);
        assertEquals("3 Selected", main.selectedCountText.getText().toString());
        // Once every row is selected, the same sheet entry reads Deselect All.
        AppRun.tap(main, R.id.iv_more_selected_list);
        assertEquals("Deselect All", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_all)).getText().toString());
        // Info sums the three 5 s songs: 3 × 5 = 15 s, shown as 00:15.
        MusicRun.tapInDialog(R.id.ll_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) info.findViewById(R.id.tv_video_count)).getText().toString().startsWith("3"));
        assertEquals("00:15", ((TextView) info.findViewById(R.id.tv_total_duration)).getText().toString());
        // After the info dialog the normal header is visible again.
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
        // select two again and delete them
        MusicRun.row(songs, 0).performLongClick();
        MusicRun.row(songs, 1).performClick();
        // Deleting from the selection bar opens a confirm sheet while the header stays visible.
        AppRun.tap(main, R.id.iv_delete_list);
        assertEquals(View.VISIBLE, main.headerLayout.getVisibility());
        // Confirming deletes only the two selected files; c.mp3 is left on disk.
        MusicRun.tapInDialog(R.id.tv_delete);
        assertFalse(new File(TestMedia.storage(), "Music/a.mp3").exists());
        assertFalse(new File(TestMedia.storage(), "Music/b.mp3").exists());
        assertTrue(new File(TestMedia.storage(), "Music/c.mp3").exists());
        // the close icon leaves selection mode
        MusicRun.place(main);
        MusicRun.row(songs, 0).performLongClick();
        // The close icon empties selectedMusicList and hides the selection bar.
        AppRun.tap(main, R.id.iv_close_selected_list);
        assertEquals(0, MusicDialogHelper.selectedMusicList.size());
        assertEquals(View.GONE, main.selectedListLayout.getVisibility());
    }

    /**
     * Opens the more-options sheet of a song row and returns it; the 100 ms idle lets the sheet
     * show before it is read.
     */
    private static Dialog songSheet(int row) {
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, row).findViewById(R.id.iv_more).performClick();
        AppRun.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the play queue's names in order from the shared selectedMusic list.
     */
    private static List<String> queue() {
        List<String> out = new ArrayList<>();
        for (MusicModel m : MusicDialogHelper.selectedMusic) out.add(m.getMusicName());
        return out;
    }

    /** The song sheet: play next, add to queue, info, share, rename (blank refused), delete. */
    @Test
    public void songSheetActions() throws Exception {
        android10.on();
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3");
        // Playing row 0 starts a.mp3 with the queue a, b, c.
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(300);
        // The sheet of row 2 is for c.mp3, which play next then targets.
        assertEquals("c.mp3", ((TextView) songSheet(2).findViewById(R.id.tv_name)).getText().toString());
        MusicRun.tapInDialog(R.id.ll_play_next);
        songSheet(0);
        MusicRun.tapInDialog(R.id.ll_add_to_queue);
        // Queue trace: a, b, c; play next inserts c after the playing a, giving a, c, b, c; add to
        // queue appends a, giving a, c, b, c, a.
        assertEquals(List.of("a.mp3", "c.mp3", "b.mp3", "c.mp3", "a.mp3"), queue());
        // Next moves from a to the c inserted right after it.
        AppRun.tap(main, R.id.iv_next);
        assertTrue(MusicPlaybackTest.playerHolds(new File(TestMedia.storage(), "Music/c.mp3")));

        songSheet(1);
        MusicRun.tapInDialog(R.id.ll_info);
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog shows b's name and its 5 s length as 00:05.
        assertEquals("b.mp3", ((TextView) info.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals("00:05", ((TextView) info.findViewById(R.id.tv_length)).getText().toString());

        songSheet(1);
        MusicRun.tapInDialog(R.id.ll_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.zendenex.mp3musicplayer.provider/"));

        // rename: blank refused; a new name renames the file and the list and Favourite follow
        File b = new File(TestMedia.storage(), "Music/b.mp3");
        songSheet(1);
        // Marks b as favourite first, so the rename below can be checked to carry Favourite over
        // to the new path.
        MusicRun.tapInDialog(R.id.iv_unfavourite);
        songSheet(1);
        MusicRun.tapInDialog(R.id.ll_rename);
        EditText rename = ShadowDialog.getLatestDialog().findViewById(R.id.et_rename);
        // A blank name sets an error on the field and leaves b.mp3 on disk.
        rename.setText("");
        MusicRun.tapInDialog(R.id.tv_ok);
        assertNotNull(rename.getError());
        assertTrue(b.exists());
        rename.setText("Song2");
        MusicRun.tapInDialog(R.id.tv_ok);
        assertFalse(b.exists());
        MusicModel renamed = null;
        // The renamed model is found by suffix; the list still has 3 entries, so rename replaces
        // the entry instead of adding one.
        for (MusicModel m : MusicDialogHelper.musicList) if (m.getMusicName().endsWith("Song2.mp3")) renamed = m;
        assertEquals(3, MusicDialogHelper.musicList.size());
        assertTrue(new File(renamed.getMusicPath()).exists());
        assertTrue(PlaylistManager.isFavourite(main, renamed.getMusicPath()));

        // delete with the confirm sheet
        songSheet(0);
        // The confirm sheet names a.mp3; after confirming, the header count drops from 3 to 2.
        MusicRun.tapInDialog(R.id.ll_delete);
        assertEquals("a.mp3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_video_name)).getText().toString());
        MusicRun.tapInDialog(R.id.tv_delete);
        assertFalse(new File(TestMedia.storage(), "Music/a.mp3").exists());
        assertEquals("All Music (2)", ((TextView) main.findViewById(R.id.tv_music_count)).getText().toString());
    }

    /** The folder sheet: queue its songs, add them to a playlist, delete them (rename is hidden for folders). */
    @Test
    public void folderSheetActions() throws Exception {
        android10.on();
        MusicPlayerMainActivity main = MusicRun.open();
        TestMedia.audio(main, "Music", "a.mp3", 5, "Blue", "Ann");
        TestMedia.audio(main, "Rock", "r1.mp3", 5, "Red", "Bob");
        TestMedia.audio(main, "Rock", "r2.mp3", 5, "Red", "Bob");
        // a.mp3 in Music, r1 and r2 in Rock, so folder row 1 holds 2 songs.
        MusicRun.place(main);
        // Playing row 0 makes the queue a, r1, r2.
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(300);
        RecyclerView folders = MusicDialogHelper.musicFolderFragment.recyclerView;
        assertEquals("2 Songs", ((TextView) MusicRun.row(folders, 1).findViewById(R.id.tv_video_count)).getText().toString());
        MusicRun.row(folders, 1).findViewById(R.id.iv_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Rock", ((TextView) sheet.findViewById(R.id.tv_folder_playlist_name)).getText().toString());
        // The rename entry is hidden on a folder's sheet.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_rename).getVisibility());
        // Play now appends the folder's two songs: a, r1, r2 plus r1, r2 gives five.
        MusicRun.tapInDialog(R.id.ll_play_now);
        assertEquals(List.of("a.mp3", "r1.mp3", "r2.mp3", "r1.mp3", "r2.mp3"), queue());
        MusicRun.row(folders, 1).findViewById(R.id.iv_more).performClick();
        // Add to queue appends the two songs again: 5 + 2 = 7.
        MusicRun.tapInDialog(R.id.ll_add_to_queue);
        assertEquals(7, MusicDialogHelper.selectedMusic.size());
        MusicRun.row(folders, 1).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.ll_add_to_playlist);
        Dialog pick = ShadowDialog.getLatestDialog();
        // Row 0 of the picker is Favourite here; done adds both Rock songs to it.
        MusicRun.row(pick.findViewById(R.id.rv_video_playlist), 0).performClick();
        MusicRun.tapInDialog(R.id.tv_done);
        assertEquals(2, PlaylistManager.countSongsInPlaylist("Favourite"));
        MusicRun.row(folders, 1).findViewById(R.id.iv_more).performClick();
        // The folder delete shows a Delete Folder sheet confirmed with tv_allow; only the Rock
        // files go.
        MusicRun.tapInDialog(R.id.ll_delete);
        assertEquals("Delete Folder", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_header)).getText().toString());
        MusicRun.tapInDialog(R.id.tv_allow);
        assertFalse(new File(TestMedia.storage(), "Rock/r1.mp3").exists());
        assertFalse(new File(TestMedia.storage(), "Rock/r2.mp3").exists());
        assertTrue(new File(TestMedia.storage(), "Music/a.mp3").exists());
        // Playlists are reloaded before counting, so the 0 shows the deleted songs also left
        // Favourite.
        PlaylistManager.loadPlaylists(main);
        assertEquals(0, PlaylistManager.countSongsInPlaylist("Favourite"));
    }

    /** More options: select all, settings, playlists (see MusicPlaylistTest), refresh. */
    @Test
    public void moreOptionsSheet() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3");
        AppRun.tap(main, R.id.iv_album_selected);
        // Select all is opened from the album page.
        AppRun.tap(main, R.id.iv_more_options);
        MusicRun.tapInDialog(R.id.ll_select_all);
        // Select all switches the pager back to page 0 and selects its 2 songs.
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("2 Selected", main.selectedCountText.getText().toString());
        AppRun.tap(main, R.id.iv_close_selected_list);
        AppRun.tap(main, R.id.iv_more_options);
        // The network stream entry is kept in the layout but invisible.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_network_stream).getVisibility());
        // The secure folder entry opens a dialog with an allow button; it is dismissed by hand
        // before the next sheet.
        MusicRun.tapInDialog(R.id.ll_secure_folder);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(main, R.id.iv_more_options);
        MusicRun.tapInDialog(R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(main, R.id.iv_more_options);
        // After a refresh and 500 ms, the progress bar is hidden and the sheet is closed.
        MusicRun.tapInDialog(R.id.ll_refresh);
        AppRun.idle(500);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sleep timer: the chosen time pauses playback at its end; the switch cancels a running timer. */
    @Test
    public void sleepTimerPausesPlayback() throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        // A 600 s song so that playback outlasts the one-minute timer.
        TestMedia.audio(main, "Music", "long.mp3", 600, "Blue", "Ann");
        MusicRun.place(main);
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(300);
        AppRun.tap(main, R.id.iv_sleep_timer);
        Dialog timer = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, timer.findViewById(R.id.iv_on_switch).getVisibility());
        ((NumberPicker) timer.findViewById(R.id.np_minutes)).setValue(1);
        MusicRun.tapInDialog(R.id.tv_ok);
        assertTrue(MusicDialogHelper.sleepTimerSet);
        assertFalse(timer.isShowing());
        // 30 s into the 60 s timer playback goes on; by 61 s in total it has paused and
        // sleepTimerSet is cleared.
        AppRun.idle(30000);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        AppRun.idle(31000);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertFalse(MusicDialogHelper.sleepTimerSet);
        // a running timer shows the off switch, which cancels it
        AppRun.tap(main, R.id.iv_play);
        AppRun.tap(main, R.id.iv_sleep_timer);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_minutes)).setValue(1);
        MusicRun.tapInDialog(R.id.tv_ok);
        AppRun.tap(main, R.id.iv_sleep_timer);
        // Reopening while a timer runs shows the picker at the 1 minute set; the on switch cancels
        // it, so playback still runs 61 s later.
        assertEquals(1, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_minutes)).getValue());
        MusicRun.tapInDialog(R.id.iv_on_switch);
        assertFalse(MusicDialogHelper.sleepTimerSet);
        AppRun.idle(61000);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
    }
}
