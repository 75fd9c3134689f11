package net.soldazo.s1cup.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the hue goes round the circle and the saturation grows from white at the centre to
 * the full colour at the rim. Touching or dragging on it reports the colour under the finger.
 */
public class ColorPickerView extends View {

    public interface onColorChangedListener {
        void colorChanged(int red, int green, int blue);
    }

    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorChangedListener(onColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f, cy = h / 2f;
        // SweepGradient runs clockwise on screen, which is the hue going down from red, as
        // colorAt reads it.
        Shader hue = new SweepGradient(cx, cy, HUES, null);
        Shader white = new RadialGradient(cx, cy, Math.max(1, Math.min(cx, cy)), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(hue, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int color = colorAt(event.getX(), event.getY());
            if (listener != null) {
                listener.colorChanged(Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return true;
    }

    /** The colour drawn at (x, y); a point beyond the rim gives the rim's colour. */
    private int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float hue = (360 - angle) % 360;
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[] {hue, saturation, 1f});
    }
}
