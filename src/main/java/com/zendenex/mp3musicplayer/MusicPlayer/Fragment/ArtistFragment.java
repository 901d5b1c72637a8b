/*
 * Shows the distinct artist names from MusicDialogHelper.musicList in a two-column grid. onCreate
 * registers the fragment in MusicDialogHelper, and onCreateView creates an empty adapter.
 * loadArtists, which depends on onCreateView having set adapter and emptyView, replaces the list
 * with sorted, unique names. Each bound row counts the songs by that artist, loads art from the
 * last matching song with a placeholder, and attaches an ArtistClickListener.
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

public class ArtistFragment extends Fragment {
    public TextView emptyView;
    public ArtistAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storing the instance statically lets other classes reach loadArtists.
        MusicDialogHelper.artistFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_folder, container, false);

        emptyView = (TextView) view.findViewById(R.id.tv_no_data_found);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_folder_list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MusicDialogHelper.mainActivity,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Empty until loadArtists assigns artistNames.
        adapter=new ArtistAdapter(MusicDialogHelper.mainActivity,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * For example, artists [Zed, amy, Zed] become [amy, Zed], and with no songs the empty message
     * is shown.
     */
    public void loadArtists()
    {
        MusicPlayerMainActivity activity=MusicDialogHelper.mainActivity;
        ArrayList<String> paths=new ArrayList<>();
        for(int i=0;i<MusicDialogHelper.musicList.size();i++)
        {
            String artist=MusicDialogHelper.musicList.get(i).getMusicArtist();
            // The duplicate check is case-sensitive, while the sort below ignores case.
            if(!paths.contains(artist))
            {
                paths.add(artist);
            }
        }
        Collections.sort(paths, String::compareToIgnoreCase);
        adapter.artistNames=paths;
        adapter.notifyDataSetChanged();
        if(paths.size()==0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    public class ArtistAdapter extends RecyclerView.Adapter {
        public ArrayList<String> artistNames;
        public Activity context;

        public ArtistAdapter(Activity context,ArrayList<String> artistNames) {
            this.context=context;
            this.artistNames=artistNames;
        }

        @Override
        public int getItemCount() {
            return artistNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ArtistViewHolder viewHolder=(ArtistViewHolder) holder;
            viewHolder.nameText.setText(artistNames.get(position));

            int count=0;
            String artistName=artistNames.get(position);
            // Counts by exact equality over the whole song list on each bind.
            for(int i=0;i<MusicDialogHelper.musicList.size();i++)
            {
                if(MusicDialogHelper.musicList.get(i).getMusicArtist().equals(artistName))
                    count+=1;
            }
            viewHolder.countText.setText(new StringBuilder().append(count).append(" Songs").toString());

            // Album art of the last song by this artist
            String uri=StringDecryptor.decrypt(-105131246978914L);
            String artistNm=artistNames.get(position);
            // Later matches overwrite earlier ones, so the last song by this artist supplies the
            // art. If none matches, the initial decrypted value remains.
            for(int i=0;i<MusicDialogHelper.musicList.size();i++)
            {
                if(MusicDialogHelper.musicList.get(i).getMusicArtist().equals(artistNm))
                {
                    Uri albumArtUri = Uri.parse(StringDecryptor.decrypt(-105118362077026L));
                    Uri uri1 = ContentUris.withAppendedId(albumArtUri, MusicDialogHelper.musicList.get(i).getMusicImageUri());
                    uri=uri1.toString();
                }
            }

            // The artist placeholder appears while loading, and unlike album tiles, no listener or
            // overlay is involved.
            Glide.with(context).load(uri).placeholder(R.drawable.icon_artist_ph).into(viewHolder.thumbnail);

            // Position is captured at bind time for the click action.
            holder.itemView.setOnClickListener(new ArtistClickListener(ArtistAdapter.this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArtistViewHolder(LayoutInflater.from(context).inflate(R.layout.list_artist, parent, false));
        }
        public class ArtistViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView countText,nameText;
            public ArtistViewHolder(View itemView)
            {
                super(itemView);
                thumbnail=(ImageView)itemView.findViewById(R.id.iv_video_thumb);
                ImageView moreImage=(ImageView)itemView.findViewById(R.id.iv_more);
                countText=(TextView)itemView.findViewById(R.id.tv_video_count);
                nameText=(TextView)itemView.findViewById(R.id.tv_folder_playlist_name);
            }
        }
    }
}
