/*
 * Serializable holder for five equalizer band levels, all starting at zero.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

import java.io.Serializable;

public class EqualizerModel implements Serializable
{
    public int[] bandLevels=new int[5];
}
