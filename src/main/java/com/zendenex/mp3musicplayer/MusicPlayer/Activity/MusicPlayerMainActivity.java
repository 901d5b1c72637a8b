/*
 * Runs the music library screen: a four-page ViewPager of song list, folders, albums and artists,
 * plus a bottom sheet that holds a mini player and a full player. onCreate binds the views and
 * wires the listeners, then after 100 ms builds the pager and starts LoadMusicTask, which queries
 * MediaStore, publishes a sorted list and restores the last-played song. State is shared through
 * static fields imported from MusicDialogHelper and PlaybackController, such as musicList,
 * selectedMusicList, selectedIndex and mediaPlayer, and mainActivity points at this instance so
 * the static tasks can reach its views. A non-empty selectedMusicList means selection mode, and
 * deleting a selection ends in onActivityResult with a rescan and reload. refreshPlayerUi copies
 * the mediaPlayer state into the player widgets.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Activity;

import static app.media.PlaybackController.mediaPlayer;
import static app.media.PlaybackController.playbackActive;
import static app.media.VideoActions.formatDuration;
import static app.playback.MusicDialogHelper.albumFragment;
import static app.playback.MusicDialogHelper.selectedMusicList;
import static app.playback.MusicDialogHelper.artistFragment;
import static app.playback.MusicDialogHelper.playMode;
import static app.playback.MusicDialogHelper.getMediaUris;
import static app.playback.MusicDialogHelper.mainActivity;
import static app.playback.MusicDialogHelper.musicFolderFragment;
import static app.playback.MusicDialogHelper.musicList;
import static app.playback.MusicDialogHelper.musicListFragment;
import static app.playback.MusicDialogHelper.playlistFolderListActivity;
import static app.playback.MusicDialogHelper.equalizerEnabled;
import static app.playback.MusicDialogHelper.selectedIndex;
import static app.playback.MusicDialogHelper.selectedMusic;
import static app.playback.MusicDialogHelper.musicLoading;
import static app.playback.MusicDialogHelper.sleepTimerSet;
import static app.runtime.support.StringDecryptor.decrypt;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.TabPagerAdapter;
import app.dialogs.DialogLayoutHelper;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener4;
import app.listeners.ActionClickListener5;
import app.listeners.ActionClickListener6;
import app.listeners.ActionClickListener7;
import app.listeners.ActivityActionClickListener;
import app.listeners.BottomSheetClickListener;
import app.listeners.ControlClickListener;
import app.listeners.ControlClickListener2;
import app.listeners.DialogActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.DispatchClickListener;
import app.listeners.DispatchClickListener2;
import app.listeners.MainClickListener;
import app.listeners.MainSheetCallback;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.NoOpClickListener2;
import app.listeners.NoOpClickListener3;
import app.listeners.PlayMusicClickListener;
import app.listeners.PlayerActionClickListener;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerClickListener3;
import app.listeners.PlayerControlClickListener;
import app.listeners.PlayerControlsClickListener;
import app.listeners.PlaybackClickListener;
import app.listeners.PlaylistSheetClickListener;
import app.listeners.ProgressSeekBarListener;
import app.listeners.RemoveFromVaultClickListener;
import app.listeners.RenameResultCallback;
import app.listeners.ScanCompletionListener;
import app.listeners.SettingsClickListener;
import app.listeners.ThumbnailLoader;
import app.listeners.ToolbarClickListener;
import app.listeners.ToolbarClickListener2;
import app.listeners.ToolbarClickListener3;
import app.musicmenu.QueueAdapter;
import app.playback.AdManager;
import app.playback.MiniPlayerClickListener;
import app.playback.OpenMusicSearchListener;
import app.playback.MusicDialogHelper;
import app.playback.PlaybackController;
import app.playback.PlaylistManager;
import app.playback.PlaylistStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.AlbumFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.ArtistFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicFolderFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Fragment.MusicListFragment;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;
import com.zendenex.mp3musicplayer.VideoPlayer.PasswordView.ConstantsPassword;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MusicPlayerMainActivity extends AppCompatActivity
{
    /**
     * Page index of the song list tab, which is the target when back is pressed on any other page.
     */
    public static final int DEFAULT_INDEX=0;
    public LinearLayout musicTabLayout;
    public LinearLayout folderTabLayout;
    public LinearLayout albumTabLayout;
    public LinearLayout artistTabLayout;
    public ImageView albumIcon;
    public ImageView artistIcon;
    public ImageView folderIcon;
    public ImageView videoIcon;
    public ImageView moreOptionsIcon;
    public ImageView searchIcon;
    public ImageView sortIcon;
    public ImageView moreSelectedListIcon;
    public ImageView deleteListIcon;
    public TextView selectedCountText;
    public ImageView closeSelectedListIcon;
    public LinearLayout selectedListLayout;
    public LinearLayout headerLayout;
    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    //////////////Mini Player Layout//////////////////////:
   public RelativeLayout bottomSheetLayout;
    public RelativeLayout playerViewLayout;
    public RelativeLayout miniPlayerLayout;
    /**
     * May be null, so both refreshPlayerUi and LoadMusicTask.onPostExecute check it before pushing
     * the queue into it.
     */
    public QueueAdapter miniPlayerHelper;
    public MusicModel musicModel;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView favDeselectedIcon;
    public ImageView favSelectedIcon;
    public ImageView nextButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView previousButton;
    public ImageView queueButton;
    public ImageView musicThumb;
    public TextView musicNameText;
    public TextView endTimeText;
    public TextView startTimeText;
    /**
     * While true, refreshPlayerUi leaves the seek bar's max and progress alone so it does not
     * fight a drag in progress.
     */
    public boolean isSeeking;
    public SeekBar musicSeekBar;
    public ImageView sleepTimerIcon;
    public ImageView playlistIcon;
    public ImageView repeatOneIcon;
    public ImageView repeatAllIcon;
    public ImageView shuffleIcon;
    public TextView artistNameText;
    public ImageView shareIcon;
    public ImageView equalizerIcon;
    public ImageView backIcon;
    public ImageView miniNextIcon;
    public ImageView miniPlayIcon;
    public ImageView miniPauseIcon;
    public TextView miniDurationText;
    public TextView miniNameText;
    public ImageView miniThumb;
    public ImageView miniCloseIcon;
    public ImageView videoPlayerIcon;
    public LinearLayout miniPlayerClickLayout;
    public String pendingName;
    /**
     * Registered in the constructor because androidx requires result launchers to be registered
     * before the activity reaches STARTED; results go to RenameResultCallback.
     */
    public ActivityResultLauncher<IntentSenderRequest> renameLauncher;
    /**
     * Runs before onCreate, which is early enough for registerForActivityResult.
     */
    public MusicPlayerMainActivity(){
        this.renameLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RenameResultCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1234 is the one DeleteMusicTask passes to startIntentSenderForResult for
        // the MediaStore delete confirmation.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1234){
            // Only a confirmed delete continues; a cancelled dialog leaves the selection and the
            // lists as they were.
            if(resultCode== RESULT_OK){
                //Delete request was allowed successfully
                for(MusicModel music:selectedMusicList){
                    File filePath=new File(music.getMusicPath());
                    MediaScannerConnection.scanFile(MusicPlayerMainActivity.this,
                            new String[]{filePath.getAbsolutePath()},
                            null,
                            new ScanCompletionListener(MusicPlayerMainActivity.this));
                }
                // Clearing the selection leaves selection mode, then playlists are pruned of
                // missing songs before the full reload re-queries the library.
                selectedMusicList=new ArrayList<>();
                PlaylistManager.removeMissingSongs(MusicPlayerMainActivity.this);
                LoadMusicTask loadMusicTask = new LoadMusicTask(MusicPlayerMainActivity.this);
                loadMusicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }else if (requestCode == 500) {
            // Null data takes the else branch and runs this activity's back handling instead.
            if (data != null) {
                Uri treeUri = data.getData();
                if(treeUri!=null) {
                    // Persist access to the selected folder
                    getContentResolver().takePersistableUriPermission(treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The tree is saved through ConstantsPassword only when it equals this one
                    // exact URI string; any other choice is persisted but not stored.
                    if (treeUri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FMusicVideoPlayer")) {
                        ConstantsPassword.setFileTree(this, treeUri.toString());
                    }
                }
            }
            else{
                onBackPressed();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // BottomSheetBehavior state 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED, so back first
        // shrinks an open full player to the mini player.
        if(bottomSheetBehavior.getState()==3) {
            bottomSheetBehavior.setState(4);
        }
        else {
            // Next, any page other than the song list returns to it; only on the song list do
            // selection mode and the default back action apply.
            if (viewPager.getCurrentItem() != DEFAULT_INDEX) {
                viewPager.setCurrentItem(DEFAULT_INDEX);
            } else {
                // A non-empty selectedMusicList means selection mode. Clearing it restores the normal
                // header and hides the selection bar.
                if (MusicDialogHelper.selectedMusicList.size()>0) {
                    MusicDialogHelper.selectedMusicList = new ArrayList<>();
                    MusicDialogHelper.musicListFragment.refreshMusicList();
                    headerLayout.setVisibility(View.VISIBLE);
                    selectedListLayout.setVisibility(View.GONE);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each of them returns
        // null.
        setContentView(R.layout.activity_music_player_main);

        // Published first so static code such as LoadMusicTask and DeleteMusicTask can reach this
        // activity's views through MusicDialogHelper.mainActivity.
        mainActivity=MusicPlayerMainActivity.this;
        albumIcon=findViewById(R.id.iv_album_selected);
        artistIcon=findViewById(R.id.iv_artist_selected);
        folderIcon=findViewById(R.id.iv_folder_selected);
        videoIcon=findViewById(R.id.iv_video_selected);
        moreOptionsIcon=findViewById(R.id.iv_more_options);
        searchIcon=findViewById(R.id.iv_search);
        sortIcon=findViewById(R.id.iv_sort);
        musicTabLayout =findViewById(R.id.ll_music_selected);
        folderTabLayout =findViewById(R.id.ll_folder_selected);
        albumTabLayout =findViewById(R.id.ll_album_selected);
        artistTabLayout =findViewById(R.id.ll_artist_selected);
        moreSelectedListIcon=findViewById(R.id.iv_more_selected_list);
        deleteListIcon =findViewById(R.id.iv_delete_list);
        selectedCountText =findViewById(R.id.tv_video_selected_count);
        closeSelectedListIcon =findViewById(R.id.iv_close_selected_list);
        selectedListLayout =findViewById(R.id.ll_selected_list_icon);
        headerLayout =findViewById(R.id.ll_header);
        progressBar=findViewById(R.id.pb_progress);
        tabLayout = findViewById(R.id.tab_layout);
        // The TabLayout is hidden; the four icon rows below act as the visible tabs, while the
        // TabLayout is still linked to the pager in the delayed runnable.
        tabLayout.setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewpager);
        RelativeLayout cardBanner=findViewById(R.id.cardBAnner);
        // AdManager receives both the banner container and its card wrapper.
        AdManager.getInstance().showBanner(this,findViewById(R.id.admobBanner),
                cardBanner);
        favDeselectedIcon=findViewById(R.id.iv_fav_deselected);
        favSelectedIcon=findViewById(R.id.iv_fav_selected);
        nextButton=findViewById(R.id.iv_next);
        playButton=findViewById(R.id.iv_play);
        pauseButton=findViewById(R.id.iv_pause);
        previousButton=findViewById(R.id.iv_previous);
        queueButton=findViewById(R.id.iv_queue);
        endTimeText=findViewById(R.id.tv_end);
        startTimeText=findViewById(R.id.tv_start);
        musicSeekBar=findViewById(R.id.sb_music);
        sleepTimerIcon=findViewById(R.id.iv_sleep_timer);
        playlistIcon=findViewById(R.id.iv_playlist);
        repeatOneIcon =findViewById(R.id.iv_repeat_one);
        repeatAllIcon =findViewById(R.id.iv_repeat_all);
        shuffleIcon =findViewById(R.id.iv_shuffle);
        artistNameText=findViewById(R.id.tv_artist_name);
        musicNameText=findViewById(R.id.tv_music_name);
        musicThumb=findViewById(R.id.iv_music_thumb);
        shareIcon=findViewById(R.id.iv_share);
        equalizerIcon=findViewById(R.id.iv_equalizer);
        backIcon=findViewById(R.id.iv_music_player_back);
        miniNextIcon=findViewById(R.id.iv_mini_next);
        miniPlayIcon=findViewById(R.id.iv_play_mini);
        miniPauseIcon=findViewById(R.id.iv_pause_mini);
        miniDurationText=findViewById(R.id.tv_duration_mini);
        miniNameText=findViewById(R.id.tv_name_mini);
        miniThumb=findViewById(R.id.iv_video_thumb_mini);
        miniCloseIcon=findViewById(R.id.iv_close_mini);
        videoPlayerIcon=findViewById(R.id.iv_video_player);
        miniPlayerClickLayout=findViewById(R.id.ll_player_mini_click);
        //////////////////////////////Bottomsheet

        bottomSheetLayout=findViewById(R.id.fl_bottom_sheet);
        playerViewLayout=findViewById(R.id.rl_player_view);
        miniPlayerLayout=findViewById(R.id.rl_mini_player);
        // The player sheet starts hidden and collapsed (state 4); it becomes visible only once a
        // last-played song is found by LoadMusicTask or refreshPlayerUi.
        bottomSheetLayout.setVisibility(View.GONE);
        bottomSheetBehavior=BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setState(4);
        miniPlayerLayout.setVisibility(View.GONE);
        // MainSheetCallback follows the sheet's state changes between the mini and full player.
        bottomSheetBehavior.addBottomSheetCallback(new MainSheetCallback(this));
        // Selecting the TextView is what lets a marquee ellipsize scroll a long title.
        musicNameText.setSelected(true);
        shareIcon.setOnClickListener(new PlayMusicClickListener(this));
        shuffleIcon.setOnClickListener(new ToolbarClickListener2(this, 0));
        repeatOneIcon.setOnClickListener(new PlayerActionClickListener(this, 1));
        repeatAllIcon.setOnClickListener(new PlaybackClickListener(this, 1));
        favDeselectedIcon.setOnClickListener(new DispatchClickListener(this, 1));
        favSelectedIcon.setOnClickListener(new PlayerClickListener(this, 1));
        playlistIcon.setOnClickListener(new ActionClickListener4(this, 1));
        queueButton.setOnClickListener(new DispatchClickListener2(this, 1));
        playButton.setOnClickListener(new PlayerControlsClickListener(this, 1));
        pauseButton.setOnClickListener(new ActionClickListener2(this, 1));
        nextButton.setOnClickListener(new MenuClickListener(this, 1));
        previousButton.setOnClickListener(new ActionClickListener6(this, 0));
        sleepTimerIcon.setOnClickListener(new ActivityActionClickListener(this, 0));
        miniNextIcon.setOnClickListener(new MiniPlayerClickListener(this, 1));
        miniPlayIcon.setOnClickListener(new RemoveFromVaultClickListener(this, 0));
        miniPauseIcon.setOnClickListener(new ActionClickListener3(this, 0));
        miniCloseIcon.setOnClickListener(new ActionClickListener(this, 0));
        videoPlayerIcon.setOnClickListener(new ToolbarClickListener(this, 0));
        miniPlayerClickLayout.setOnClickListener(new NavigationClickListener(this, 0));
        playerViewLayout.setOnClickListener(NoOpClickListener3.musicInstance);
        backIcon.setOnClickListener(new PlayerControlClickListener(this, 1));

        // Set play/pause button state
        try {
            // Shows the pause buttons only when playbackActive is false and a mediaPlayer exists
            // and is playing; the try covers isPlaying throwing on a player in a bad state.
            updatePlayPauseButtons(!playbackActive && mediaPlayer != null && mediaPlayer.isPlaying());
        }catch (Exception e){
            e.printStackTrace();
        }
        backIcon.setOnClickListener(new PlayerClickListener3(this, 1));
        musicSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        equalizerIcon.setOnClickListener(new ActionClickListener5(this, 1));
        // The 100 ms delay lets the first frame draw before the fragments are created and the
        // music query starts.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //load music Data:-
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                // Fragments and titles are added in page order, so position 0 is the song list, 1
                // folders, 2 albums and 3 artists, which onPageSelected relies on.
                pagerAdapter.fragments.add(new MusicListFragment());
                pagerAdapter.titles.add("MusicList");
                pagerAdapter.fragments.add(new MusicFolderFragment());
                pagerAdapter.titles.add("MusicFolderList");
                pagerAdapter.fragments.add(new AlbumFragment());
                pagerAdapter.titles.add("Album");
                pagerAdapter.fragments.add(new ArtistFragment());
                pagerAdapter.titles.add("Artist");
                viewPager.setAdapter(pagerAdapter);
                // A limit of 4 is more than the 3 other pages, so all four fragments stay alive
                // and the static fragment fields that LoadMusicTask refreshes keep pointing at
                // live views.
                viewPager.setOffscreenPageLimit(4);
                tabLayout.setupWithViewPager(viewPager);
                // Started only after the adapter is set, since its onPostExecute calls into all
                // four fragments.
                LoadMusicTask loadMusicTask = new LoadMusicTask(MusicPlayerMainActivity.this);
                loadMusicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        },100);
        // Each branch shows the matching indicator row, tints the chosen icon white and the rest
        // in the theme color, and widens the chosen icon's margins through applyIconLayout.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    musicTabLayout.setVisibility(View.VISIBLE);
                    folderTabLayout.setVisibility(View.GONE);
                    albumTabLayout.setVisibility(View.GONE);
                    artistTabLayout.setVisibility(View.GONE);
                    videoIcon.setColorFilter(getResources().getColor(R.color.whiteDontChange));
                    folderIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    albumIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    artistIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    applyIconLayout(MusicPlayerMainActivity.this,videoIcon,true);
                    applyIconLayout(MusicPlayerMainActivity.this,folderIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,albumIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,artistIcon,false);
                    // Search and sort apply only to the song list, so they are shown on page 0 and
                    // hidden on pages 1 to 3.
                    searchIcon.setVisibility(View.VISIBLE);
                    sortIcon.setVisibility(View.VISIBLE);
                }
                else if(position==1){
                    folderTabLayout.setVisibility(View.VISIBLE);
                    musicTabLayout.setVisibility(View.GONE);
                    albumTabLayout.setVisibility(View.GONE);
                    artistTabLayout.setVisibility(View.GONE);
                    videoIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    folderIcon.setColorFilter(getResources().getColor(R.color.whiteDontChange));
                    albumIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    artistIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    applyIconLayout(MusicPlayerMainActivity.this,videoIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,folderIcon,true);
                    applyIconLayout(MusicPlayerMainActivity.this,albumIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,artistIcon,false);
                    searchIcon.setVisibility(View.GONE);
                    sortIcon.setVisibility(View.GONE);
                }
                else if(position==2){
                    folderTabLayout.setVisibility(View.GONE);
                    musicTabLayout.setVisibility(View.GONE);
                    albumTabLayout.setVisibility(View.VISIBLE);
                    artistTabLayout.setVisibility(View.GONE);
                    videoIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    folderIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    albumIcon.setColorFilter(getResources().getColor(R.color.whiteDontChange));
                    artistIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    applyIconLayout(MusicPlayerMainActivity.this,videoIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,folderIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,albumIcon,true);
                    applyIconLayout(MusicPlayerMainActivity.this,artistIcon,false);
                    searchIcon.setVisibility(View.GONE);
                    sortIcon.setVisibility(View.GONE);
                }
                else if(position==3){
                    folderTabLayout.setVisibility(View.GONE);
                    musicTabLayout.setVisibility(View.GONE);
                    albumTabLayout.setVisibility(View.GONE);
                    artistTabLayout.setVisibility(View.VISIBLE);
                    videoIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    folderIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    albumIcon.setColorFilter(getResources().getColor(R.color.app_theme_color));
                    artistIcon.setColorFilter(getResources().getColor(R.color.whiteDontChange));
                    applyIconLayout(MusicPlayerMainActivity.this,videoIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,folderIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,albumIcon,false);
                    applyIconLayout(MusicPlayerMainActivity.this,artistIcon,true);
                    searchIcon.setVisibility(View.GONE);
                    sortIcon.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        albumIcon.setOnClickListener(new ControlClickListener2(this, 0));
        artistIcon.setOnClickListener(new SettingsClickListener(this, 0));
        folderIcon.setOnClickListener(new ControlClickListener(this, 0));
        videoIcon.setOnClickListener(new ToolbarClickListener3(this, 0));
        searchIcon.setOnClickListener(new OpenMusicSearchListener(this));
        sortIcon.setOnClickListener(new ActionClickListener7(this, 0));
        moreOptionsIcon.setOnClickListener(new DialogClickListener(this, 0));


        // Leaves selection mode the same way onBackPressed does: empty selection, refreshed list,
        // header back and selection bar hidden.
        closeSelectedListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMusicList=new ArrayList<>();
                musicListFragment.refreshMusicList();
                headerLayout.setVisibility(View.VISIBLE);
                selectedListLayout.setVisibility(View.GONE);
            }
        });
        deleteListIcon.setOnClickListener(new MainClickListener(this, 0));
        moreSelectedListIcon.setOnClickListener(new SelectionClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap, so the header and the Select All label always reflect
                // the current selection sizes.
                BottomSheetDialog dialog=new BottomSheetDialog(MusicPlayerMainActivity.this, R.style.jems_patityu);
                DialogLayoutHelper.prepareWindow(dialog,3,1,
                        R.layout.dialog_more_music_list_options).setLayout(-1,-2);
                dialog.getBehavior().addBottomSheetCallback
                        (new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onSlide(View bottomSheet, float slideOffset) {
                            }
                            @Override
                            public void onStateChanged(View bottomSheet, int newState) {
                                // States 4 and 5 are STATE_COLLAPSED and STATE_HIDDEN, so dragging
                                // the sheet down dismisses the dialog instead of leaving it
                                // parked.
                                if (newState == 4 || newState == 5) {
                                    dialog.dismiss();
                                }
                            }
                });
                TextView headerText=dialog.findViewById(R.id.tv_header_more_list_options);
                LinearLayout infoLayout=dialog.findViewById(R.id.ll_info);
                TextView selectAllText=dialog.findViewById(R.id.tv_select_all);
                LinearLayout selectAllLayout=dialog.findViewById(R.id.ll_select_all);
                LinearLayout addToPlaylist=dialog.findViewById(R.id.ll_add_to_playlist);
                LinearLayout shareLayout=dialog.findViewById(R.id.ll_share);
                dialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new MultiActionClickListener(dialog, 1));
                // A shared no-op listener on the content area keeps taps inside it from reaching
                // the dismiss area behind it.
                dialog.findViewById(R.id.rl_dont_close).setOnClickListener(NoOpClickListener2.instance);
                StringBuilder sb= new StringBuilder();
                // For three selected songs the header reads "3 Selected".
                headerText.setText(sb.append(selectedMusicList.size()).append(" Selected").toString());
                // Whether everything is selected is judged by equal list sizes only, not by
                // comparing the entries.
                if(musicList.size()==selectedMusicList.size()){
                    selectAllText.setText("Deselect All");
                }
                selectAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggle: with all selected it clears the selection, otherwise it copies
                        // every loaded song; for 10 songs with 4 selected, the tap selects all 10.
                        if(musicList.size()==selectedMusicList.size()){
                            selectedMusicList=new ArrayList<>();
                            selectAllText.setText("Select All");
                        }
                        else{
                            selectedMusicList=new ArrayList<>(musicList);
                            selectAllText.setText("Deselect All");
                        }
                        // The list is redrawn and then told the new selection, so the selection
                        // count and bar are brought up to date.
                        musicListFragment.refreshMusicList();
                        musicListFragment.onSelectionChanged(selectedMusicList);
                        dialog.dismiss();
                    }
                });
                infoLayout.setOnClickListener(new DialogActionClickListener(this,dialog,0));
                addToPlaylist.setOnClickListener(new BottomSheetClickListener(this,dialog,0));
                shareLayout.setOnClickListener(new PlaylistSheetClickListener(this,dialog));
                dialog.show();
            }
        });
    }
    /**
     * The selection bar's "more" listener. The sheet's actions (DialogActionClickListener,
     * BottomSheetClickListener, PlaylistSheetClickListener) get it and reach this screen through
     * outer.
     */
    public abstract class SelectionClickListener implements View.OnClickListener {
        public final MusicPlayerMainActivity outer = MusicPlayerMainActivity.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment reference can still be null here before the delayed pager setup in onCreate
        // has run.
        if(musicListFragment!=null){
            musicListFragment.refreshMusicList();
        }
    }
    public void refreshPlayerUi(){
        // While playbackActive is set this method changes nothing; it also needs a chosen song and
        // a player, otherwise it returns without touching the views.
        if (playbackActive)  {
            return;
        }
        if(selectedIndex!=-1&&mediaPlayer!=null) {
            try {
                // Title, artwork, queue and favourite state are redone only when the shown name or
                // artist differs from the current song, so a repeat call with the same song skips
                // the Glide loads.
                if ((!musicNameText.getText().toString().equals(selectedMusic.get(selectedIndex).getMusicName()))
                        || ((!artistNameText.getText().toString().equals(selectedMusic.get(selectedIndex).getMusicArtist())))) {
                    miniNameText.setText(selectedMusic.get(selectedIndex).getMusicName());
                    musicNameText.setText(selectedMusic.get(selectedIndex).getMusicName());
                    artistNameText.setText(selectedMusic.get(selectedIndex).getMusicArtist());
                    // The artwork URI is the album art content URI with the song's image id
                    // appended; the 0.1 thumbnail shows a tenth-size image while the full one
                    // loads.
                    RequestBuilder<Drawable> thumbRequest = Glide.with(MusicPlayerMainActivity.this)
                            .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                                    selectedMusic.get(selectedIndex).getMusicImageUri()).toString()).thumbnail(0.1f);
                    DrawableTransitionOptions thumbTransition = new DrawableTransitionOptions();
                    thumbTransition.crossFade();
                    thumbRequest.transition(thumbTransition).into(musicThumb);
                    RequestBuilder<Drawable> miniThumbRequest = Glide.with(MusicPlayerMainActivity.this)
                            .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                                    selectedMusic.get(selectedIndex).getMusicImageUri()).toString()).thumbnail(0.1f);
                    DrawableTransitionOptions miniThumbTransition = new DrawableTransitionOptions();
                    miniThumbTransition.crossFade();
                    miniThumbRequest.transition(miniThumbTransition).into(miniThumb);
                    if (miniPlayerHelper != null) {
                        miniPlayerHelper.updateQueue(selectedMusic, selectedMusic.get(selectedIndex).getMusicPath());
                    }
                    // Exactly one of the two favourite icons is shown, chosen by whether the
                    // song's path is a favourite.
                    if (PlaylistManager.isFavourite(MusicPlayerMainActivity.this,
                            selectedMusic.get(selectedIndex).getMusicPath())) {
                        favDeselectedIcon.setVisibility(View.GONE);
                        favSelectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        favDeselectedIcon.setVisibility(View.VISIBLE);
                        favSelectedIcon.setVisibility(View.GONE);
                    }
                }
                // Only a hidden sheet is re-evaluated: it is shown when a last-played path is
                // stored and kept hidden when that path is empty.
                if (bottomSheetLayout.getVisibility() == View.GONE) {
                    if (PlaybackController.loadLastPlayedSong(MusicPlayerMainActivity.this).length() != 0) {
                        bottomSheetLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomSheetLayout.setVisibility(View.GONE);
                    }
                }
                // Player positions are in milliseconds and divided by 1000 before formatting; a
                // position of 65000 and a duration of 215000 pass 65 and 215 to formatDuration.
                miniDurationText.setText(formatDuration(mediaPlayer.getCurrentPosition() / 1000) + " / " +
                        formatDuration(mediaPlayer.getDuration() / 1000));
                startTimeText.setText(formatDuration(mediaPlayer.getCurrentPosition() / 1000));
                endTimeText.setText(formatDuration(mediaPlayer.getDuration() / 1000));
                // A zero duration is skipped so the seek bar never gets a max of 0; progress uses
                // raw milliseconds to match the max.
                if (!isSeeking && mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    musicSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
                // playMode selects one of four modes. repeatOne swaps which repeat icon is
                // visible, and any other value leaves the icons as they were.
                if (playMode.equals("none")) {
                    shuffleIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatOneIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setVisibility(View.VISIBLE);
                    repeatOneIcon.setVisibility(View.GONE);
                } else if (playMode.equals("shuffle")) {
                    shuffleIcon.setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    repeatOneIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setVisibility(View.VISIBLE);
                    repeatOneIcon.setVisibility(View.GONE);
                } else if (playMode.equals("repeatOne")) {
                    shuffleIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatOneIcon.setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setVisibility(View.GONE);
                    repeatOneIcon.setVisibility(View.VISIBLE);
                } else if (playMode.equals("repeatAll")) {
                    shuffleIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatOneIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                    repeatAllIcon.setVisibility(View.VISIBLE);
                    repeatOneIcon.setVisibility(View.GONE);
                }
                // The equalizer and sleep timer icons take the theme color when their static flags
                // are on and black when off.
                if (equalizerEnabled) {
                    equalizerIcon.setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    equalizerIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }

                if (sleepTimerSet) {
                    sleepTimerIcon.setColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    sleepTimerIcon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Sizes an icon to 25sdp square and sets horizontal margins of 12sdp when chosen or 7sdp
     * otherwise; the icon's parent must be a RelativeLayout or the cast throws ClassCastException.
     */
    public static void applyIconLayout(MusicPlayerMainActivity activity, ImageView icon, boolean isEnabled) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        params.height = activity.getResources().getDimensionPixelSize(R.dimen._25sdp);
        params.width = activity.getResources().getDimensionPixelSize(R.dimen._25sdp);
        if(isEnabled) {
            params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen._12sdp), 0, activity.getResources().getDimensionPixelSize(R.dimen._12sdp), 0);
        }
        else{
            params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen._7sdp), 0, activity.getResources().getDimensionPixelSize(R.dimen._7sdp), 0);
        }
        icon.setLayoutParams(params);
    }
    /**
     * Keeps the full and mini players in step: playing shows both pause icons, otherwise both play
     * icons.
     */
    public void updatePlayPauseButtons(boolean isPlaying) {
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            miniPlayIcon.setVisibility(View.GONE);
            miniPauseIcon.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            miniPlayIcon.setVisibility(View.VISIBLE);
            miniPauseIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Asks MediaStore to delete a set of songs and then refreshes the four library fragments; it
     * relies on mainActivity and the static fragment fields being set.
     */
    public static class DeleteMusicTask extends AsyncTask<Void, Void, Void> {
        public final ArrayList<String> musicPaths;

        public DeleteMusicTask(ArrayList<MusicModel> music) {
            // Paths are copied in the constructor, on the calling thread, so the background step
            // works from its own list.
            this.musicPaths = new ArrayList<>();
            for (int i = 0; i < music.size(); i++) {
                this.musicPaths.add(music.get(i).getMusicPath());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mainActivity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            ContentResolver contentResolver = mainActivity.getContentResolver();
            try {
                // A delete request is built only on Android 11 (API R) and later; on older
                // versions doInBackground sends nothing and returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Create a delete request for multiple URIs
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver,getMediaUris(mainActivity,musicPaths));

                    // Extract IntentSender
                        if (pendingIntent != null) {
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            try {
                                // The system confirmation dialog is launched with request code
                                // 1234, and the outcome comes back to onActivityResult, which does
                                // the rescan and reload.
                                mainActivity.startIntentSenderForResult (
                                        intentSender,
                                        1234,
                                        null,
                                        0,
                                        0,
                                        0
                                );
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Runs as soon as the request is sent, before the user answers, so this refresh shows
            // the library unchanged; the post-delete view comes from the reload in
            // onActivityResult.
            super.onPostExecute(unused);
            mainActivity.progressBar.setVisibility(View.GONE);
            musicListFragment.refreshMusicList();
            musicFolderFragment.loadFolders();
            albumFragment.loadAlbums();
            artistFragment.loadArtists();
        }
    }
    /**
     * Queries all external audio and keeps rows whose file exists and whose duration is over 1000
     * ms. It sorts them with PlaylistStore and publishes the result as
     * MusicDialogHelper.musicList. musicLoading is true for the duration of the load.
     */
    public static class LoadMusicTask extends AsyncTask<Void, Void, Void> {
        /**
         * Used for the last-played lookups; the cursor query itself goes through mainActivity.
         */
        public Context context;
        public LoadMusicTask( Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set before the query so other code can see that a load is in progress; onPostExecute
            // clears it.
            musicLoading=true;
            mainActivity.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<MusicModel> musicList = new ArrayList<>();
            // A null projection returns every column, and null selection and sort return every row
            // in provider order, so sorting happens below.
            Cursor cursor = mainActivity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        MusicModel music;
                        // Each row has its own try, so a bad row is skipped while the rest load; a
                        // null duration makes parseLong throw and a null path makes new File
                        // throw.
                        try {
                            decrypt(-104590081099618L);
                            decrypt(-104577196197730L);
                            decrypt(-104581491165026L);
                            decrypt(-104568606263138L);
                            // Column names come from decrypt; getColumnIndex returns -1 for a
                            // missing column and the getter then throws, which skips the row.
                            String path = cursor.getString(cursor.getColumnIndex(decrypt(-104572901230434L)));
                            String duration = cursor.getString(cursor.getColumnIndex(decrypt(-104547131426658L)));
                            String album = cursor.getString(cursor.getColumnIndex(decrypt(-104637325739874L)));
                            String artist = cursor.getString(cursor.getColumnIndex(decrypt(-104611555936098L)));
                            long imageId = cursor.getLong(cursor.getColumnIndex(decrypt(-104727520053090L)));
                            music = new MusicModel();
                            File f = new File(path);
                            music.setMusicName(f.getName());
                            music.setMusicPath(path);
                            music.setMusicDuration(Long.parseLong(duration));
                            music.setMusicLastModifiedDate(f.lastModified());
                            music.setMusicSize(f.length());
                            music.setMusicAlbum(album);
                            music.setMusicArtist(artist);
                            music.setMusicImageUri(imageId);
                            // Only files still on disk with a duration over 1000 ms are kept; a
                            // 800 ms clip or a stale row for a deleted file is dropped.
                            if (f.exists()) {
                                if (Long.parseLong(duration) > 1000) {
                                    musicList.add(music);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                // Sort the loaded music
                Collections.sort(musicList, new PlaylistStore());
    
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure outside the per-row catch publishes an empty list rather than a
                // partial one.
                musicList=new ArrayList<>();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Published from the background thread, replacing the list object rather than changing
            // the old one.
            MusicDialogHelper.musicList = musicList;
            String savedPath = PlaybackController.loadLastPlayedSong(context);

            // The last-played song is restored only when no player exists yet, so a reload during
            // playback keeps the current selection.
            if (mediaPlayer==null) {
                for (int i = 0; i < MusicDialogHelper.musicList.size(); i++) {
                    // Compare by path
                    if (savedPath.equals(MusicDialogHelper.musicList.get(i).getMusicPath())) {
                        selectedIndex = i;
                        selectedMusic = new ArrayList<>(MusicDialogHelper.musicList);
                        break;
                    }
                }
                // With no match the stored path is cleared so later checks see an empty path, and
                // the sheet is hidden on the UI thread because this method runs off it.
                if(selectedIndex==-1){
                    PlaybackController.saveLastPlayedSong(context, "");
                    Activity currentActivity = mainActivity;
                    if (currentActivity != null && !currentActivity.isDestroyed()) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainActivity.bottomSheetLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                    return null;
                }
                // With a match, DelayedRefreshRunnable is queued on the UI thread.
                mainActivity.runOnUiThread(new DelayedRefreshRunnable(this));
                return null;
            }
            return null;
        }
    
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the UI thread after doInBackground, clearing the loading flag and redrawing
            // all four fragments from the new musicList.
            musicLoading=false;
            mainActivity.progressBar.setVisibility(View.GONE);
            musicListFragment.refreshMusicList();
            musicFolderFragment.loadFolders();
            albumFragment.loadAlbums();
            artistFragment.loadArtists();
            // The sheet is first shown and then decided again below: kept visible only with a
            // chosen song, a player and a stored path, otherwise hidden.
            mainActivity.bottomSheetLayout.setVisibility(View.VISIBLE);
            MusicPlayerMainActivity activity = mainActivity;
            if (selectedIndex != -1 && mediaPlayer != null) {
                if (PlaybackController.loadLastPlayedSong(activity).length() != 0) {
                    activity.bottomSheetLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.bottomSheetLayout.setVisibility(View.GONE);
                }
                // Fills the mini and full player from the chosen song without reading the player,
                // so positions show 0.
                activity.miniNameText.setText(selectedMusic.get(selectedIndex).getMusicName());
                activity.musicNameText.setText(selectedMusic.get(selectedIndex).getMusicName());
                activity.artistNameText.setText(selectedMusic.get(selectedIndex).getMusicArtist());
                RequestManager requestManager = Glide.with(activity);
                Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                RequestBuilder thumbRequest = ThumbnailLoader.loadThumbnail(selectedMusic.get(selectedIndex), albumArtUri,
                        requestManager, 0.1F);
                DrawableTransitionOptions thumbTransition = new DrawableTransitionOptions();
                thumbTransition.crossFade();
                thumbRequest.transition(thumbTransition).into(activity.musicThumb);
                RequestManager miniRequestManager = Glide.with(activity);
                Uri miniAlbumArtUri = Uri.parse("content://media/external/audio/albumart");
                RequestBuilder miniThumbRequest = ThumbnailLoader.loadThumbnail(selectedMusic.get(selectedIndex), miniAlbumArtUri,
                        miniRequestManager, 0.1F);
                DrawableTransitionOptions miniThumbTransition = new DrawableTransitionOptions();
                miniThumbTransition.crossFade();
                miniThumbRequest.transition(miniThumbTransition).into(activity.miniThumb);
                QueueAdapter queueAdapter = activity.miniPlayerHelper;
                if (queueAdapter != null) {
                    queueAdapter.updateQueue(selectedMusic, selectedMusic.get(selectedIndex).getMusicPath());
                }
                if (PlaylistManager.isFavourite(activity, selectedMusic.get(selectedIndex).getMusicPath())) {
                    activity.favDeselectedIcon.setVisibility(View.GONE);
                    activity.favSelectedIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.favDeselectedIcon.setVisibility(View.VISIBLE);
                    activity.favSelectedIcon.setVisibility(View.GONE);
                }
                // Model durations are milliseconds; 215000 is divided to 215 seconds before
                // formatting, and the start text shows formatDuration(0).
                activity.miniDurationText.setText(formatDuration(0) + " / "
                        + formatDuration((int) (selectedMusic.get(selectedIndex).getMusicDuration() / 1000L)));
                activity.startTimeText.setText(formatDuration(0));
                activity.endTimeText.setText(formatDuration((int) (selectedMusic.get(selectedIndex).getMusicDuration() / 1000L)));
            } else {
                activity.bottomSheetLayout.setVisibility(View.GONE);
            }
            // A live playlist folder screen is updated too, so its mini player matches the
            // reloaded state.
            if(playlistFolderListActivity!=null&&!playlistFolderListActivity.isDestroyed()){
                playlistFolderListActivity.updateMiniPlayer();
                playlistFolderListActivity.refreshControls();
            }
        }
    
    }
}
