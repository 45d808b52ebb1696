package org.fenverex.pak.mepreg.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.fenverex.pak.mepreg.R;

/**
 * A seek bar drawn as a ring, filled clockwise from the top. It only shows its progress until a
 * change listener is set; then a touch on the ring seeks to the point touched.
 */
public class CircleSeekBar extends SeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnSeekBarChangeListener seekListener;

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMAX(int max) {
        setMax(max);
    }

    /**
     * The progress in the units of the max (seconds for the movement tracker); -1 leaves the
     * ring empty.
     */
    public void setProgressDisplay(int progress) {
        setProgress(Math.max(progress, 0));
    }

    public void setProgressDisplayAndInvalidate(int progress) {
        setProgressDisplay(progress);
        invalidate();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener);
        seekListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        ring.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(getContext().getColor(R.color.light_grey));
        canvas.drawOval(ring, paint);
        if (getMax() > 0) {
            paint.setColor(getContext().getColor(R.color.grey));
            canvas.drawArc(ring, -90, 360f * getSecondaryProgress() / getMax(), false, paint);
            paint.setColor(getContext().getColor(R.color.colorAccent));
            canvas.drawArc(ring, -90, 360f * getProgress() / getMax(), false, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (seekListener == null || !isEnabled())
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            seekListener.onStartTrackingTouch(this);
        // The angle of the touch clockwise from the top, as a share of the whole ring.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        setProgress((int) Math.round((angle + 360) % 360 / 360 * getMax()));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
            seekListener.onStopTrackingTouch(this);
        return true;
    }
}
