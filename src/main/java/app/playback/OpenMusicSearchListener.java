package app.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicSearchActivity;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;

/**
 * The search button of the music main screen: after the interstitial it opens the music search
 * over the whole library (MusicDialogHelper.musicList).
 */
public final class OpenMusicSearchListener implements View.OnClickListener, InterstitialAdManager.DialogInputCallback {
    public final MusicPlayerMainActivity activity;

    public OpenMusicSearchListener(MusicPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InterstitialAdManager.getInstance().showAd(activity, this);
    }

    @Override
    public final void onInput(String str) {
        // MusicSearchActivity reads a serializable "searchMusicList" from the "BUNDLE" extra. A
        // copy is passed, so the search never changes the shared library list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchMusicList", new ArrayList<>(MusicDialogHelper.musicList));
        activity.startActivity(new Intent(activity, MusicSearchActivity.class).putExtra("BUNDLE", bundle));
    }
}
