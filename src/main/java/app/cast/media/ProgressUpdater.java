package app.cast.media;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs a {@link QueueRefreshTask} on the session's handler at a fixed interval.
 */
public final class ProgressUpdater {

    public final CastSession session;
    public final Set listeners = new HashSet<>();
    public final long intervalMs;
    public final Runnable task;
    public boolean running;

    public ProgressUpdater(CastSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
        this.task = new QueueRefreshTask(this, session);
    }

    /**
     * Starts the periodic task for updating playback progress.
     */
    public final void start() {
        // Removing the task first stops a second start from queuing a parallel chain.
        session.handler.removeCallbacks(task);
        running = true;
        // The first run comes after intervalMs, not at once. QueueRefreshTask then re-posts itself
        // with the same delay.
        session.handler.postDelayed(task, intervalMs); // Schedule updates every `intervalMs` ms
    }
}
