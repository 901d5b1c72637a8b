// Stand-in for the Google Cast SDK's NotificationOptions (the Cast SDK is not served): the actions
// of the casting media notification and which of them show in its compact view.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Only the actions and compact-view indices are kept, and neither can be read back, unlike the
 * SDK's NotificationOptions, which has getActions, getCompatActionIndices and many other builder
 * settings.
 */
public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;

    private NotificationOptions(List<String> actions, int[] compatActionIndices) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
    }

    public static final class Builder {
        private List<String> actions = new ArrayList<>(Arrays.asList(
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"));
        private int[] compatActionIndices = {0, 1};

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            if (actions == null || compatActionIndices == null) {
                throw new IllegalArgumentException("actions and compatActionIndices can't be null");
            }
            if (compatActionIndices.length > actions.size()) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Invalid number of compat actions: %d > %d.", compatActionIndices.length, actions.size()));
            }
            for (int index : compatActionIndices) {
                if (index < 0 || index >= actions.size()) {
                    throw new IllegalArgumentException(String.format(Locale.ROOT,
                            "Index %d in compatActionIndices out of range: [0, %d]", index, actions.size() - 1));
                }
            }
            this.actions = new ArrayList<>(actions);
            this.compatActionIndices = Arrays.copyOf(compatActionIndices, compatActionIndices.length);
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(actions, compatActionIndices);
        }
    }
}
