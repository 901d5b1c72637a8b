/*
 * Drives one Runnable on a main-looper Handler. start() resets the flags and arms the full
 * duration as paused time. resume() turns the remaining time into an absolute stop time on
 * elapsedRealtime and posts the tick. pause() freezes what is left and removes the pending tick.
 * The public methods lock the instance, the same lock the tick takes, so their flag changes never
 * interleave with a tick's run.
 */
package helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed: onTick every interval with the
 * time left, onFinish once at the end. With runAtStart false, start() arms it paused, and it
 * counts from the first resume(). After cancel() it stays stopped.
 */
public abstract class CountdownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final boolean runAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used only while running; while paused or before start, pausedMillisRemaining holds the time
     * left instead.
     */
    private long stopTimeInFuture;
    private long pausedMillisRemaining;
    private boolean started;
    private boolean paused;
    private boolean finished;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountdownTimer.this) {
                if (paused || cancelled || finished) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    finished = true;
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left, the tick only waits out the rest and skips
                    // onTick, so onFinish comes next.
                    handler.postDelayed(this, millisLeft);
                } else {
                    long tickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Subtracts the time onTick itself took, and skips whole intervals it overran:
                    // interval 1000 and onTick taking 2300 give -1300, then -300, then a 700 ms
                    // delay.
                    long delay = countDownInterval - (SystemClock.elapsedRealtime() - tickStart);
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    handler.postDelayed(this, delay);
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval, boolean runAtStart) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.runAtStart = runAtStart;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountdownTimer start() {
        // Drops any pending tick so a restart never leaves two ticks queued.
        handler.removeCallbacks(tick);
        started = true;
        finished = false;
        cancelled = false;
        pausedMillisRemaining = millisInFuture;
        // Marked paused first because resume() only acts on a paused timer.
        paused = true;
        if (runAtStart) {
            resume();
        }
        return this;
    }

    public final synchronized void pause() {
        if (started && !paused && !finished && !cancelled) {
            // Read before paused is set, so timeLeft() still computes from the stop time.
            pausedMillisRemaining = timeLeft();
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public final synchronized void resume() {
        if (started && paused && !finished && !cancelled) {
            paused = false;
            stopTimeInFuture = SystemClock.elapsedRealtime() + pausedMillisRemaining;
            handler.post(tick);
        }
    }

    public final synchronized void cancel() {
        // Pause and resume are ignored afterwards; only start() clears this flag.
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized boolean isRunning() {
        return started && !paused && !finished && !cancelled;
    }

    /** Milliseconds left: frozen while paused, 0 once finished. */
    public synchronized long timeLeft() {
        if (finished) {
            return 0;
        }
        if (paused || !started) {
            return pausedMillisRemaining;
        }
        return Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
    }
}
