package com.zendenex.mp3musicplayer.VideoPlayer.Model;

/**
 * One audio or subtitle track of the playing video, as the player lists it: its display name and
 * the id the player selects it by.
 */
public class TrackModel {
    public String name;
    public int id;

    public TrackModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
