/*
 * Supplies the Cast framework's settings. The media notification gets two buttons, play/pause
 * toggle and stop casting, and both also appear in the compact view. The expanded controller is
 * CastingActivity, and sessions resume and reconnect automatically. getCastOptions first checks
 * the compact indices against the action list, then builds the notification options. It nests
 * those in the media options and those in the returned cast options.
 */
package com.zendenex.mp3musicplayer.VideoPlayer.Casting.provider;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.zendenex.mp3musicplayer.VideoPlayer.Casting.CastingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // Define the button actions to show in the compact media notification.
        int[] compatButtonActionsIndices = new int[]{0, 1};
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        int actionCount = buttonActions.size();
        // There can be no more compact slots than actions: here 2 indices against 2 actions
        // passes, and a third index would throw.
        if (compatButtonActionsIndices.length > actionCount) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    compatButtonActionsIndices.length, actionCount));
        }
        for (int index : compatButtonActionsIndices) {
            // Each compact index must point into the action list, so with 2 actions only 0 and 1
            // are accepted; a 2 or -1 would throw before the builder is touched.
            if (index < 0 || index >= actionCount) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", index, actionCount - 1));
            }
        }
        // The builder gets copies of the list and array, so later edits to the local values cannot
        // reach it.
        notificationBuilder.setActions(new ArrayList<>(buttonActions), Arrays.copyOf(compatButtonActionsIndices, compatButtonActionsIndices.length));
        NotificationOptions notificationOptions = notificationBuilder.build();
        (new NotificationOptions.Builder()).build();

        // The expanded controller is named by class name, so renaming or moving CastingActivity
        // changes this value with it.
        String activityClassName = CastingActivity.class.getName();
        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setExpandedControllerActivityClassName(activityClassName)
                .setNotificationOptions(notificationOptions)
                .setMediaSessionEnabled(true)
                .build();

        List additionalNamespaces = new ArrayList();
        LaunchOptions launchOption = (new LaunchOptions());
        List additionalNamespacesList = new ArrayList();
        Object mediaOptions = castMediaOptions;
        // The receiver app is left running when a session ends, and the 0.05 volume step applies
        // only on the pre-Ice-Cream-Sandwich path.
        return new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setSupportedNamespaces(additionalNamespaces)
                .setStopReceiverApplicationWhenEndingSession(false)
                .setLaunchOptions(launchOption)
                .setResumeSavedSession(true)
                .setCastMediaOptions((CastMediaOptions) mediaOptions)
                .setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05F)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context p0) {
        return null;
    }
}
