package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

/**
 * Process-wide static state; enabled starts true and presetIndex starts at 0.
 */
public class Settings
{
    public static boolean enabled=true;

    public static int presetIndex=0;
    public static EqualizerModel currentModel;
    public static int[] bandLevels = new int[5];
}
