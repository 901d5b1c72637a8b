// Stand-in for the Google Cast SDK's SessionManager (the Cast SDK is not served). Selecting a Cast
// route in the MediaRouter starts a CastSession (starting, then started once connected);
// endCurrentSession or unselecting the route ends it. Listeners hear the events of the session
// class they registered for, on the main thread.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private static final class Entry {
        final SessionManagerListener<? extends Session> listener;
        final Class<? extends Session> sessionClass;

        Entry(SessionManagerListener<? extends Session> listener, Class<? extends Session> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }

    private final CastContext castContext;
    private final MediaRouter router;
    private final MediaRouteSelector selector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Entry> listeners = new ArrayList<>();
    private CastSession currentSession;

    final MediaRouter.Callback routerCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (route.matchesSelector(selector)) {
                startSession(route);
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            CastSession session = currentSession;
            if (session != null && route.getId().equals(session.routeId)) {
                endSession(session, false, false);
            }
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            castContext.updateCastState();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            castContext.updateCastState();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            castContext.updateCastState();
        }
    };

    SessionManager(CastContext castContext, MediaRouter router, MediaRouteSelector selector) {
        this.castContext = castContext;
        this.router = router;
        this.selector = selector;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener == null || sessionClass == null) {
            throw new NullPointerException("SessionManagerListener and its session class can't be null");
        }
        listeners.add(new Entry(listener, sessionClass));
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Entry e = listeners.get(i);
            if (e.listener == listener && e.sessionClass == sessionClass) {
                listeners.remove(i);
            }
        }
    }

    /** Ends the current session; with stopCasting the receiver also stops its media. */
    public void endCurrentSession(boolean stopCasting) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        CastSession session = currentSession;
        if (session != null) {
            endSession(session, stopCasting, true);
        }
    }

    /**
     * Package-private here, unlike the SDK's public getCurrentCastSession and getCurrentSession,
     * so app code cannot reach the current session through this stub's SessionManager.
     */
    CastSession currentCastSession() {
        return currentSession;
    }

    private void startSession(MediaRouter.RouteInfo route) {
        if (currentSession != null) {
            if (route.getId().equals(currentSession.routeId)) {
                return;
            }
            endSession(currentSession, false, false);
        }
        final String sessionId = UUID.randomUUID().toString();
        final CastSession session = new CastSession(sessionId, route.getId());
        currentSession = session;
        dispatch(session, Event.STARTING, null, 0);
        castContext.updateCastState();
        // The stand-in receiver answers at once; the connection completes on the next main-loop turn.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentSession != session || !session.isConnecting()) {
                    return;
                }
                session.onConnected();
                dispatch(session, Event.STARTED, sessionId, 0);
                castContext.updateCastState();
            }
        });
    }

    private void endSession(CastSession session, boolean stopCasting, boolean unselectRoute) {
        boolean wasConnecting = session.isConnecting();
        currentSession = null;
        if (wasConnecting) {
            session.onDisconnected(stopCasting);
            dispatch(session, Event.START_FAILED, null, CommonStatusCodes.CANCELED);
        } else {
            dispatch(session, Event.ENDING, null, 0);
            session.onDisconnected(stopCasting);
            dispatch(session, Event.ENDED, null, CommonStatusCodes.SUCCESS);
        }
        castContext.updateCastState();
        if (unselectRoute) {
            MediaRouter.RouteInfo selected = router.getSelectedRoute();
            if (selected != null && selected.getId().equals(session.routeId)) {
                router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
            }
        }
    }

    /**
     * Only these five events reach listeners. In this stub the resuming, resumed, resume-failed
     * and suspended callbacks are never called, unlike the SDK, which calls them when a session is
     * suspended or resumed.
     */
    private enum Event { STARTING, STARTED, START_FAILED, ENDING, ENDED }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(Session session, Event event, String sessionId, int code) {
        for (Entry e : new ArrayList<>(listeners)) {
            if (!e.sessionClass.isInstance(session)) {
                continue;
            }
            SessionManagerListener l = e.listener;
            switch (event) {
                case STARTING:
                    l.onSessionStarting(session);
                    break;
                case STARTED:
                    l.onSessionStarted(session, sessionId);
                    break;
                case START_FAILED:
                    l.onSessionStartFailed(session, code);
                    break;
                case ENDING:
                    l.onSessionEnding(session);
                    break;
                case ENDED:
                    l.onSessionEnded(session, code);
                    break;
            }
        }
    }
}
