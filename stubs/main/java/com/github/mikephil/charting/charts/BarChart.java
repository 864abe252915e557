// Stand-in for MPAndroidChart's BarChart: draws one plain bar per BarEntry of its BarData, from the
// y-axis floor (or zero) up to the entry's value, barWidth x units wide and centred on the entry's x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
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
    protected float xPadding() {
        return getData() == null ? 0f : getData().getBarWidth() / 2f;
    }

    /**
     * Only the bar rectangles are drawn here, whereas MPAndroidChart also draws value labels and
     * icons over the bars when values are enabled and shades a selected bar; this stub does
     * neither.
     */
    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float halfWidth = getData().getBarWidth() / 2f;
        float base = yToPixel(Math.max(getYMin(), 0f));
        for (IBarDataSet set : getData().getDataSets()) {
            BarDataSet styled = set instanceof BarDataSet ? (BarDataSet) set : null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float top = yToPixel(e.getY());
                bar.set(xToPixel(e.getX() - halfWidth), Math.min(top, base),
                        xToPixel(e.getX() + halfWidth), Math.max(top, base));
                if (bar.right < content.left || bar.left > content.right) continue;
                if (styled != null && styled.hasGradient()) {
                    barPaint.setShader(new LinearGradient(0f, bar.bottom, 0f, bar.top,
                            styled.getGradientStartColor(), styled.getGradientEndColor(),
                            Shader.TileMode.CLAMP));
                } else {
                    barPaint.setShader(null);
                    barPaint.setColor(styled != null ? styled.getColor() : DataSet.DEFAULT_COLOR);
                }
                canvas.drawRect(bar, barPaint);
            }
        }
    }
}
