package app.adapters;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.VideoModel;

import app.ads.InterstitialAdManager;

/**
 * "Convert to MP3" of a video's more sheet: after the ad gate the converter opens for this video;
 * the sheet closes.
 */
public final class VideoConvertListener implements View.OnClickListener {
	public final VideoListAdapter adapter;
	public final VideoModel video;
	public final BottomSheetDialog dialog;

	public VideoConvertListener(VideoListAdapter adapter, VideoModel video, BottomSheetDialog dialog) {
		this.adapter = adapter;
		this.video = video;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		InterstitialAdManager.getInstance().showAd(adapter.activity, new OpenConverterCallback(adapter, video));
		dialog.dismiss();
	}
}
