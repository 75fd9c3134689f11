package net.soldazo.s1cup.Utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import net.soldazo.s1cup.R;

/**
 * A round progress bar: a grey ring with an arc over it for the progress left. setDuration runs it
 * from full to empty.
 */
public class CountDownProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int arcColor;
    private ObjectAnimator animator;

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(1000);
        arcColor = context.getColor(R.color.color_044157);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 6));
    }

    /** Runs the bar down from full to empty over duration milliseconds; 0 empties it at once. */
    public void setDuration(int duration) {
        if (animator != null) {
            animator.cancel();
        }
        setProgress(0);
        if (duration > 0) {
            animator = ObjectAnimator.ofInt(this, "progress", getMax(), 0);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(arcColor);
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
    }
}
