/*
 * Holds one ad entry's icon, name, url and a float id behind getters and setters that only store
 * and return the values; unlike MusicModel it does not implement Serializable.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Model;

public class MusicModelAd
{

    private String app_icon;
    private String app_name;
    private String app_url;
    private float id;

    /**
     * The three strings stay null and id stays 0.0 until the setters are called.
     */
    public MusicModelAd()
    {
    }

    public String getApp_icon()
    {
        return app_icon;
    }

    public String getApp_name()
    {
        return app_name;
    }

    public String getApp_url()
    {
        return app_url;
    }

    public float getId()
    {
        return id;
    }

    public void setApp_icon(String app_icon)
    {
        this.app_icon = app_icon;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public void setApp_url(String app_url)
    {
        this.app_url = app_url;
    }

    public void setId(float id)
    {
        this.id = id;
    }
}
