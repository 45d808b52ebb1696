/*
 * Shows a countdown as a circular seek bar with a clock text, a moves counter and a start-time
 * label. setTotalTime fixes the length and the bar maximum. startTimer, restart and resumeTimer
 * each build a new CountDownTimer whose ticks turn the time left into elapsed seconds for the bar
 * and a formatted clock text. The listener receives every formatted time and the finish event.
 * setTotalTime has to run before a timer starts, since ticks subtract from totalMillis, and
 * stopTimer and reset need a timer to exist already.
 */
package org.fenverex.pak.mepreg.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.fenverex.pak.mepreg.R;

/**
 * To show a view with seekbar to show baby moves info
 */

public class CircleCountDownView extends FrameLayout {

    private CircleSeekBar seekBar;
    private TextView timerText;
    private TextView counterText;
    private TextView startTimeText;
    /**
     * Holds the time left reported by the latest tick, not the time elapsed; resumeTimer counts
     * down from it.
     */
    private long elapsedMillis = 0;
    private long totalMillis;
    private int totalMinutes;

    /**
     * Set through setFragmentInstance; it receives each formatted time and the finish call.
     */
    CountDownListener listener;
    private CountDownTimer timer;
    private boolean stopped;
    private boolean cancelled = false;
    private boolean stopRequested = false;

    /**
     * Incremented on each tick of the timer built by restart.
     */
    int tickCount = 0;

    public CircleCountDownView(Context context) {
        super(context);
        initViews(context);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.layout_move_baby_move_countdown_view, this);

        seekBar = view.findViewById(R.id.layout_move_baby_move_moves_seekbar);
        timerText = view.findViewById(R.id.layout_move_baby_move_moves_timer_tv);
        counterText = view.findViewById(R.id.layout_move_baby_move_moves_counter_tv);
        startTimeText = view.findViewById(R.id.layout_move_baby_move_collapse_tracking_started_time_countdonwn_tv);
    }

    public interface CountDownListener {
        void onTimeChanged(String time);

        void onFinished();
    }

    /**
     * Requires startTimer, restart or resumeTimer to have run first, since timer is null until
     * then.
     */
    public void stopTimer() {
        cancelled = true;
        timer.cancel();
    }

    public void startTimer(long millis) {
        cancelled = false;
        stopRequested = false;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // cancel() only stops further ticks; the rest of this tick still updates the
                // progress and the text.
                if (cancelled || stopRequested)
                    cancel();

                elapsedMillis = millisUntilFinished;
                // Elapsed time: with 10 minutes total (600000 ms) and 540000 ms left, related is
                // 60000, so the bar shows 60 seconds and the text reads "01:00".
                long related = totalMillis - elapsedMillis;
                setProgress((int) (related / 1000));
                setTime(related);
            }

            @Override
            public void onFinish() {
                // On finish the bar is set to its full value in seconds and the text to zero.
                setProgress((int) (totalMillis / 1000));
                setTime("00:00");
                if (listener != null)
                    listener.onFinished();
            }
        };
        timer.start();
    }

    /**
     * Acts only while stopped is false: it cancels the timer, restores the bar maximum from
     * totalMinutes, and clears the progress, the time text and the moves.
     */
    public void reset() {
        if (!stopped) {
            stopped = false;
            timer.cancel();
            setTotalTime(totalMinutes);
            setProgress(-1);
            setTime("00:00");
            setBabyMoves(0);
        }
    }

    // continues counting down from the time left at the last tick
    public void resumeTimer() {
        // Progress is still measured against totalMillis, so the bar picks up at the point where
        // it stopped.
        startTimer(elapsedMillis);
    }

    /**
     * Same tick handling as startTimer, but it always runs for the full totalMillis.
     */
    public void restart() {
        cancelled = false;
        stopRequested = false;
        timer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (cancelled || stopRequested)
                    cancel();
                tickCount++;

                elapsedMillis = millisUntilFinished;
                long related = totalMillis - elapsedMillis;
                setProgress((int) (related / 1000));
                setTime(related);
            }

            @Override
            public void onFinish() {
                setProgress((int) (totalMillis / 1000));
                setTime("00:00");
                if (listener != null)
                    listener.onFinished();
            }
        };
        timer.start();
    }

    public void resetTimer() {
        // Unlike reset, this checks for a null timer and does not check stopped.
        if (timer != null) {
            stopped = false;
            timer.cancel();
            setTotalTime(totalMinutes);
            setTime("00:00");
            setBabyMoves(0);
            setProgress(-1);
        }
    }

    public String getTime() {
        return timerText.getText().toString();
    }

    public void setBabyMoves(int counter) {
        try {
            counterText.setText(String.valueOf(counter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFragmentInstance(CountDownListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Progress is in seconds, matching the maximum set in setProgressBarValues; the reset
        // paths pass -1.
        seekBar.setProgressDisplayAndInvalidate(progress);
    }

    public void setProgressBarValues(long totalTime) {
        // The cast binds before the division, so the millisecond total is narrowed to int first;
        // 10 minutes gives 600 as both the maximum and the initial display.
        seekBar.setMAX((int) totalTime / 1000);
        seekBar.setProgressDisplay((int) totalTime / 1000);
    }

    public void setProgressTextViewcolor(int color) {
        try {
            timerText.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartTime(String startTime) {
        if (startTimeText != null)
            startTimeText.setText(startTime);
    }

    public void setTime(long millis) {
        // Splits millis into hours, minutes within the hour and seconds within the minute; 3725000
        // ms gives 01, 02 and 05.
        String hours = String.format(Locale.CANADA, "%02d", TimeUnit.MILLISECONDS.toHours(millis));
        String minutes = String.format(Locale.CANADA, "%02d", TimeUnit.MILLISECONDS.toMinutes(millis)
                                                              % TimeUnit.HOURS.toMinutes(1));
        String seconds = String.format(Locale.CANADA, "%02d", TimeUnit.MILLISECONDS.toSeconds(millis)
                                                              % TimeUnit.MINUTES.toSeconds(1));

        // The hour field is dropped when it is zero: 3725000 ms shows "01:02:05", while 65000 ms
        // shows "01:05".
        String s = hours.equals("00") ? minutes.concat(":") : hours.concat(":").concat(minutes).concat(":");
        s = s.concat(seconds);

        if (listener != null)
            listener.onTimeChanged(s);

        timerText.setText(s);
    }

    public void setTime(String timeString) {
        // The text is written only while a listener is set; without one, the "00:00" from reset or
        // finish does not appear.
        if (listener != null)
            timerText.setText(timeString);
    }

    public void setTotalTime(int minutes) {
        totalMinutes = minutes;
        // The product is computed in int before it is widened to long.
        totalMillis = minutes * 60 * 1000;// total time in ms
        setProgressBarValues(totalMillis);
    }
}
