package jobs.music;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import android.view.KeyEvent;

import com.zendenex.mp3musicplayer.Service.AudioMangeService;
import com.zendenex.mp3musicplayer.Service.MusicNotificationService;

import android.media.audiofx.Equalizer;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.zendenex.mp3musicplayer.MusicPlayer.Equalizer.DialogEqualizerFragment;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.musicmenu.ReorderCallback;
import app.playback.MusicDialogHelper;
import app.playback.PlaylistManager;
import app.media.PlaybackController;
import app.media.VideoActions;
import testutil.AppRun;
import testutil.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizerShadow.class)
public class MusicPlaybackTest {

    private static MusicPlayerMainActivity withSongs(String... names) throws Exception {
        MusicPlayerMainActivity main = MusicRun.open();
        for (String n : names) TestMedia.audio(main, "Music", n, 5, "Blue", "Ann");
        MusicRun.place(main);
        return main;
    }

    /** Whether the shared player holds this file (the path the app gave it). */
    static boolean playerHolds(File file) {
        return DataSource.toDataSource(file.getAbsolutePath()).equals(shadowOf(PlaybackController.mediaPlayer).getDataSource());
    }

    /** A tap on a song plays it, saves it as last played, fills the mini player, posts the notification. */
    @Test
    public void tapOnASongPlaysIt() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3");
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 1).performClick();
        AppRun.idle(500);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        File b = new File(TestMedia.storage(), "Music/b.mp3");
        assertTrue(playerHolds(b));
        assertEquals(b.getAbsolutePath(), main.getSharedPreferences("musicPlayerData", Context.MODE_PRIVATE)
                .getString("getLastPlayedSong", ""));
        assertEquals(View.VISIBLE, main.bottomSheetLayout.getVisibility());
        assertEquals("b.mp3", main.miniNameText.getText().toString());
        assertEquals(View.VISIBLE, main.miniPauseIcon.getVisibility());
        MusicRun.runServices();
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101);
        assertEquals("b.mp3", shadowOf(n).getContentTitle().toString());
        assertEquals(4, n.actions.length);
        // the media key service, started anew while the song plays (as the notification does when it
        // isn't running), asks for the focus; a call that takes it reaches the service, which pauses
        Robolectric.buildService(AudioMangeService.class).create();
        shadowOf(VideoActions.audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
    }

    /** The player screen, opened from the notification: play/pause, next, previous, seek, repeat modes at a track's end. */
    @Test
    public void playerScreenControlsPlayback() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3");
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 1).performClick();
        AppRun.idle(500);
        MusicRun.runServices();
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        AppRun.idle(300);
        assertEquals("b.mp3", player.musicNameText.getText().toString());
        assertEquals("Ann", player.artistNameText.getText().toString());
        assertEquals("00:05", player.endTimeText.getText().toString());

        AppRun.tap(player, R.id.iv_pause);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        AppRun.tap(player, R.id.iv_play);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        AppRun.tap(player, R.id.iv_next);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/c.mp3")));
        assertEquals("c.mp3", player.musicNameText.getText().toString());
        AppRun.tap(player, R.id.iv_previous);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/b.mp3")));

        // the screen's sheets: queue, sleep timer, equalizer, add to playlist, share
        AppRun.tap(player, R.id.iv_queue);
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_queue)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(player, R.id.iv_sleep_timer);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.np_hours));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(player, R.id.iv_equalizer);
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag("eq"));
        ((androidx.fragment.app.DialogFragment) player.getSupportFragmentManager().findFragmentByTag("eq")).dismiss();
        AppRun.tap(player, R.id.iv_playlist);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_video_playlist));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(player, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());

        player.musicSeekBar.setProgress(3000);
        shadowOf(player.musicSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.musicSeekBar);
        AppRun.idle(100);
        int at = PlaybackController.mediaPlayer.getCurrentPosition();
        assertTrue(at >= 3000 && at < 3500);

        // repeat-all icon → repeat one: the song starts again at its end
        AppRun.tap(player, R.id.iv_repeat_all);
        assertEquals(View.VISIBLE, player.repeatOneButton.getVisibility());
        AppRun.idle(2500);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/b.mp3")));
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        // repeat-one icon → repeat all: the end of the last song wraps to the first
        AppRun.tap(player, R.id.iv_repeat_one);
        AppRun.tap(player, R.id.iv_next);
        AppRun.idle(5500);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/a.mp3")));
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        // repeat-all icon → none: the end of the last song stops
        AppRun.tap(player, R.id.iv_repeat_all);
        AppRun.tap(player, R.id.iv_next);
        AppRun.tap(player, R.id.iv_next);
        AppRun.idle(5500);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/c.mp3")));
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
    }

    private static Notification notification(Context c) {
        return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private static void press(Notification n, String title) throws Exception {
        for (Notification.Action a : n.actions) {
            if (a.title.toString().equals(title)) {
                a.actionIntent.send();
                MusicRun.runServices();
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /** The notification's buttons, its dismissal, and the headset and media buttons reaching the music player. */
    @Test
    public void notificationAndMediaButtonsDriveTheMusic() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3");
        MusicRun.runServices();
        assertNotNull(AudioMangeService.mediaSession);
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(500);
        MusicRun.runServices();
        AppRun.idle(1200);
        press(notification(main), "Play");
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, main.miniPlayIcon.getVisibility());
        press(notification(main), "Play");
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        press(notification(main), "Next");
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/b.mp3")));
        assertEquals("b.mp3", shadowOf(notification(main)).getContentTitle().toString());
        press(notification(main), "Previous");
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/a.mp3")));

        // swiping the notification away while playing brings it back
        PendingIntent swipe = notification(main).deleteIntent;
        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(101);
        swipe.send();
        AppRun.idle(100);
        MusicRun.runServices();
        assertNotNull(notification(main));

        // a media key (headset / Bluetooth): the system hands it to the callback the service set on the session
        MusicRun.service(MusicNotificationService.class).mediaSessionCallback.onMediaButtonEvent(
                new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        AppRun.idle(200);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/b.mp3")));
        // headset unplugged: the song pauses
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppRun.idle(200);
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        // Close: paused and the service ends
        press(notification(main), "Play");
        press(notification(main), "Close");
        assertFalse(PlaybackController.mediaPlayer.isPlaying());
        assertTrue(shadowOf(MusicRun.service(MusicNotificationService.class)).isStoppedBySelf());
    }

    private static MusicPlayerActivity playerScreen(Context c) throws Exception {
        MusicRun.runServices();
        Intent open = shadowOf(notification(c).contentIntent).getSavedIntent();
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        AppRun.idle(300);
        return player;
    }

    /** The heart on the music home's player, the player screen and the song sheet; every live screen follows. */
    @Test
    public void heartsAddAndRemoveTheSongFromFavourite() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3");
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(500);
        String a = new File(TestMedia.storage(), "Music/a.mp3").getAbsolutePath();
        AppRun.tap(main, R.id.iv_fav_deselected);
        assertTrue(PlaylistManager.isFavourite(main, a));
        assertEquals(View.VISIBLE, main.favSelectedIcon.getVisibility());
        MusicPlayerActivity player = playerScreen(main);
        assertEquals(View.VISIBLE, player.favSelectIcon.getVisibility());
        AppRun.tap(player, R.id.iv_fav_selected);
        assertFalse(PlaylistManager.isFavourite(main, a));
        assertEquals(View.VISIBLE, main.favDeselectedIcon.getVisibility());
        assertEquals(View.GONE, main.favSelectedIcon.getVisibility());
        // the song sheet of the list row
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).findViewById(R.id.iv_more).performClick();
        MusicRun.tapInDialog(R.id.iv_unfavourite);
        assertTrue(PlaylistManager.isFavourite(main, a));
        assertEquals(View.VISIBLE, player.favSelectIcon.getVisibility());
        assertEquals(View.VISIBLE, main.favSelectedIcon.getVisibility());
        // rule: dropping the whole Favourite list while its song plays resets the hearts
        PlaylistManager.removeFromPlaylist(main, "Favourite", null);
        assertFalse(PlaylistManager.isFavourite(main, a));
        assertEquals(View.VISIBLE, main.favDeselectedIcon.getVisibility());
        assertEquals(View.VISIBLE, player.favDeselectIcon.getVisibility());
    }

    /** The equalizer on the player's session: bands, presets, on/off, close; reopening and the next track keep it. */
    @Test
    public void equalizerWorksOnThePlayersSession() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3");
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(500);
        AppRun.tap(main, R.id.iv_equalizer);
        DialogEqualizerFragment eq = (DialogEqualizerFragment) main.getSupportFragmentManager().findFragmentByTag("eq");
        View v = eq.getView();
        Equalizer fx = MusicDialogHelper.equalizer;
        assertNotNull(fx);
        // the first open keeps the device's own levels and shows them
        assertEquals(300, fx.getBandLevel((short) 2));
        assertEquals(1800, ((SeekBar) v.findViewById(2)).getProgress());
        assertEquals("60Hz", ((TextView) v.findViewById(R.id.textView1)).getText().toString());
        assertEquals("14000Hz", ((TextView) v.findViewById(R.id.textView5)).getText().toString());
        Spinner presets = v.findViewById(R.id.equalizer_preset_spinner);
        assertEquals(11, presets.getAdapter().getCount());
        assertEquals("Custom", presets.getAdapter().getItem(0));
        assertEquals("Rock", presets.getAdapter().getItem(10));
        // starts off, the switch too; the off icon turns it on
        assertFalse(fx.getEnabled());
        assertFalse(((CompoundButton) v.findViewById(R.id.equalizer_switch)).isChecked());
        v.findViewById(R.id.iv_eq_off).performClick();
        assertTrue(fx.getEnabled());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_eq_on).getVisibility());
        // a preset label
        v.findViewById(R.id.tv_rock).performClick();
        assertEquals(9, fx.getCurrentPreset());
        assertEquals(10, presets.getSelectedItemPosition());
        // a band bar: dragging turns the choice to Custom and sets the band
        SeekBar band = v.findViewById(0);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(band).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(band);
        band.setProgress(band.getMax());
        assertEquals(0, presets.getSelectedItemPosition());
        assertEquals(1500, fx.getBandLevel((short) 0));
        v.findViewById(R.id.tv_jazz).performClick();
        v.findViewById(R.id.rl_mian).performClick();
        AppRun.idle(300);
        assertFalse(eq.isAdded());
        // reopening applies the chosen preset, not the next one, on a new effect in place of the first
        Equalizer first = MusicDialogHelper.equalizer;
        AppRun.tap(main, R.id.iv_equalizer);
        assertThrows(IllegalStateException.class, first::getEnabled);
        assertEquals(7, MusicDialogHelper.equalizer.getCurrentPreset());
        assertTrue(MusicDialogHelper.equalizer.getEnabled());
        // the next track (a new player) gets a new effect with the same settings
        Equalizer before = MusicDialogHelper.equalizer;
        AppRun.tap(main, R.id.iv_next);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/b.mp3")));
        assertNotSame(before, MusicDialogHelper.equalizer);
        assertTrue(MusicDialogHelper.equalizer.getEnabled());
        assertEquals(7, MusicDialogHelper.equalizer.getCurrentPreset());
        // a device that refuses the effect: the dialog still closes
        DeviceEqualizerShadow.refuse = true;
        try {
            AppRun.tap(main, R.id.iv_equalizer);
            eq = (DialogEqualizerFragment) main.getSupportFragmentManager().findFragmentByTag("eq");
            eq.dismiss();
            AppRun.idle(300);
            assertFalse(eq.isAdded());
        } finally {
            DeviceEqualizerShadow.refuse = false;
        }
    }

    /** The music home's player sheet: the mini bar opens it; a missing file is skipped; previous stops at the first; the queue. */
    @Test
    public void queueAndPlaybackRules() throws Exception {
        MusicPlayerMainActivity main = withSongs("a.mp3", "b.mp3", "c.mp3", "d.mp3");
        MusicRun.row(MusicDialogHelper.musicListFragment.recyclerView, 0).performClick();
        AppRun.idle(300);
        AppRun.tap(main, R.id.ll_player_mini_click);
        AppRun.idle(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, main.miniPlayerLayout.getVisibility());
        assertTrue(new File(TestMedia.storage(), "Music/b.mp3").delete());
        AppRun.tap(main, R.id.iv_next);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/c.mp3")));
        assertEquals(3, MusicDialogHelper.selectedMusic.size());
        AppRun.tap(main, R.id.iv_previous);
        AppRun.tap(main, R.id.iv_previous);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/a.mp3")));
        assertEquals(0, MusicDialogHelper.selectedIndex);

        AppRun.tap(main, R.id.iv_queue);
        Dialog queue = ShadowDialog.getLatestDialog();
        RecyclerView rows = queue.findViewById(R.id.rv_queue);
        assertEquals(3, rows.getAdapter().getItemCount());
        MusicRun.row(rows, 0).findViewById(R.id.iv_remove).performClick();
        assertEquals("Can't remove playing video.", ShadowToast.getTextOfLatestToast());
        MusicRun.row(rows, 1).findViewById(R.id.iv_remove).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        // a drag of the playing row below the other: the move, then the drop
        RecyclerView.ViewHolder first = rows.getChildViewHolder(MusicRun.row(rows, 0));
        ReorderCallback drag = new ReorderCallback(main.miniPlayerHelper);
        drag.onMove(rows, first, rows.getChildViewHolder(MusicRun.row(rows, 1)));
        drag.clearView(rows, first);
        assertEquals("d.mp3", MusicDialogHelper.selectedMusic.get(0).getMusicName());
        assertEquals(1, MusicDialogHelper.selectedIndex);
        MusicRun.row(rows, 0).performClick();
        AppRun.idle(300);
        assertTrue(playerHolds(new File(TestMedia.storage(), "Music/d.mp3")));
        assertFalse(queue.isShowing());
        // close on the mini bar: forgotten and stopped
        main.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        AppRun.idle(500);
        AppRun.tap(main, R.id.iv_close_mini);
        assertEquals(View.GONE, main.bottomSheetLayout.getVisibility());
        assertEquals(null, PlaybackController.mediaPlayer);
        assertEquals("", main.getSharedPreferences("musicPlayerData", Context.MODE_PRIVATE).getString("getLastPlayedSong", "x"));
    }
}
