/*
 * Starts the music notification service with a start-foreground action whenever this broadcast
 * arrives while the shared music player is playing.
 */
package com.zendenex.mp3musicplayer.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.media.PlaybackController;

public class AudioNotificationDismissedReceiver extends BroadcastReceiver {


  @Override
  public void onReceive(Context context, Intent intent) {

      // When no player exists or nothing is playing, the broadcast is ignored and no service is
      // started.
      if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer.isPlaying()) {

      try {
        Intent i = new Intent(context, MusicNotificationService.class);
        i.setAction("com.zendenex.mp3musicplayer.VideoPlayer.action.startforeground");
        context.startService(i);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
