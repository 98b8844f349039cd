// Stand-in for MPAndroidChart's LineChart: joins each data set's entries, in order, with a line in
// the set's colour, and marks each entry with a circle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Every data set is drawn here, whereas MPAndroidChart skips data sets that are not
        // visible.
        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(pixelX(entry.getX()), pixelY(entry.getY()));
                } else {
                    path.lineTo(pixelX(entry.getX()), pixelY(entry.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            float radius = set.getCircleRadius() * density;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = pixelX(entry.getX());
                float y = pixelY(entry.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                // The hole is always white and half the circle's radius here, whereas
                // MPAndroidChart uses the data set's own hole colour and hole radius.
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            setTextSize(set.getValueTextSize());
            textPaint.setColor(set.getValueTextColor());
            float above = set.getCircleRadius() * density + 2 * density;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                canvas.drawText(formatValue(entry.getY()), pixelX(entry.getX()),
                        pixelY(entry.getY()) - above - textPaint.getFontMetrics().descent, textPaint);
            }
        }
    }
}
