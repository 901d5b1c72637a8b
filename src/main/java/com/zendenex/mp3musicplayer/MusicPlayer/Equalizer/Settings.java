package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

/**
 * Process-wide static state; enabled starts false (the first dialog copies the device levels) and
 * presetIndex starts at 0.
 */
public class Settings
{
    public static boolean enabled=false;

    public static int presetIndex=0;
    public static EqualizerModel currentModel;
    public static int[] bandLevels = new int[5];
}
