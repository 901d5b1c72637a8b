package com.zendenex.mp3musicplayer.MusicPlayer.Model;

/**
 * The app details the splash fetches from the server ("appdetail" of the answer) and keeps as
 * JSON in the "MyAdsPrefs" prefs under "app_details". All values come as strings.
 */
public class MusicModelApp
{
    /** "1" turns the ads on; anything else keeps them off. */
    private String adstatus;
    /** The full-screen (app open) ad unit id. */
    private String admobnew;
    /** The native ad unit id. */
    private String admobnative;
    /** "1" or more opens the start screen after the splash; otherwise the main screen. */
    private String appscreennumber;
    /** An interstitial is shown on every counter-th screen change. */
    private String counter;
    /** The privacy policy URL. */
    private String privacy;

    public MusicModelApp()
    {
    }

    public String getAdstatus()
    {
        return adstatus;
    }

    public String getAdmobnew()
    {
        return admobnew;
    }

    public String getAdmobnative()
    {
        return admobnative;
    }

    public String getAppscreennumber()
    {
        return appscreennumber;
    }

    public String getCounter()
    {
        return counter;
    }

    public String getPrivacy()
    {
        return privacy;
    }

    public void setAdstatus(String adstatus)
    {
        this.adstatus = adstatus;
    }

    public void setAdmobnew(String admobnew)
    {
        this.admobnew = admobnew;
    }

    public void setAdmobnative(String admobnative)
    {
        this.admobnative = admobnative;
    }

    public void setAppscreennumber(String appscreennumber)
    {
        this.appscreennumber = appscreennumber;
    }

    public void setCounter(String counter)
    {
        this.counter = counter;
    }

    public void setPrivacy(String privacy)
    {
        this.privacy = privacy;
    }
}
