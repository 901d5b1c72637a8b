/*
 * Tracks a cast session's queue: item ids in itemIds, an id-to-position map in indexById and an
 * LruCache, along with the pending results that fill them. Construction registers a session
 * callback and records the value of currentItemId() in lastUpdateTime. It then calls
 * requestQueue(), which only issues a request when that value is nonzero and no request is
 * pending. reset() empties every structure, cancels both pending results and notifies listeners.
 * Each notify method iterates the listener set under the set's own lock.
 */
package app.cast.media;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimerTask;

import app.cast2.LooperHandler;
import checks.ThreadChecks;
import play.services.result.PendingResult;
import protocol.CastLogger;

/**
 * Keeps track of the queue items and caches.
 */
public class MediaQueue {

    // Listener type for queue changes; it declares no methods, so notifying only null-checks each listener
    public abstract static class Callback {}

    public final CastSession session;
    /**
     * Wrapped with Collections.synchronizedSet, so single calls are atomic but iteration must hold
     * the set's lock, as every notify method here does.
     */
    public final Set<Callback> listeners = Collections.synchronizedSet(new HashSet<>());
    public List<Integer> itemIds;
    public final SparseIntArray indexById; // Maps item IDs to indices
    public final List items;

    public final Deque pendingIds;
    public final Handler handler;
    public final TimerTask refreshTask;
    public LruCache imageCache;
    public final CastLogger log = new CastLogger("MediaQueue", null);

    public PendingResult pendingLoad;
    public PendingResult pendingPrefetch;

    public long lastUpdateTime;

    /**
     * Clears all queue state, cancels pending requests and notifies the listeners.
     */
    public final void reset() {
        // Listeners are notified once before any state is cleared and twice afterwards.
        notifyItemsInserted();
        itemIds.clear();              // Clear the queue
        indexById.clear();
        imageCache.evictAll();     // Clear the cache
        items.clear();
        handler.removeCallbacks(refreshTask); // Stop periodic refresh
        pendingIds.clear();

        if (pendingPrefetch != null) {
            pendingPrefetch.cancel();
            pendingPrefetch = null;
        }

        if (pendingLoad != null) {
            pendingLoad.cancel();
            pendingLoad = null;
        }

        notifyStatusChanged();
        notifyItemsChanged();
    }

    /**
     * Starts a queue request through the session unless one is already pending
     * or there is no media session.
     */
    public final void requestQueue() {
        // This check runs before the early return, so every call, including the one from the
        // constructor, must be made on the main thread.
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        // A zero from currentItemId() at construction, as when the session has no media status,
        // makes every call return here.
        if (lastUpdateTime == 0) {
            return;
        }
        // At most one request is outstanding: a non-null pendingPrefetch makes later calls return
        // until reset() or other code clears it.
        if (this.pendingPrefetch != null) {
            return; // already requested
        } else {
            if (this.pendingPrefetch != null) {
                this.pendingPrefetch.cancel();
                this.pendingPrefetch = null;
            }
            if (pendingLoad != null) {
                pendingLoad.cancel();
                this.pendingLoad = null;
            }
            CastSession session = this.session;
            Objects.requireNonNull(session);
            ThreadChecks.checkMainThread("Must be called from the main thread.");
            PendingResult request;
            // When the session is disconnected, a failed result with status 17 is stored instead,
            // and it still gets the Band2ChangeListener callback below.
            if (!session.isConnected()) {
                request = CastSession.createFailedResult(17, null);
            } else {
                RenameScanListener fetch = new RenameScanListener(session);
                request = fetch;
                CastSession.execute(fetch);
            }

            pendingPrefetch = request;
            this.pendingPrefetch.setResultCallback(new Band2ChangeListener(this));
            return;
        }
    }

    public final long currentItemId() {
        final MediaStatus status = this.session.getMediaStatus();
        if (status != null) {
            // With no media info, -1 is passed to MediaStatus.y0; when y0 returns true, or there
            // is no status at all, the method returns 0 instead of status.b.
            final int mediaInfoValue = status.a == null ? -1 : status.a.b;
            if (!MediaStatus.y0(status.s, status.t, status.z, mediaInfoValue)) {
                return status.b;
            }
        }
        return 0;
    }

    public MediaQueue(final CastSession session, final int pageSize) {
        this.session = session;
        // Math.max(20, 1) is 20, the size passed to the image cache.
        final int max = Math.max(20, 1);
        this.itemIds = new ArrayList<Integer>();
        this.indexById = new SparseIntArray();
        this.items = new ArrayList<>();
        this.pendingIds = new ArrayDeque<>(20);
        this.handler = new LooperHandler(Looper.getMainLooper());
        this.refreshTask = new Band4ChangeListener(this);
        session.registerCallback(new Band6ChangeListener(this));
        this.imageCache = new Band5ChangeListener(this, max);
        // Must be set before requestQueue(), which returns early while this is 0.
        this.lastUpdateTime = this.currentItemId();
    this.requestQueue();
    }

    public final void notifyItemsInserted() {
        synchronized (this.listeners) {
            for (Callback o : this.listeners) {
               final Callback callback = o;
               Objects.requireNonNull(callback);
            }
        }
    }

    public final void notifyStatusChanged() {
        synchronized (this.listeners) {
            for (Callback o : this.listeners) {
               final Callback callback = o;
               Objects.requireNonNull(callback);
            }
        }
    }

    public final void notifyItemsChanged() {
        synchronized (this.listeners) {
            for (Callback o : this.listeners) {
               final Callback callback = o;
               Objects.requireNonNull(callback);
            }
        }
    }

    public static void notifyListeners(final MediaQueue mediaQueue, final int[] array) {
        synchronized (mediaQueue.listeners) {
            final Iterator<Callback> iterator = mediaQueue.listeners.iterator();
            while (iterator.hasNext()) {
                final Callback callback = iterator.next();
                Objects.requireNonNull(callback);
            }
        }
    }

    public static void rebuildIndex(final MediaQueue mediaQueue) {
        // The map is cleared and refilled from itemIds, so for ids [7, 3, 9] it holds 7→0, 3→1 and
        // 9→2; a repeated id keeps its last position.
        mediaQueue.indexById.clear();
        for (int i = 0; i < mediaQueue.itemIds.size(); ++i) {
            final int intValue = mediaQueue.itemIds.get(i);
            mediaQueue.indexById.put(intValue, i); // Map item ID to position in queue
        }
    }
}
