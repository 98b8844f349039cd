// Stand-in for MPAndroidChart's chart base classes (Chart and BarLineChartBase in one): a View that
// draws its data plainly, with the x axis below, a y axis on each side, the data in between and the
// legend under it. It takes no touches and has no animation engine.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_COLOR = Color.GRAY;
    private static final int LABEL_COLOR = Color.DKGRAY;

    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data is drawn, between the axes. */
    protected final RectF content = new RectF();

    /**
     * This stub never draws the description, whereas MPAndroidChart writes an enabled
     * description's text at the chart's bottom right.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0.##");
    private T data;
    private String noDataText = "No chart data available.";
    private int maxVisibleValueCount = 100;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Takes the axes' ranges again from the data; call it after the data has changed. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        float space = getXSpace();
        float min = data.getXMin() - space;
        float max = data.getXMax() + space;
        if (max == min) {
            min -= 0.5f;
            max += 0.5f;
        }
        xAxis.calculate(min, max);
    }

    /** Room left on the x axis beside the first and last entries, in x units. */
    protected float getXSpace() {
        return 0f;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The text shown while there is no data. */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Values are written beside the entries only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    // The stand-in chart takes no touches: nothing is dragged, scaled, zoomed or highlighted, so
    // no marker view is ever shown.

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    /** There is no animation: the data is drawn in full at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            setTextSize(12f);
            textPaint.setColor(LABEL_COLOR);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawGridLines(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        if (data.getEntryCount() < maxVisibleValueCount) {
            drawValues(canvas);
        }
        drawAxes(canvas);
        drawLegend(canvas);
    }

    /** Draws the entries; the canvas is clipped to the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Writes the values of the data sets that draw them beside their entries. */
    protected abstract void drawValues(Canvas canvas);

    protected float pixelX(float x) {
        return content.left + (x - xAxis.getAxisMinimum())
                / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    /** The values are drawn against the left axis. */
    protected float pixelY(float y) {
        // Every data set is placed against the left axis in this stub, whereas MPAndroidChart maps
        // each data set through the axis it depends on, left by default.
        return pixelY(axisLeft, y);
    }

    private float pixelY(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    protected String formatValue(float value) {
        return valueFormat.format(value);
    }

    /** Sets the text paint's size from dp and returns the height of a line of text. */
    protected float setTextSize(float sizeDp) {
        textPaint.setTextSize(sizeDp * density);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private void computeContent() {
        float pad = 4 * density;
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft) + pad;
        }
        if (axisRight.isEnabled()) {
            right -= maxLabelWidth(axisRight) + pad;
        }
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            bottom -= legendHeight() + pad;
        }
        if (xAxis.isEnabled()) {
            bottom -= setTextSize(xAxis.getTextSize()) + pad;
        }
        content.set(left, top, right, bottom);
    }

    private float maxLabelWidth(AxisBase axis) {
        setTextSize(axis.getTextSize());
        float width = 0;
        for (float position : axis.getLabelPositions()) {
            String label = axis.getFormattedLabel(position);
            if (label != null) {
                width = Math.max(width, textPaint.measureText(label));
            }
        }
        return width;
    }

    private float legendHeight() {
        return Math.max(legend.getFormSize() * density, setTextSize(legend.getTextSize()));
    }

    private void drawGridLines(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(GRID_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float position : xAxis.getLabelPositions()) {
                float x = pixelX(position);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (float position : axis.getLabelPositions()) {
                    float y = pixelY(axis, position);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        float pad = 4 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(AXIS_COLOR);
        textPaint.setColor(LABEL_COLOR);
        // The x axis and its labels always go below the content here, whereas MPAndroidChart's
        // XAxis is drawn at the top unless its position is changed.
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
            float baseline = content.bottom + pad + setTextSize(xAxis.getTextSize())
                    - textPaint.getFontMetrics().descent;
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float position : xAxis.getLabelPositions()) {
                String label = xAxis.getFormattedLabel(position);
                if (label != null) {
                    canvas.drawText(label, pixelX(position), baseline, textPaint);
                }
            }
        }
        drawYAxis(canvas, axisLeft, content.left, content.left - pad, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, content.right + pad, Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, float labelX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
        float centre = setTextSize(axis.getTextSize()) / 2f - textPaint.getFontMetrics().descent;
        textPaint.setTextAlign(align);
        for (float position : axis.getLabelPositions()) {
            String label = axis.getFormattedLabel(position);
            if (label != null) {
                canvas.drawText(label, labelX, pixelY(axis, position) + centre, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float pad = 4 * density;
        float formSize = legend.getFormSize() * density;
        float rowHeight = legendHeight();
        float rowTop = legend.isDrawInsideEnabled()
                ? content.bottom - pad - rowHeight
                : getHeight() - getPaddingBottom() - pad - rowHeight;
        float baseline = rowTop + rowHeight / 2f
                + (setTextSize(legend.getTextSize()) / 2f - textPaint.getFontMetrics().descent);
        float x = legend.isDrawInsideEnabled() ? content.left + pad : getPaddingLeft() + pad;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setColor(LABEL_COLOR);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            float formTop = rowTop + (rowHeight - formSize) / 2f;
            paint.setColor(set.getColor());
            canvas.drawRect(x, formTop, x + formSize, formTop + formSize, paint);
            x += formSize + pad;
            if (set.getLabel() != null) {
                canvas.drawText(set.getLabel(), x, baseline, textPaint);
                x += textPaint.measureText(set.getLabel());
            }
            x += legend.getXEntrySpace() * density;
        }
    }
}
