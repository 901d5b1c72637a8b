/*
 * Pairs one MusicModel with the name of a playlist, using public fields plus accessors that only
 * store and return them.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Model;

public class MusicPlayListModel
{

    public MusicModel musicModel;
    public String PlaylistName;

    public MusicPlayListModel()
    {
    }

    public MusicModel getMusicModel()
    {
        return musicModel;
    }

    public String getPlaylistName()
    {
        return PlaylistName;
    }

    public void setMusicModel(MusicModel musicModel)
    {
        this.musicModel = musicModel;
    }

    /**
     * Writes the capitalised PlaylistName field, which getPlaylistName reads back.
     */
    public void setPlaylistName(String playlistName)
    {
        PlaylistName = playlistName;
    }
}
