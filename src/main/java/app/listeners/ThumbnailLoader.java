/*
 * Builds a Glide request for a song's artwork by appending the song's numeric image id to the
 * given base URI. For example, id 42 becomes base/42, and the string form of that URI is what gets
 * loaded. The aspectRatio value goes to Glide's thumbnail(float), which uses it as a size
 * multiplier for a smaller preview.
 */
package app.listeners;

import android.content.ContentUris;
import android.net.Uri;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModel;

/**
 * جلب صورة مصغّرة من الـ URI.
 */
public final class ThumbnailLoader {

    public static RequestBuilder<Drawable> loadThumbnail(MusicModel music, Uri musicImageUri, RequestManager requestManager, float aspectRatio) {
        return requestManager.load(ContentUris.withAppendedId(musicImageUri, music.getMusicImageUri()).toString()).thumbnail(aspectRatio);
    }
}
