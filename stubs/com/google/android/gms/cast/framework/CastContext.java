// Stand-in for the Google Cast SDK's CastContext (the Cast SDK is not served). Reads the app's
// CastOptions through the OptionsProvider named in the manifest meta-data, makes the
// SessionManager, tells CastStateListeners the cast state, and puts the stand-in receiver of this
// process (StandInReceiverProvider) into the MediaRouter, where discovery finds it as one route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final MediaRouter router;
    private final MediaRouteSelector selector;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    /**
     * Only the receiver application id is read from the options. Every other setting, such as the
     * media options or resuming a saved session, is stored in CastOptions but never acted on. The
     * real CastContext applies those settings as well.
     */
    private CastContext(Context appContext, CastOptions options) {
        router = MediaRouter.getInstance(appContext);
        selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()))
                .build();
        sessionManager = new SessionManager(this, router, selector);
        router.addProvider(new StandInReceiverProvider(appContext, options.getReceiverApplicationId()));
        // Passive: this callback follows selection; discovery is asked for by the route pickers.
        router.addCallback(selector, sessionManager.routerCallback, 0);
        updateCastState();
    }

    public static CastContext getSharedInstance(Context context) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            sharedInstance = new CastContext(appContext, loadOptions(appContext));
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return sessionManager;
    }

    public int getCastState() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        Preconditions.checkNotNull(listener);
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        castStateListeners.remove(listener);
    }

    MediaRouteSelector getRouteSelector() {
        return selector;
    }

    void updateCastState() {
        int state = CastState.NO_DEVICES_AVAILABLE;
        CastSession session = sessionManager.currentCastSession();
        if (session != null && session.isConnected()) {
            state = CastState.CONNECTED;
        } else if (session != null && session.isConnecting()) {
            state = CastState.CONNECTING;
        } else {
            for (MediaRouter.RouteInfo route : router.getRoutes()) {
                if (route.isEnabled() && route.matchesSelector(selector)) {
                    state = CastState.NOT_CONNECTED;
                    break;
                }
            }
        }
        if (state != castState) {
            castState = state;
            for (CastStateListener l : new ArrayList<>(castStateListeners)) {
                l.onCastStateChanged(state);
            }
        }
    }

    private static CastOptions loadOptions(Context appContext) {
        String className = null;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                className = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to read the application's meta-data", e);
        }
        if (className == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be"
                    + " provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
        }
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(appContext);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }
}
