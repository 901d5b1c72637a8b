/*
 * Binds music tracks to RecyclerView rows and filters them by file name. It keeps two lists.
 * displayedMusic is the list the caller passed in and the one the rows show. allMusic is a private
 * copy of the full set, and every filter pass searches it. publishResults rewrites displayedMusic
 * in place, so the caller's list object follows the filter. Each bind chooses a row's icons from
 * shared selection state in MusicDialogHelper and attaches the more, tap and long-press listeners.
 */
package app.musicmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ThumbnailLoader;
import app.playback.MusicDialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class MusicListAdapter extends RecyclerView.Adapter implements Filterable {
    public boolean playlistMode;
    public Activity activity;
    public boolean multiSelect;
    public ArrayList<MusicModel> allMusic = new ArrayList();
    public OnListChangedListener listener;
    public ArrayList<MusicModel> displayedMusic;
    /**
     * Under android.widget.Filter, performFiltering runs off the UI thread and only reads
     * allMusic; publishResults runs on the UI thread and applies the result.
     */
    public final Filter filter = new Filter() {

        @Override // android.widget.Filter
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // A null or empty query restores every track from allMusic.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(allMusic);
            } else {
                // Example: the query " Rock" becomes "rock" and matches the path
                // /music/RockSong.mp3 through its file name rocksong.mp3; the directory part and
                // getMusicName are not searched.
                String lowerCase = charSequence.toString().toLowerCase().trim();
                Iterator<MusicModel> it = allMusic.iterator();
                while (it.hasNext()) {
                    MusicModel next = it.next();
                    if (new File(next.getMusicPath()).getName().toLowerCase().contains(lowerCase)) {
                        arrayList.add(next);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }
        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Clearing first removes the previously filtered rows; allMusic is untouched, so later
            // queries still see every track.
            displayedMusic.clear();
            displayedMusic.addAll((ArrayList) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView moreButton;
        public ImageView checkButton;
        public ImageView checkedButton;
        public ImageView thumbView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            thumbView = itemView.findViewById(R.id.iv_music_thumb);
            moreButton = itemView.findViewById(R.id.iv_more);
            checkButton = itemView.findViewById(R.id.iv_check);
            checkedButton = itemView.findViewById(R.id.iv_checked);
        }
    }

    public MusicListAdapter(Activity activity, ArrayList<MusicModel> displayedMusic,
                            boolean multiSelect, boolean playlistMode, OnListChangedListener listener) {
        this.activity = activity;
        this.displayedMusic = displayedMusic;
        this.multiSelect = multiSelect;
        this.playlistMode = playlistMode;
        this.listener = listener;
        // The snapshot is taken here, so tracks added later to the caller's list are not
        // searchable until setMusicList is called.
        this.allMusic = new ArrayList<>(displayedMusic);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedMusic.size();
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        MusicModel musicModel = displayedMusic.get(position);

        RequestManager requestManager = Glide.with(activity);
        Uri uri = Uri.parse("content://media/external/audio/albumart");
        // Album art is requested through ThumbnailLoader with the MediaStore album-art content URI
        // and is center-cropped into the thumbnail view.
        RequestBuilder thumb = ThumbnailLoader.loadThumbnail(displayedMusic.get(position), uri, requestManager, 0.1f);
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        thumb.apply(options).into(holder.thumbView);
        holder.titleView.setText(musicModel.getMusicName());
        holder.titleView.setSelected(true);
        // Three modes. Playlist picking shows checks from selectedMusic. Selection mode applies
        // while MusicDialogHelper.selectedMusicList is non-empty. The plain mode shows only the more
        // button.
        if (playlistMode) {
            // 8 is View.GONE and 0 is View.VISIBLE. Tracks are matched to selected ones by file
            // path, so separate MusicModel objects with equal paths count as selected.
            holder.moreButton.setVisibility(8);
            holder.checkedButton.setVisibility(8);
            holder.checkButton.setVisibility(0);
            for (int i = 0; i < MusicDialogHelper.addToPlaylistActivity.selectedMusic.size(); i++) {
                if (MusicDialogHelper.addToPlaylistActivity.selectedMusic.get(i).getMusicPath().equals(musicModel.getMusicPath())) {
                    holder.checkedButton.setVisibility(0);
                    holder.checkButton.setVisibility(8);
                    break;
                }
            }
        } else if (MusicDialogHelper.selectedMusicList.size() > 0) {
            boolean isChecked = false;
            holder.checkedButton.setVisibility(8);
            holder.checkButton.setVisibility(0);
            holder.moreButton.setVisibility(8);
            // Linear scan that stops at the first path match; this branch only runs when the
            // selection is non-empty.
            Iterator<MusicModel> it = MusicDialogHelper.selectedMusicList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getMusicPath().equals(musicModel.getMusicPath())) {
                    isChecked = true;
                    break;
                }
            }

            if (isChecked) {
                holder.checkedButton.setVisibility(0);
                holder.checkButton.setVisibility(8);
            }
        } else {
            holder.checkedButton.setVisibility(8);
            holder.checkButton.setVisibility(8);
            holder.moreButton.setVisibility(0);
        }
        // Listeners are recreated on every bind so each one carries this row's model and its
        // position at bind time.
        holder.moreButton.setOnClickListener(new MusicMoreClickListener(this, musicModel, position));
        holder.itemView.setOnClickListener(new SelectToggleListener(this, holder, musicModel, position));
        holder.itemView.setOnLongClickListener(new SelectLongClickListener(this, holder, musicModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list, parent, false);
        return new MusicViewHolder(inflate);
    }

    /**
     * Replaces the displayed list with the given object and snapshots it as the new full set; a
     * previously published filter result is lost until the filter runs again.
     */
    public void setMusicList(ArrayList<MusicModel> musicModelArrayList) {
        this.displayedMusic = musicModelArrayList;
        this.allMusic = new ArrayList<>(musicModelArrayList);
        notifyDataSetChanged();
    }

    public interface OnListChangedListener {
        void onListChanged(ArrayList<MusicModel> arrayList);
    }
}
