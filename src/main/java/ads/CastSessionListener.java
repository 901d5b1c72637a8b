/*
 * Receives Cast framework session callbacks and mirrors each connect or disconnect into several
 * places: the static flags and toast in CastState, the casting activity's two views, the device
 * dialog's list adapter and the host activity's options menu. Started and resumed sessions both go
 * through handleConnected. Failed and ended sessions go through handleDisconnected and then
 * replace the shared toast. The starting, ending, suspended and resuming callbacks only check
 * their arguments and change nothing. The context passed in must be an Activity, because both
 * handlers cast it to one.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.cast.devices.CastDeviceDialog;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import kotlin.jvm.internal.Intrinsics;

import app.media.VideoActions;

public final class CastSessionListener implements SessionManagerListener<CastSession> {
    /**
     * Used for toasts and for launching the casting screen through CastDialogHelper, and cast to
     * Activity for menu invalidation; a context that is not an Activity makes either handler throw
     * ClassCastException.
     */
    public final Context context;

    public CastSessionListener(Context context) {
        this.context = context;
    }

    // ---------------------------- CONNECTED ----------------------------
    @Override
    public void onSessionResumed(CastSession session, boolean wasResuming) {
        // Both resumed and started end in handleConnected, so either path leaves the same state.
        // Resume-failed, ended and start-failed end in handleDisconnected plus a toast.
        Intrinsics.checkNotNullParameter(session, "session");
        handleConnected(session);
    }

    @Override
    public void onSessionStarting(CastSession session) {
        Intrinsics.checkNotNullParameter(session, "p0");
    }

    @Override
    public void onSessionEnding(CastSession session) {
        Intrinsics.checkNotNullParameter(session, "p0");
    }

    @Override
    public void onSessionSuspended(CastSession session, int i) {
        Intrinsics.checkNotNullParameter(session, "p0");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int i) {
        Intrinsics.checkNotNullParameter(session, "p0");
        handleDisconnected();
        // Cancelling the previous shared toast first means only the newest status message stays on
        // screen, instead of queueing behind the old one.
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Failed to Connect Please Try Again", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void onSessionEnded(CastSession session, int i) {
        Intrinsics.checkNotNullParameter(session, "p0");
        handleDisconnected();
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Disconnected", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void onSessionStartFailed(CastSession session, int i) {
        Intrinsics.checkNotNullParameter(session, "p0");
        handleDisconnected();
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Failed to Connect Please Try Again", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void onSessionResuming(CastSession session, String str) {
        Intrinsics.checkNotNullParameter(session, "p0");
        Intrinsics.checkNotNullParameter(str, "p1");
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "p1");
        handleConnected(session);
    }

    public final void handleConnected(CastSession session) {
        // Stored first; currentSession keeps this session until the next connect, since
        // handleDisconnected only resets the flag.
        CastState.connected = true;
        CastState.currentSession = session;

        // The static activity reference can outlive its screen, so the view swap is skipped once
        // that activity is destroyed.
        if (VideoActions.castingActivity != null && !VideoActions.castingActivity.isDestroyed()) {
            VideoActions.castingActivity.getDisconnectedView().setVisibility(View.GONE);
            VideoActions.castingActivity.getConnectedView().setVisibility(View.VISIBLE);
        }

        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Connected Successfully", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();

        if (CastDeviceDialog.adapter != null) {
            CastDeviceDialog.adapter.notifyDataSetChanged();
        }

        // Passing true may dismiss the device dialog and open CastingActivity, subject to the
        // one-second guard against repeat launches in CastDialogHelper.
        CastState.CastDialogHelper.updateCastingDialog(context, true);
        Activity activity = (Activity) context;
        // Makes the activity rebuild its options menu, so the menu is recreated against the
        // changed connection state.
        activity.invalidateOptionsMenu();
    }

    public final void handleDisconnected() {
        CastState.connected = false;
        Activity activity = (Activity) context;
        activity.invalidateOptionsMenu();

        if (VideoActions.castingActivity != null && !VideoActions.castingActivity.isDestroyed()) {
            VideoActions.castingActivity.getConnectedView().setVisibility(View.GONE);
            VideoActions.castingActivity.getDisconnectedView().setVisibility(View.VISIBLE);
        }

        if (CastDeviceDialog.adapter != null) {
            CastDeviceDialog.adapter.notifyDataSetChanged();
        }

        // With false this only resets the device dialog to its list when the dialog is showing; no
        // activity is launched.
        CastState.CastDialogHelper.updateCastingDialog(context, false);
    }
}
