package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.cast.devices.CastDeviceDialog;

import app.cast.h_2;
import app.cast.j_2;

import app.media.VideoActions;

/**
 * Keeps CastState, the casting screen, the device dialog and the options menu in step with session
 * events. context must be an Activity, because the casts in handleConnected and handleDisconnected
 * throw otherwise.
 */
public final class CastSessionListener implements j_2 {
    public final Context context;

    public CastSessionListener(Context context) {
        this.context = context;
    }

    // ---------------------------- CONNECTED ----------------------------
    @Override
    public void a(h_2 session, boolean wasResuming) {
        // Both a and m end in handleConnected, so either path leaves the same state. i, j and k
        // end in handleDisconnected plus a toast.
        v5.a_2.l((m5.c_2) session, "session");
        handleConnected((m5.c_2) session);
    }

    @Override
    public void d(h_2 session) {
        v5.a_2.l((m5.c_2) session, "p0");
    }

    @Override
    public void e(h_2 session) {
        v5.a_2.l((m5.c_2) session, "p0");
    }

    @Override
    public void f(h_2 session, int i) {
        v5.a_2.l((m5.c_2) session, "p0");
    }

    @Override
    public void i(h_2 session, int i) {
        v5.a_2.l((m5.c_2) session, "p0");
        handleDisconnected();
        // Cancel the previous toast first so messages replace each other instead of queueing. All
        // messages share CastState.toast.
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Failed to Connect Please Try Again", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void j(h_2 session, int i) {
        v5.a_2.l((m5.c_2) session, "p0");
        handleDisconnected();
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Disconnected", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void k(h_2 session, int i) {
        v5.a_2.l((m5.c_2) session, "p0");
        handleDisconnected();
        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Failed to Connect Please Try Again", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();
    }

    @Override
    public void l(h_2 session, String str) {
        v5.a_2.l((m5.c_2) session, "p0");
        v5.a_2.l(str, "p1");
    }

    @Override
    public void m(h_2 session, String sessionId) {
        v5.a_2.l((m5.c_2) session, "session");
        v5.a_2.l(sessionId, "p1");
        handleConnected((m5.c_2) session);
    }

    public final void handleConnected(m5.c_2 session) {
        CastState.connected = true;
        CastState.currentSession = session;

        // The casting screen is only touched while it exists and is not destroyed.
        if (VideoActions.castingActivity != null && !VideoActions.castingActivity.isDestroyed()) {
            VideoActions.castingActivity.getDisconnectedView().setVisibility(View.GONE);
            VideoActions.castingActivity.getConnectedView().setVisibility(View.VISIBLE);
        }

        if (CastState.toast != null) CastState.toast.cancel();
        CastState.toast = Toast.makeText(context, "Connected Successfully", Toast.LENGTH_SHORT);
        if (CastState.toast != null) CastState.toast.show();

        if (CastDeviceDialog.adapter != null) {
            CastDeviceDialog.adapter.i();
        }

        CastState.CastDialogHelper.updateCastingDialog(context, true);
        Activity activity = (Activity) context;
        int ignored = g0.a_2.b;
        // Rebuild the options menu after the connection state changes.
        activity.invalidateOptionsMenu();
    }

    /**
     * Clears connected but leaves currentSession as it was.
     */
    public final void handleDisconnected() {
        CastState.connected = false;
        Activity activity = (Activity) context;
        int ignored = g0.a_2.b;
        activity.invalidateOptionsMenu();

        if (VideoActions.castingActivity != null && !VideoActions.castingActivity.isDestroyed()) {
            VideoActions.castingActivity.getConnectedView().setVisibility(View.GONE);
            VideoActions.castingActivity.getDisconnectedView().setVisibility(View.VISIBLE);
        }

        if (CastDeviceDialog.adapter != null) {
            CastDeviceDialog.adapter.i();
        }

        CastState.CastDialogHelper.updateCastingDialog(context, false);
    }
}
