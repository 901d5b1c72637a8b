// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (CrystalRangeSeekbar library, not served here).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * A horizontal bar with two thumbs that select a range between a minimum and a maximum value.
 * Values are reported as Long (the widget's default data type). Dragging a thumb, or setting
 * start values and calling apply(), tells the change listener; letting a thumb go tells the final
 * value listener.
 */
public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float steps = 0f;
    private float gap = 0f;
    /** Selected values, as fractions 0..1 of the range. */
    private float normalizedMin = 0f;
    private float normalizedMax = 1f;
    private int pressedThumb = NONE;
    private static final int NONE = 0;
    private static final int MIN = 1;
    private static final int MAX = 2;

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, this stub reads none of the widget's own XML attributes, such as min
        // and max values, bar colour or corner radius. The attributes are only passed on to View,
        // so values come from the setters and the look from the fixed sizes and colours below.
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(10);
        barHeight = dp(4);
        barPaint.setColor(Color.GRAY);
        rangePaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        thumbPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        pressedThumbPaint.setColor(Color.rgb(0x00, 0x55, 0xAA));
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Values move in multiples of steps (0: free). */
    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    /** The smallest distance kept between the two values. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** Takes the values set so far: the start values become the selection, and the listener hears it. */
    public void apply() {
        normalizedMin = clamp(toNormalized(minStartValue));
        normalizedMax = clamp(toNormalized(maxStartValue));
        if (normalizedMax < normalizedMin) {
            normalizedMax = normalizedMin;
        }
        invalidate();
        notifyChange();
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public Number getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public Number getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(x);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NONE) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != NONE) {
                    moveThumb(x);
                    pressedThumb = NONE;
                    setPressed(false);
                    invalidate();
                    if (finalValueListener != null) {
                        finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = barLeft();
        float right = barRight();
        canvas.drawRect(left, cy - barHeight / 2, right, cy + barHeight / 2, barPaint);
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, rangePaint);
        canvas.drawCircle(minX, cy, thumbRadius, pressedThumb == MIN ? pressedThumbPaint : thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius, pressedThumb == MAX ? pressedThumbPaint : thumbPaint);
    }

    private void moveThumb(float x) {
        float n = clamp(toNormalizedFromScreen(x));
        float gapN = range() == 0 ? 0 : gap / range();
        if (pressedThumb == MIN) {
            normalizedMin = Math.min(n, normalizedMax - gapN);
            normalizedMin = clamp(normalizedMin);
        } else if (pressedThumb == MAX) {
            normalizedMax = Math.max(n, normalizedMin + gapN);
            normalizedMax = clamp(normalizedMax);
        }
        invalidate();
        notifyChange();
    }

    private int nearestThumb(float x) {
        float dMin = Math.abs(x - toScreen(normalizedMin));
        float dMax = Math.abs(x - toScreen(normalizedMax));
        if (dMin == dMax) {
            // both thumbs on one spot: the one that has room to move in that direction
            return x < toScreen(normalizedMin) ? MIN : MAX;
        }
        return dMin < dMax ? MIN : MAX;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private Long toValue(float normalized) {
        float value = minValue + normalized * range();
        if (steps > 0) {
            value = minValue + Math.round((value - minValue) / steps) * steps;
            value = Math.min(maxValue, Math.max(minValue, value));
        }
        return (long) Math.round(value);
    }

    private float toNormalized(float value) {
        return range() == 0 ? 0f : (value - minValue) / range();
    }

    private float toNormalizedFromScreen(float x) {
        float width = barRight() - barLeft();
        return width <= 0 ? 0f : (x - barLeft()) / width;
    }

    private float toScreen(float normalized) {
        return barLeft() + normalized * (barRight() - barLeft());
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float range() {
        return maxValue - minValue;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
