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

import app.cast2.p1_2;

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
        if (compatButtonActionsIndices.length > actionCount) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    compatButtonActionsIndices.length, actionCount));
        }
        for (int index : compatButtonActionsIndices) {
            if (index < 0 || index >= actionCount) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", index, actionCount - 1));
            }
        }
        notificationBuilder.a = new ArrayList<>(buttonActions);
        notificationBuilder.b = Arrays.copyOf(compatButtonActionsIndices, compatButtonActionsIndices.length);
        NotificationOptions notificationOptions = notificationBuilder.build();
        (new NotificationOptions.Builder()).build();

        String activityClassName = CastingActivity.class.getName();
        CastMediaOptions castMediaOptions = new CastMediaOptions(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                activityClassName,
                null,
                notificationOptions,
                false,
                true);

        List additionalNamespaces = new ArrayList();
        LaunchOptions launchOption = (new LaunchOptions());
        List additionalNamespacesList = new ArrayList();
        Object mediaOptions = new p1_2(castMediaOptions).a;
        return new CastOptions(
                "CC1AD845",
                additionalNamespaces,
                false,
                launchOption,
                true,
                (CastMediaOptions) mediaOptions,
                true,
                0.05F,
                false,
                false,
                false,
                additionalNamespacesList,
                true,
                0);
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context p0) {
        return null;
    }
}
