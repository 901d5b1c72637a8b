package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelResponse;

import kb.b_2;

import mb.c_2;
import mb.e_2;
import mb.o;

/**
 * Requests "api.php"; the only argument carries the name "package" and the result is typed as
 * MusicModelResponse.
 */
public interface CommonGetResponse {
    @e_2
    @o("api.php")
    b_2<MusicModelResponse> fetchingCallAct(@c_2("package") String str);
}
