/*
 * Opens the per-track "more" menu as a bottom sheet when a row's more button is tapped. It fills
 * the header with the track's album art and name and sets the favourite icons from
 * PlaylistManager. Each action row is wired to its own listener class, which is passed the
 * adapter, the track and, for the action rows, this sheet. MusicListAdapter creates one of these
 * per bind, holding the row's model and its position at bind time.
 */
package app.musicmenu;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;
import com.zendenex.mp3musicplayer.R;

import app.listeners.ThumbnailLoader;
import app.playback.PlaylistManager;

import app.dialogs.DialogLayoutHelper;

import com.bumptech.glide.request.RequestOptions;

public class MusicMoreClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicModel model;
    public final int position;

    public MusicMoreClickListener(MusicListAdapter adapter, MusicModel musicModel, int i) {
        this.adapter = adapter;
        this.model = musicModel;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        MusicListAdapter adapter = this.adapter;
        MusicModel model = this.model;
        int i = this.position;
        BottomSheetDialog sheetDialog = new BottomSheetDialog(adapter.activity, R.style.jems_patityu);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the menu spans the screen width and fits
        // its content height.
        DialogLayoutHelper.prepareWindow(sheetDialog, 3, 1, R.layout.dialog_music_more).setLayout(-1, -2);
        sheetDialog.getBehavior().addBottomSheetCallback(new SheetDismissCallback(adapter, sheetDialog));
        sheetDialog.findViewById(R.id.rl_dismiss_dialog).setOnClickListener(new DialogDismissListener(sheetDialog, 0));
        // The no-op listener makes rl_dont_close consume its own taps, while a tap on
        // rl_dismiss_dialog dismisses the sheet.
        sheetDialog.findViewById(R.id.rl_dont_close).setOnClickListener(NoOpClickListener.EMPTY);
        ImageView unfavouriteView = (ImageView) sheetDialog.findViewById(R.id.iv_unfavourite);
        ImageView favouriteView = (ImageView) sheetDialog.findViewById(R.id.iv_favourite);
        TextView nameView = (TextView) sheetDialog.findViewById(R.id.tv_name);
        ImageView thumbView = (ImageView) sheetDialog.findViewById(R.id.iv_music_thumb);
        LinearLayout shareLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_share);
        LinearLayout infoLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_info);
        LinearLayout renameLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_rename);
        LinearLayout addToPlaylistLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_add_to_playlist);
        LinearLayout deleteLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_delete);
        LinearLayout addToQueueLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_add_to_queue);
        LinearLayout playNextLayout = (LinearLayout) sheetDialog.findViewById(R.id.ll_play_next);
        RequestManager requestManager = Glide.with(adapter.activity);
        Uri uri = Uri.parse("content://media/external/audio/albumart");
        // The art is looked up by the bind-time position in displayedMusic, while the name below
        // comes from the stored model.
        RequestBuilder thumb = ThumbnailLoader.loadThumbnail(adapter.displayedMusic.get(i), uri, requestManager, 0.1f);
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        thumb.apply(options).into(thumbView);
        nameView.setText(model.getMusicName());
        // Favourite state is looked up by file path. Only the favourite case changes visibility
        // here; otherwise both icons keep the visibility their layout gives them.
        if (PlaylistManager.isFavourite(adapter.activity, model.getMusicPath())) {
            favouriteView.setVisibility(0);
            unfavouriteView.setVisibility(8);
        }
        // Both favourite listeners receive the adapter, the track and both icon views.
        unfavouriteView.setOnClickListener(new FavouriteClickListener(adapter, model, favouriteView, unfavouriteView));
        favouriteView.setOnClickListener(new UnfavouriteClickListener(adapter, model, favouriteView, unfavouriteView));
        shareLayout.setOnClickListener(new InfoActionListener(adapter, model, sheetDialog, 0));
        // InfoDialogClickListener opens a separate info sheet and then dismisses this menu.
        infoLayout.setOnClickListener(new InfoDialogClickListener(adapter, model, sheetDialog));
        renameLayout.setOnClickListener(new RenameActionListener(adapter, model, sheetDialog, 0));
        addToPlaylistLayout.setOnClickListener(new PlaylistActionListener(adapter, model, sheetDialog, 0));
        deleteLayout.setOnClickListener(new DeleteActionListener(adapter, model, sheetDialog, 0));
        addToQueueLayout.setOnClickListener(new QueueAddListener(model, sheetDialog));
        playNextLayout.setOnClickListener(new SheetActionListener(model, sheetDialog, 0));
        sheetDialog.show();
    }
}
