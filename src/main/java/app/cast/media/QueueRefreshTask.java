package app.cast.media;

import java.util.Set;
import java.util.TimerTask;

import protocol.CastLogger;

/**
 * Periodically pushes a progress update for the listeners of a {@link ProgressUpdater}.
 */
public final class QueueRefreshTask extends TimerTask {
    public final ProgressUpdater owner;

    /**
     * The session argument is ignored. Each run reads the session from the owner instead.
     */
    public QueueRefreshTask(final ProgressUpdater owner, final CastSession unused) {
        this.owner = owner;
    }

    @Override // java.util.TimerTask 
    public final void run() {
        final ProgressUpdater updater = this.owner;
        CastSession session = updater.session;
        Set set = updater.listeners;
        CastLogger unused = CastSession.LOG;

        // Push the progress update to the listeners
        session.updateProgress(set);

        // The task re-posts itself after every run, so it repeats until it is removed from the
        // handler. The delay is re-read from the owner each time.
        this.owner.session.handler.postDelayed(this, this.owner.intervalMs); // Schedule next refresh
    }
}
