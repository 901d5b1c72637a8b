/*
 * Groups a list of MusicModelAd entries with one MusicModelApp value, each reached through a plain
 * getter and setter.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Model;

import java.util.ArrayList;

public class MusicModelResponse
{
    private ArrayList<MusicModelAd> adsdetail;
    private MusicModelApp appdetail;

    /**
     * Starts adsdetail as an empty list, so getAdsdetail returns non-null until setAdsdetail is
     * given null; appdetail starts as null.
     */
    public MusicModelResponse()
    {
        adsdetail = new ArrayList<>();
    }

    public ArrayList<MusicModelAd> getAdsdetail()
    {
        return adsdetail;
    }

    public MusicModelApp getAppdetail()
    {
        return appdetail;
    }

    public void setAdsdetail(ArrayList<MusicModelAd> adsdetail)
    {
        this.adsdetail = adsdetail;
    }

    public void setAppdetail(MusicModelApp appdetail)
    {
        this.appdetail = appdetail;
    }
}
