/*
 * Counts down to a fixed point in elapsed real time, calling onTick about once per interval with
 * the time left and onFinish when none is left. start sets the target time and posts the first
 * message. TickHandler handles each message on the handler's looper, computes the time left and
 * reposts itself with a delay trimmed by how long onTick took. The handler holds the timer weakly,
 * and cancel, start and each tick synchronize on the timer.
 */
package org.fenverex.pak.mepreg.view.custom;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Count down timer that ticks at a fixed interval until the given time has passed
 */

public abstract class CountDownTimer {

    /**
     * Long.MIN_VALUE means not set; with the no-argument constructor, start sees millisInFuture <=
     * 0 and finishes at once.
     */
    private long millisInFuture = Long.MIN_VALUE;
    private long countDownInterval = Long.MIN_VALUE;
    private long targetTime;
    private boolean cancelled = false;

    private static class TickHandler extends Handler {

        /**
         * Weak so that queued messages do not keep a discarded timer alive; after collection,
         * messages do nothing.
         */
        private final WeakReference<CountDownTimer> timerRef;

        public TickHandler(CountDownTimer timer) {
            timerRef = new WeakReference<CountDownTimer>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownTimer timer = timerRef.get();
            if (timer != null) {
                synchronized (timer) {
                    // A message that was already dequeued when cancel ran is dropped here.
                    if (timer.cancelled)
                        return;

                    final long millisLeft = timer.targetTime - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        timer.onFinish();
                    } else {
                        final long lastTickStart = SystemClock.elapsedRealtime();

                        timer.onTick(millisLeft);

                        // take into account e user's onTick taking time to execute
                        long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                        long delay;

                        // Last partial interval: with a 1000 ms interval, 400 ms left and a 30 ms
                        // onTick, the next message comes after 370 ms, landing on the target.
                        if (millisLeft < timer.countDownInterval) {
                            delay = millisLeft - tickDuration;
                            if (delay < 0)
                                delay = 0;
                        } else {
                            // With a 1000 ms interval and a 2500 ms onTick, delay starts at -1500
                            // and is raised to 500, aligning with the next interval boundary.
                            delay = timer.countDownInterval - tickDuration;
                            // special case: user's onTick took more than interval to complete, skip to next interval
                            while (delay < 0)
                                delay += timer.countDownInterval;
                        }

                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    }

    private final Handler handler;


    public CountDownTimer() {
        handler = new TickHandler(this);
    }

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        handler = new TickHandler(this);
    }

    /**
     * Removing every message of type 1 clears all queued ticks.
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer start() {
        cancelled = false;
        // A zero or negative length calls onFinish synchronously, without any tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        targetTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }
}
