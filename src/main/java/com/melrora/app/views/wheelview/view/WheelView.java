package com.melrora.app.views.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.melrora.app.views.wheelview.adapter.WheelAdapter;
import com.melrora.app.views.wheelview.listener.OnItemSelectedListener;

/**
 * A wheel on the platform NumberPicker: it shows the adapter's items (each followed by the label)
 * as values 0..count-1, so the picker's value is the item index.
 */
public class WheelView extends NumberPicker {

    private WheelAdapter adapter;
    private String label = "";
    private boolean cyclic = true;
    private int dividerColor = 0xFFd5d5d5;
    private final Paint dividerPaint = new Paint();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The items are chosen by scrolling only, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The divider is drawn in onDraw in the colour setDividerColor gives.
            setSelectionDividerHeight(0);
        }
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = adapter.getItem(i) + label;
        }
        // The old texts must go before the range shrinks, the new ones after it grows.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setLabel(String label) {
        this.label = label;
        if (adapter != null) {
            int item = getCurrentItem();
            setAdapter(adapter);
            setCurrentItem(item);
        }
    }

    /**
     * The size in sp-like units: it is multiplied by the screen density.
     */
    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(getResources().getDisplayMetrics().density * size);
        }
    }

    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    /**
     * NumberPicker spaces its three rows itself; the multiplier is taken and not applied.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The middle one of the three rows is the chosen item: a line above and below it.
        dividerPaint.setColor(dividerColor);
        int height = getHeight();
        canvas.drawLine(0, height / 3f, getWidth(), height / 3f, dividerPaint);
        canvas.drawLine(0, height * 2 / 3f, getWidth(), height * 2 / 3f, dividerPaint);
    }
}
