/*
 * Holds the metadata of one track (name, path, artist, album, size, duration, an image number and
 * last-modified time) in public fields. Callers can read and write these directly or through the
 * matching getters and setters, which only store and return values. Every field is a String or a
 * long, so Java serialization of an instance keeps all of them.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Model;

import java.io.Serializable;

public class MusicModel implements Serializable
{

    public String musicName;
    public String musicPath;
    public String musicArtist;
    public String musicAlbum;
    public long musicSize;
    public long musicDuration;
    /**
     * Kept as a long like the size and time fields, not as text; setMusicImageUri and
     * getMusicImageUri pass it through unchanged.
     */
    public long musicImageUri;
    public long musicLastModifiedDate;

    /**
     * Leaves every string null and every number 0 until the setters or direct field writes fill
     * them in.
     */
    public MusicModel()
    {
    }

    public String getMusicAlbum()
    {
        return musicAlbum;
    }

    public String getMusicArtist()
    {
        return musicArtist;
    }

    public long getMusicDuration()
    {
        return musicDuration;
    }

    public long getMusicImageUri()
    {
        return musicImageUri;
    }

    public long getMusicLastModifiedDate()
    {
        return musicLastModifiedDate;
    }

    public String getMusicName()
    {
        return musicName;
    }

    public String getMusicPath()
    {
        return musicPath;
    }

    public long getMusicSize()
    {
        return musicSize;
    }

    public void setMusicAlbum(String musicAlbum)
    {
        this.musicAlbum = musicAlbum;
    }

    public void setMusicArtist(String musicArtist)
    {
        this.musicArtist = musicArtist;
    }

    public void setMusicDuration(long musicDuration)
    {
        this.musicDuration = musicDuration;
    }

    public void setMusicImageUri(long musicImageUri)
    {
        this.musicImageUri = musicImageUri;
    }

    public void setMusicLastModifiedDate(long musicLastModifiedDate)
    {
        this.musicLastModifiedDate = musicLastModifiedDate;
    }

    public void setMusicName(String musicName)
    {
        this.musicName = musicName;
    }

    public void setMusicPath(String musicPath)
    {
        this.musicPath = musicPath;
    }

    public void setMusicSize(long musicSize)
    {
        this.musicSize = musicSize;
    }
}
