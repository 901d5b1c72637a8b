/*
 * Callbacks reporting PIN entry progress, completion and reset to screen.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.PasswordView;

public interface PinLockListener {
    void onPinChanged(String str);

    void onPinComplete(String str);

    void onPinReset();
}
