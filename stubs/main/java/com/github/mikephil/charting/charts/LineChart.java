// Stand-in for MPAndroidChart's LineChart: draws each LineDataSet of its LineData as a polyline
// through its entries in list order, optionally filled down to the fill formatter's y (or the axis
// floor) and with a circle on each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int seriesCount() {
        return getData() == null ? 0 : getData().getDataSetCount();
    }

    @Override
    protected int seriesSize(int series) {
        return getData().getDataSets().get(series).getEntryCount();
    }

    @Override
    protected Entry seriesEntry(int series, int index) {
        return getData().getDataSets().get(series).getEntryForIndex(index);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width and the 3 dp circle radius are fixed in this stub, whereas
        // MPAndroidChart reads the line width and circle radius from each LineDataSet.
        linePaint.setStrokeWidth(dp(1.5f));
        fillPaint.setStyle(Paint.Style.FILL);
        float radius = dp(3f);
        for (LineDataSet set : getData().getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) continue;
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    line.moveTo(xToPixel(e.getX()), yToPixel(e.getY()));
                } else {
                    line.lineTo(xToPixel(e.getX()), yToPixel(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : getYMin();
                float firstX = xToPixel(set.getEntryForIndex(0).getX());
                float lastX = xToPixel(set.getEntryForIndex(count - 1).getX());
                float fillPx = yToPixel(fillY);
                Path fill = new Path(line);
                fill.lineTo(lastX, fillPx);
                fill.lineTo(firstX, fillPx);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) Math.min(firstX, lastX), (int) content.top,
                            (int) Math.ceil(Math.max(firstX, lastX)), (int) Math.ceil(fillPx));
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    fillPaint.setColor(set.getColor());
                    fillPaint.setAlpha(85);
                    canvas.drawPath(fill, fillPaint);
                }
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                circlePaint.setColor(set.getCircleColor());
                // Circles are drawn solid, without the hole MPAndroidChart draws in them by
                // default, and no value labels are drawn beside them.
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(xToPixel(e.getX()), yToPixel(e.getY()), radius, circlePaint);
                }
            }
        }
    }
}
