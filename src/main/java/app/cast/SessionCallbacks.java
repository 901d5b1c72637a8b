/*
 * Session callback base with empty default methods, so subclasses override only the events they
 * need.
 */
package app.cast;

import com.google.android.gms.cast.SessionState;

public abstract class SessionCallbacks {
    public void onSessionResult(int i) {
    }

    public void onSessionStateChanged(int i, SessionState sessionState) {
    }

    public void onSessionStatus(int i, int i2) {
    }
}
