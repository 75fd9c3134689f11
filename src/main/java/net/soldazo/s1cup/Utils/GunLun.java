/*
 * Draws a scale of whole degrees from 0 to 100 that the user drags sideways under a fixed centre
 * mark, and reports the whole degree under the mark. onTouchEvent moves a fractional position by
 * the drag distance divided by the tick spacing and clamps it to the range. It calls the listener
 * only when the rounded value changes, and lifting the finger snaps position back to that value.
 * onDraw places each tick by its distance from position, so touch and drawing share position and
 * spacing.
 */
package net.soldazo.s1cup.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.soldazo.s1cup.R;

/**
 * Temperature ruler: a scale of whole degrees that is dragged sideways under a fixed centre mark.
 * Each time the whole degree under the mark changes, it goes to the OnValueChangeListener.
 */
public class GunLun extends View {
    private static final int MIN = 0;
    private static final int MAX = 100;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private final int scaleColor;
    private final int markColor;
    private OnValueChangeListener listener;
    /** The exact position under the centre mark, in degrees. */
    private float position = 50;
    /**
     * Last reported whole degree, kept apart from position so that small drags fire the listener
     * only on a change of rounded value: going from 50.4 to 50.6 fires once, with 51.
     */
    private int value = 50;
    private float lastX;

    public GunLun(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtils.dp2px(context, 10);
        scaleColor = context.getColor(R.color.C9A);
        markColor = context.getColor(R.color.color_044157);
        paint.setTextSize(DensityUtils.dp2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps the parent from taking over the sideways drag after it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the left brings higher degrees under the mark.
                position = Math.max(MIN, Math.min(MAX, position + (lastX - event.getX()) / spacing));
                lastX = event.getX();
                // Example: from 50, a drag of three spacings to the left gives position 53 and a
                // report of 53. A drag past either end stops at 0 or 100.
                int rounded = Math.round(position);
                if (rounded != value) {
                    value = rounded;
                    if (listener != null) {
                        listener.onValueChange(value);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Puts the mark exactly on the last reported degree.
                position = value;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int bottom = getHeight();
        paint.setColor(scaleColor);
        // Counts the ticks that fit in half the width, plus one so that a partly visible tick at
        // each edge is still drawn.
        int half = (int) (centerX / spacing) + 1;
        for (int degree = Math.max(MIN, (int) position - half); degree <= Math.min(MAX, (int) position + half); degree++) {
            float x = centerX + (degree - position) * spacing;
            boolean major = degree % 10 == 0;
            canvas.drawLine(x, 0, x, bottom * (major ? 0.5f : 0.3f), paint);
            if (major) {
                canvas.drawText(String.valueOf(degree), x, bottom * 0.8f, paint);
            }
        }
        paint.setColor(markColor);
        paint.setStrokeWidth(3);
        canvas.drawLine(centerX, 0, centerX, bottom * 0.6f, paint);
        // Returns to hairline width so that the next frame's ticks are not drawn 3 pixels wide.
        paint.setStrokeWidth(0);
    }
}
