/*
 * Retrofit service with one form-encoded POST to api.php that sends a single package field and
 * returns an unexecuted call for a MusicModelResponse.
 */
package com.zendenex.mp3musicplayer.MusicPlayer.Equalizer;

import com.zendenex.mp3musicplayer.MusicPlayer.Model.MusicModelResponse;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonGetResponse {
    @FormUrlEncoded
    @POST("api.php")
    Call<MusicModelResponse> fetchingCallAct(@Field("package") String str);
}
