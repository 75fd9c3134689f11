/*
 * Stand-in for the wheel picker library's WheelView (the library is not served): a vertical wheel
 * of text rows, dragged up and down, whose selection is the row on its centre line.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    public enum Skin { Holo }

    public static class WheelViewStyle {
        public int holoBorderColor = Color.LTGRAY;
        public int selectedTextColor = Color.BLACK;
        public int textColor = Color.GRAY;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter adapter;
    private List<?> data = new ArrayList<>();
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin;
    private boolean loop;
    private String extraText;
    private int extraColor;
    private int extraSize;
    private int extraMargin;
    /** Scroll distance in pixels: the row on the centre line is offset / row height, rounded. */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setWheelData(List<?> data) {
        this.data = data;
        offset = 0;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** A label drawn beside the selected row, margin pixels right of the centre. */
    public void setExtraText(String text, int color, int size, int margin) {
        extraText = text;
        extraColor = color;
        extraSize = size;
        extraMargin = margin;
        invalidate();
    }

    public Object getSelectionItem() {
        return data.get(rowIndex(Math.round(offset / rowHeight())));
    }

    /** The data index of row number row, wrapped when looping; null past either end otherwise. */
    private Integer rowIndex(int row) {
        if (loop) {
            return Math.floorMod(row, data.size());
        }
        return row >= 0 && row < data.size() ? row : null;
    }

    private float rowHeight() {
        return Math.max(1, getHeight() / (float) VISIBLE_ROWS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings later rows to the centre line.
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    offset = Math.max(0, Math.min((data.size() - 1) * rowHeight(), offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = Math.round(offset / rowHeight()) * rowHeight();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int centerRow = Math.round(offset / rowHeight);
        paint.setTextSize(rowHeight * 0.5f);
        for (int row = centerRow - VISIBLE_ROWS / 2 - 1; row <= centerRow + VISIBLE_ROWS / 2 + 1; row++) {
            Integer index = rowIndex(row);
            if (index == null) {
                continue;
            }
            paint.setColor(row == centerRow ? style.selectedTextColor : style.textColor);
            float y = centerY + row * rowHeight - offset;
            canvas.drawText(adapter.getText(data.get(index)), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
            canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        }
        if (extraText != null) {
            paint.setColor(extraColor);
            paint.setTextSize(extraSize);
            canvas.drawText(extraText, centerX + extraMargin, centerY - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
