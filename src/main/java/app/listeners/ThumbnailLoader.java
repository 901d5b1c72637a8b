package app.listeners;

import android.content.ContentUris;
import android.net.Uri;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

/**
 * جلب صورة مصغّرة من الـ URI.
 */
public final class ThumbnailLoader {

    /**
     * Appends the song's image id to musicImageUri, so id 42 gives ".../42", and passes that
     * string to requestManager.
     */
    public static com.bumptech.glide.h_2 loadThumbnail(MusicModel music, Uri musicImageUri, com.bumptech.glide.i_2 requestManager, float aspectRatio) {
        return requestManager.m(ContentUris.withAppendedId(musicImageUri, music.getMusicImageUri()).toString()).F(aspectRatio);
    }
}
