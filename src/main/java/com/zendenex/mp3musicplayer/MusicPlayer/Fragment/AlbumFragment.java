/*
 * Shows the distinct album names from the shared song list MusicDialogHelper.musicList in a
 * two-column grid. onCreate registers the fragment in MusicDialogHelper, and onCreateView builds
 * an empty adapter. loadAlbums then fills the adapter with sorted, unique names, so it needs
 * onCreateView to have run first, because it uses adapter and emptyView. For each row, the adapter
 * counts the matching songs and loads art through Glide. AlbumThumbLoadListener reveals a disk
 * overlay once the art loads, and AlbumFolderClickListener handles taps.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendenex.mp3musicplayer.MusicPlayer.Activity.MusicPlayerMainActivity;
import com.zendenex.mp3musicplayer.R;

import app.playback.MusicDialogHelper;

import app.runtime.support.StringDecryptor;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumFragment extends Fragment {
    public TextView emptyView;
    public AlbumAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishing this instance in a static field lets other classes call loadAlbums on it.
        MusicDialogHelper.albumFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_folder, container, false);

        emptyView = (TextView) view.findViewById(R.id.tv_no_data_found);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_folder_list);

        // The shared main activity serves as context here, not the fragment's own host.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicDialogHelper.mainActivity,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter starts empty, and rows appear only after loadAlbums replaces albumNames.
        adapter=new AlbumAdapter(MusicDialogHelper.mainActivity,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Rebuilds the album list from the whole song list. For example, albums [B, a, B] become [a,
     * B], and an empty song list shows emptyView.
     */
    public void loadAlbums()
    {
        MusicPlayerMainActivity activity=MusicDialogHelper.mainActivity;
        ArrayList<String> paths=new ArrayList<>();
        for(int i=0;i<MusicDialogHelper.musicList.size();i++)
        {
            String album=MusicDialogHelper.musicList.get(i).getMusicAlbum();
            // Duplicates are removed with a linear contains check, which is case-sensitive, so
            // "Rock" and "rock" remain separate entries even though the sort ignores case.
            if(!paths.contains(album))
            {
                paths.add(album);
            }
        }
        Collections.sort(paths, String::compareToIgnoreCase);
        adapter.albumNames=paths;
        adapter.notifyDataSetChanged();
        // The empty message depends only on whether any album name was found.
        if(paths.size()==0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    /**
     * Extends the raw RecyclerView.Adapter, so bound holders must be cast. It is an inner class so
     * that getFragment can return the enclosing fragment.
     */
    public class AlbumAdapter extends RecyclerView.Adapter {
        public ArrayList<String> albumNames=new ArrayList<>();
        public Activity context;

        public AlbumAdapter(Activity context,ArrayList<String> albumNames) {
            this.context=context;
            this.albumNames=albumNames;
        }

        // The fragment that owns this adapter
        public AlbumFragment getFragment() {
            return AlbumFragment.this;
        }

        @Override
        public int getItemCount() {
            return albumNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AlbumViewHolder viewHolder=(AlbumViewHolder) holder;
            viewHolder.nameText.setText(albumNames.get(position));

            // The song count comes from a full scan of musicList on every bind, using exact string
            // equality with the row's album name.
            int count=0;
            String albumName=albumNames.get(position);
            for(int i=0;i<MusicDialogHelper.musicList.size();i++)
            {
                if(MusicDialogHelper.musicList.get(i).getMusicAlbum().equals(albumName))
                    count+=1;
            }
            viewHolder.countText.setText(new StringBuilder().append(count).append(" Songs").toString());

            // Album art of the last song in this album
            String uri= StringDecryptor.decrypt(-104886433843042L);
            String albumNm= albumNames.get(position);
            // Each match overwrites uri, so the art comes from the last matching song in list
            // order. If nothing matches, the initial decrypted value is kept.
            for(int i=0;i<MusicDialogHelper.musicList.size();i++)
            {
                if(MusicDialogHelper.musicList.get(i).getMusicAlbum().equals(albumNm))
                {
                    Uri albumArtUri = Uri.parse(StringDecryptor.decrypt(-104890728810338L));
                    // The song's image id is appended as a path segment to the parsed base URI to
                    // form the art URI.
                    Uri uri1 = ContentUris.withAppendedId(albumArtUri, MusicDialogHelper.musicList.get(i).getMusicImageUri());
                    uri=uri1.toString();
                }
            }

            // The holder may be recycled from another row, so the disk overlay is hidden before
            // each load, and only a successful load shows it again.
            viewHolder.diskImage.setVisibility(View.GONE);
            Glide.with(context).load(uri).listener(new AlbumThumbLoadListener(AlbumAdapter.this,viewHolder)).into(viewHolder.thumbnail);

            // The click listener captures the position at bind time, which is why the RecyclerView
            // lint warning is suppressed on the parameter.
            holder.itemView.setOnClickListener(new AlbumFolderClickListener(AlbumAdapter.this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.list_album, parent, false));
        }
        public class AlbumViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail,diskImage;
            public TextView countText,nameText;
            public AlbumViewHolder(View itemView)
            {
                super(itemView);
                thumbnail=(ImageView)itemView.findViewById(R.id.iv_video_thumb);
                ImageView moreImage=(ImageView)itemView.findViewById(R.id.iv_more);
                diskImage=(ImageView)itemView.findViewById(R.id.iv_disk);
                countText=(TextView)itemView.findViewById(R.id.tv_video_count);
                nameText=(TextView)itemView.findViewById(R.id.tv_folder_playlist_name);
            }
        }
    }
}
