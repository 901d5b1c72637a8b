/*
 * Shows the play queue inside a dialog as a RecyclerView list. Each row gets a Glide thumbnail,
 * the song name and a remove button. Row taps go to PlayQueueItemListener, and remove taps go to
 * RemoveQueueItemListener, which rebuilds the queue and pushes it back through updateQueue
 * together with the playing path.
 */
package app.musicmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import app.listeners.ThumbnailLoader;
import app.playback.MusicDialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import java.util.ArrayList;

public class QueueAdapter extends RecyclerView.Adapter implements ReorderCallback.ReorderHost {

    public Activity activity;
    public ArrayList<MusicModel> items;
    /**
     * Path of the playing song. RemoveQueueItemListener compares against it before allowing a
     * removal.
     */
    public String currentPath;
    /**
     * The queue dialog, which is dismissed when a row is tapped to play.
     */
    public Dialog dialog;

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueViewHolder vh = (QueueViewHolder) holder;
        MusicModel item = items.get(position);
        RequestManager glide = Glide.with(activity);
        // Base content URI for album art. It is passed to ThumbnailLoader with the song, the Glide
        // manager and 0.1f, and centerCrop then fills the thumbnail view.
        Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
        RequestBuilder thumbnail = ThumbnailLoader.loadThumbnail(items.get(position), albumArtUri, glide, 0.1f);
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        thumbnail.apply(options).into(vh.thumb);
        vh.title.setText(item.getMusicName());
        vh.title.setSelected(true);
        // Colours are reset to white on every bind because a recycled row may still carry the
        // highlight from another position.
        vh.title.setTextColor(Color.WHITE);
        vh.removeButton.setColorFilter(Color.WHITE);
        // Both tests are needed because the same path can appear several times in the queue, and
        // only the copy at selectedIndex is the one playing. For example, in [A, B, A] playing
        // index 2, only the third row is tinted. selectedIndex must be valid for selectedMusic.
        if (item.getMusicPath().equals(MusicDialogHelper.selectedMusic.get(MusicDialogHelper.selectedIndex).getMusicPath()) && position == MusicDialogHelper.selectedIndex) {
            vh.title.setTextColor(activity.getResources().getColor(R.color.app_theme_color));
        }
        // The listeners capture the position at bind time. updateQueue rebinds every row, so these
        // positions stay current after a removal.
        vh.itemView.setOnClickListener(new PlayQueueItemListener(this, position));
        vh.removeButton.setOnClickListener(new RemoveQueueItemListener(this, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_queue_music_list, parent, false);
        return new QueueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public QueueAdapter(Activity activity, ArrayList<MusicModel> items, String currentPath, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.currentPath = currentPath;
        this.dialog = dialog;
    }

    /**
     * Replaces the list reference instead of copying it, and redraws all rows.
     */
    public void updateQueue(ArrayList<MusicModel> newItems, String path) {
        items = newItems;
        currentPath = path;
        notifyDataSetChanged();
    }

    public class QueueViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;
        public ImageView removeButton;
        public QueueViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            thumb = (ImageView) itemView.findViewById(R.id.iv_video_thumb);
            removeButton = (ImageView) itemView.findViewById(R.id.iv_remove);
            ImageView moveHandle = (ImageView) itemView.findViewById(R.id.iv_move);
        }
    }
}
