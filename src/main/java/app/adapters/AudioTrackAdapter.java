/*
 * Lists either the audio tracks or the subtitle tracks of the video being played, and the
 * constructor flag chooses which list is used. It also marks the row whose id matches the track
 * the player reports as current. Row clicks go to a separate listener class for each mode, and
 * each listener gets the adapter and the chosen track. The player is read through the static
 * VideoActions.videoPlayerActivity. So the check mark can only appear while that activity exists
 * and is not destroyed.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.VideoActions;

import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.Model.TrackModel;

import java.util.ArrayList;

public class AudioTrackAdapter extends RecyclerView.Adapter<AudioTrackAdapter.AudioTrackHolder> {
    public Activity activity;
    public ArrayList<TrackModel> audioTracks;
    public ArrayList<TrackModel> subtitleTracks;
    /**
     * Fixed at construction. True binds rows from audioTracks and false binds rows from
     * subtitleTracks. This adapter never reads the other list, but the chosen list must not be
     * null because getItemCount calls size on it.
     */
    public boolean showAudioTracks;

    public AudioTrackAdapter(Activity activity, ArrayList<TrackModel> arrayList, ArrayList<TrackModel> arrayList2, boolean z) {
        this.activity = activity;
        this.audioTracks = arrayList;
        this.subtitleTracks = arrayList2;
        this.showAudioTracks = z;
    }

    @Override
    public int getItemCount() {
        if (this.showAudioTracks) {
            return this.audioTracks.size();
        }
        return this.subtitleTracks.size();
    }

    @Override
    public void onBindViewHolder(AudioTrackHolder audioTrackHolder, @SuppressLint({"RecyclerView"}) int i) {
        AudioTrackHolder audioTrackHolder2 = audioTrackHolder;
        // Each bind first resets the row to unchecked (8 is View.GONE, 0 is View.VISIBLE). A
        // recycled holder keeps the icons of the row it last showed, so this reset is needed.
        audioTrackHolder2.checkedView.setVisibility(8);
        audioTrackHolder2.checkView.setVisibility(0);
        if (this.showAudioTracks) {
            final TrackModel trackModel = this.audioTracks.get(i);
            // Mark the audio track the player is currently using
            if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed() && VideoActions.videoPlayerActivity.mediaPlayer.getAudioTrack() == trackModel.getId()) {
                audioTrackHolder2.checkedView.setVisibility(0);
                audioTrackHolder2.checkView.setVisibility(8);
            }
            audioTrackHolder2.titleView.setText(trackModel.getName());
            // Unlike the subtitle branch, the audio listener is also given the bound position.
            // That position stays fixed until the row is bound again.
            audioTrackHolder2.itemView.setOnClickListener(new AudioTrackItemListener(this, trackModel, i));
        } else {
            final TrackModel trackModel2 = this.subtitleTracks.get(i);
            // Mark the subtitle track the player is currently using
            if (VideoActions.videoPlayerActivity != null && !VideoActions.videoPlayerActivity.isDestroyed() && VideoActions.videoPlayerActivity.mediaPlayer.getSpuTrack() == trackModel2.getId()) {
                audioTrackHolder2.checkedView.setVisibility(0);
                audioTrackHolder2.checkView.setVisibility(8);
            }
            audioTrackHolder2.titleView.setText(trackModel2.getName());
            audioTrackHolder2.itemView.setOnClickListener(new AudioSubtitleItemListener(this, trackModel2));
        }
    }

    @Override
    public AudioTrackHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both modes share one row layout. Only the list the rows read from differs.
        return new AudioTrackHolder(LayoutInflater.from(this.activity).inflate(R.layout.audio_sub_list, viewGroup, false));
    }

    /**
     * Holds the title and the two check icons. After onBindViewHolder, exactly one of checkedView
     * and checkView is visible.
     */
    public class AudioTrackHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkedView;
        public ImageView checkView;

        public AudioTrackHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_audio_track_name);
            this.checkedView = (ImageView) view.findViewById(R.id.iv_checked);
            this.checkView = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
