// Stand-in for MPAndroidChart's BarLineChartBase: the View both chart types share. It holds the data,
// the axes, legend and description settings, a horizontal viewport (visible x range, scroll position)
// and the touch handling: a horizontal drag scrolls the viewport when dragging is enabled, and a tap
// selects the entry nearest to the tapped x and reports it to the value-selected listener.
// Subclasses draw the data into the content area; axes, labels and the legend are not drawn.
// Zooming is not simulated: the scale and pinch-zoom switches and the visible value count are stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T> extends View {

    private T data;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private Highlight highlighted;

    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerTap = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;

    /** Widest x range shown at once; infinite shows all data. */
    private float visibleXRangeMaximum = Float.POSITIVE_INFINITY;
    /** Smallest x shown at the left edge; NaN means the start of the data. */
    private float viewportLeft = Float.NaN;

    /** Geometry of the last drawn frame: visible x range and y range. */
    private float visibleLeft;
    private float visibleWidth = 1f;
    private float yMin;
    private float yMax = 1f;

    private final RectF content = new RectF();
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float lastX;
    private float lastY;
    private boolean dragging;

    protected BarLineChartBase(Context context) {
        this(context, null);
    }

    protected BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gridBackgroundPaint.setColor(0xFFF0F0F0);
        highlightPaint.setColor(0xFFBB7333);
        highlightPaint.setStrokeWidth(dp(1f));
    }

    // ---- data ----

    public T getData() {
        return data;
    }

    /** Stores the data; call invalidate() to draw it. A previous selection is dropped. */
    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
    }

    /** Removes the data and the selection, resets the scroll position and redraws. */
    public void clear() {
        data = null;
        highlighted = null;
        viewportLeft = Float.NaN;
        invalidate();
    }

    // ---- viewport ----

    /** Scrolls so that xValue is at the left edge, as far as the data allows. */
    public void moveViewToX(float xValue) {
        viewportLeft = xValue;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXRangeMaximum = Float.POSITIVE_INFINITY;
        viewportLeft = Float.NaN;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange > 0f ? maxXRange : Float.POSITIVE_INFINITY;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    // ---- components ----

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    // ---- interaction ----

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                if (gestureListener != null) gestureListener.onChartGestureStart(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    if (gestureListener != null) gestureListener.onChartTranslate(event, dx, dy);
                    if (dragEnabled) scrollByPixels(dx);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTap) selectNearest(event.getX());
                if (gestureListener != null) gestureListener.onChartGestureEnd(event);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) gestureListener.onChartGestureEnd(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollByPixels(float dx) {
        float[] range = xRange();
        if (range == null || content.width() <= 0f) return;
        float width = visibleWidth(range);
        float left = visibleLeft(range, width);
        viewportLeft = left - dx / content.width() * width;
        invalidate();
    }

    /** Selects the entry whose x is nearest to the tapped pixel; tapping the selection again clears it. */
    private void selectNearest(float px) {
        float[] range = xRange();
        if (range == null || content.width() <= 0f) {
            clearSelection();
            return;
        }
        float width = visibleWidth(range);
        float left = visibleLeft(range, width);
        float tappedX = left + (px - content.left) / content.width() * width;
        Entry best = null;
        int bestSeries = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < seriesCount(); s++) {
            for (int i = 0; i < seriesSize(s); i++) {
                Entry e = seriesEntry(s, i);
                float d = Math.abs(e.getX() - tappedX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSeries = s;
                }
            }
        }
        if (best == null) {
            clearSelection();
            return;
        }
        Highlight h = new Highlight(best.getX(), best.getY(), bestSeries);
        if (h.equalTo(highlighted)) {
            clearSelection();
            return;
        }
        highlighted = h;
        invalidate();
        if (selectionListener != null) selectionListener.onValueSelected(best, h);
    }

    private void clearSelection() {
        highlighted = null;
        invalidate();
        if (selectionListener != null) selectionListener.onNothingSelected();
    }

    // ---- geometry shared with the subclasses ----

    protected abstract int seriesCount();

    protected abstract int seriesSize(int series);

    protected abstract Entry seriesEntry(int series, int index);

    /** Extra x room on each side of the data (half a bar for bar charts). */
    protected float xPadding() {
        return 0f;
    }

    /** Draws the data inside content; the canvas is already clipped to it. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** {min, max} of the data's x values widened by xPadding(), or null without entries. */
    private float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (int s = 0; s < seriesCount(); s++) {
            for (int i = 0; i < seriesSize(s); i++) {
                float x = seriesEntry(s, i).getX();
                min = Math.min(min, x);
                max = Math.max(max, x);
                any = true;
            }
        }
        if (!any) return null;
        float pad = xPadding();
        if (max - min + 2 * pad <= 0f) pad = 0.5f;
        return new float[] {min - pad, max + pad};
    }

    private float visibleWidth(float[] range) {
        return Math.min(range[1] - range[0], visibleXRangeMaximum);
    }

    private float visibleLeft(float[] range, float width) {
        float left = Float.isNaN(viewportLeft) ? range[0] : viewportLeft;
        return Math.max(range[0], Math.min(left, range[1] - width));
    }

    protected float xToPixel(float x) {
        return content.left + (x - visibleLeft) / visibleWidth * content.width();
    }

    protected float yToPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Lowest y shown: the left axis floor, or the smallest value when it lies below the floor. */
    protected float getYMin() {
        return yMin;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = dp(4f);
        content.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (content.width() <= 0f || content.height() <= 0f) return;
        if (drawGridBackground) canvas.drawRect(content, gridBackgroundPaint);

        float[] range = xRange();
        if (range == null) return;
        visibleWidth = visibleWidth(range);
        visibleLeft = visibleLeft(range, visibleWidth);
        viewportLeft = visibleLeft;

        float min = axisLeft.getAxisMinimum();
        float max = -Float.MAX_VALUE;
        for (int s = 0; s < seriesCount(); s++) {
            for (int i = 0; i < seriesSize(s); i++) {
                float y = seriesEntry(s, i).getY();
                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        }
        if (max <= min) max = min + 1f;
        yMin = min;
        yMax = max + (max - min) * 0.1f;

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas, content);
        if (highlighted != null) {
            float hx = xToPixel(highlighted.getX());
            canvas.drawLine(hx, content.top, hx, content.bottom, highlightPaint);
        }
        canvas.restore();
    }
}
