/*
 * Draws an audiogram-style chart: a grid of threshold rows and frequency columns with value
 * labels, a polyline with markers for each ear, and a legend of the two ear markers below the
 * grid. onSizeChanged turns the view size into row, column and dB-to-pixel steps. onDraw first
 * lays out the grid and stores each scale point's pixel position, and later phases read those
 * positions back to place labels and plot thresholds. Thresholds live in two fixed arrays indexed
 * like the frequency columns, and updateLeftRightEarThreshold rewrites them in place and requests
 * a redraw. One shared Paint is reconfigured or reset before each drawing phase, including inside
 * the marker helpers.
 */
package com.realsil.bbpro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.utils.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FittingReportView extends View {

    /**
     * Extra inset, in dp, between the border lines and the first grid row or column; both are
     * converted to pixels in the constructor.
     */
    public static final int DEFAULT_DRAWING_OFFSET_ON_X_AXIS = 20;
    public static final int DEFAULT_DRAWING_OFFSET_ON_Y_AXIS = 20;

    public static final String X_AXIS_UNIT = "(Hz)";
    public static final String Y_AXIS_UNIT = "(dBHl)";

    public static final int DEFAULT_SCALE_TEXT_FONT_SIZE = 12;

    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X = 4;
    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y = 4;
    public static final int DEFAULT_MARGIN_ON_LEFT = 50;
    public static final int DEFAULT_MARGIN_ON_RIGHT = 50;
    public static final int DEFAULT_MARGIN_ON_TOP = 30;
    public static final int DEFAULT_MARGIN_ON_BOTTOM = 20;
    /**
     * The length of this array (8) fixes the column count and the size of both threshold arrays;
     * updateLeftRightEarThreshold writes slots 0 to 7.
     */
    public static final int[] DEFAULT_FREQUENCY_ON_X_AXIS = new int[]{125, 250,
            500, 1000, 2000, 4000, 8000, 10000};
    /**
     * 13 rows from -10 to 110 in steps of 10; the plotting formula in onDraw relies on the first
     * value being -10 and the gap matching DEFAULT_Y_AXIS_VALUE_STEP.
     */
    public static final int[] DEFAULT_THRESHOLD_Y_AXIS = new int[]{-10, 0, 10,
            20, 30, 40, 50, 60, 70, 80, 90, 100, 110};

    /**
     * Half-extent in dp of a marker: each cross arm reaches this far from the centre, and the
     * circle uses it as its radius.
     */
    public static final int EXAMPLE_MARK_SIZE = 6;
    public static final int DEFAULT_Y_AXIS_VALUE_STEP = 10;
    public static final float DEFAULT_COORDINATE_LINE_WIDTH = 1f;
    public static final int DEFAULT_COORDINATE_LINE_COLOR = Color.GRAY;
    public static final float DEFAULT_HEARING_POLY_LINE_WIDTH = 1.5f;

    public static final int LEFT_EAR_DISPLAY_COLOR = Color.parseColor("#0095F2");
    public static final int RIGHT_EAR_DISPLAY_COLOR = Color
            .parseColor("#EA4117");

    /**
     * Resolved when the class is initialised, so AppConfig.mContext must already be non-null at
     * that point or the class cannot load.
     */
    public static final String LEFT_TEXT = AppConfig.mContext.getString(R.string.earbud_left_ear);
    public static final String RIGHT_TEXT = AppConfig.mContext.getString(R.string.earbud_right_ear);

    public static final int DEFAULT_ZERO_DB_LINE_COLOR = Color.GRAY;

    /**
     * Sentinel for a frequency with no result; such slots are skipped when building a polyline, so
     * the curve joins only the measured points.
     */
    public static final int UNTESTED_HEARING_THRESHOLD = -10000;

    /**
     * Pairs an axis label value with the pixel spot where onDraw anchors its label; position stays
     * null until the first onDraw.
     */
    public static class ScalePointInfo {

        public PointF position;

        public int value;

        public PointF getPosition() {
            return position;
        }

        public int getValue() {
            return value;
        }

        public void setPosition(PointF p) {
            position = p;
        }

        public void setValue(int v) {
            value = v;
        }

    }

    /**
     * Index i holds the threshold for DEFAULT_FREQUENCY_ON_X_AXIS[i] and is plotted in the same
     * column as xAxisPoints[i].
     */
    public final int[] leftThresholds;//左耳阈值
    public final int[] rightThresholds;//右耳阈值

    public Paint paint;

    public float marginLeft;

    public float marginRight;

    public float marginTop;

    public float marginBottom;

    public float offsetX;

    public float offsetY;

    /**
     * After onDraw, each position is the right edge of the row label (scaleTextMarginX left of the
     * grid) at the row's y.
     */
    public ScalePointInfo[] yAxisPoints;

    /**
     * After onDraw, each position is the column's x on the top border line (y = marginTop).
     */
    public ScalePointInfo[] xAxisPoints;

    public float coordinateLineWidth;//网格坐标线宽

    public float hearingLineWidth;//阈值折线线宽

    public int coordinateLineColor;//坐标线颜色

    public int yAxisCount;//y轴坐标数量

    public int xAxisCount;//x轴坐标数量

    public int textColor;//坐标轴刻度文字颜色

    public float textSize;//刻度字体大小

    public float scaleTextMarginX;
    public float scaleTextMarginY;

    public float exampleMarkSize;

    /**
     * Set in onSizeChanged; verticalStep is pixels between rows, horizontalStep pixels between
     * columns, and pixelsPerDb is verticalStep divided by the 10 dB row gap.
     */
    public int viewWidth;
    public int viewHeight;
    public float verticalStep;
    public float horizontalStep;
    public float pixelsPerDb;

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public FittingReportView(Context context) {
        this(context, null);
    }

    public FittingReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FittingReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        leftThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];
        rightThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];

        paint = new Paint();
        marginLeft = dpToPx(context, DEFAULT_MARGIN_ON_LEFT);
        marginRight = dpToPx(context, DEFAULT_MARGIN_ON_RIGHT);
        marginTop = dpToPx(context, DEFAULT_MARGIN_ON_TOP);
        marginBottom = dpToPx(context, DEFAULT_MARGIN_ON_BOTTOM);

        offsetX = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_X_AXIS);
        offsetY = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_Y_AXIS);

        yAxisPoints = new FittingReportView.ScalePointInfo[DEFAULT_THRESHOLD_Y_AXIS.length];
        xAxisPoints = new FittingReportView.ScalePointInfo[DEFAULT_FREQUENCY_ON_X_AXIS.length];
        ScalePointInfo tempPoint;
        // Positions are left null here; onDraw fills them before any code reads them.
        for (int i = 0; i < DEFAULT_THRESHOLD_Y_AXIS.length; i++) {
            tempPoint = new FittingReportView.ScalePointInfo();
            tempPoint.setValue(DEFAULT_THRESHOLD_Y_AXIS[i]);
            yAxisPoints[i] = tempPoint;
        }
        for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
            tempPoint = new FittingReportView.ScalePointInfo();
            tempPoint.setValue(DEFAULT_FREQUENCY_ON_X_AXIS[i]);
            xAxisPoints[i] = tempPoint;
        }

        coordinateLineWidth = dpToPx(getContext(), DEFAULT_COORDINATE_LINE_WIDTH);
        hearingLineWidth = dpToPx(getContext(), DEFAULT_HEARING_POLY_LINE_WIDTH);
        coordinateLineColor = DEFAULT_COORDINATE_LINE_COLOR;

        yAxisCount = DEFAULT_THRESHOLD_Y_AXIS.length;
        xAxisCount = DEFAULT_FREQUENCY_ON_X_AXIS.length;

        textColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SCALE_TEXT_FONT_SIZE, context.getResources().getDisplayMetrics());

        scaleTextMarginX = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X);
        scaleTextMarginY = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y);

        exampleMarkSize = dpToPx(context, EXAMPLE_MARK_SIZE);

        // Starting every slot as untested means nothing is plotted until thresholds are supplied.
        Arrays.fill(leftThresholds, UNTESTED_HEARING_THRESHOLD);
        Arrays.fill(rightThresholds, UNTESTED_HEARING_THRESHOLD);
    }

    /**
     * Always returns null.
     */
    public PointF getCurrentDrawingLastPointPos() {
        return null;
    }

    /**
     * Draws an X from two diagonals; it leaves the shared paint in stroke style with the left-ear
     * colour, so later text drawing has to restore style and colour.
     */
    public final void drawLeftEarMark(Canvas canvas, float x, float y) {

        paint.setColor(LEFT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingLineWidth);

        canvas.drawLine(x - exampleMarkSize, y - exampleMarkSize, x + exampleMarkSize, y + exampleMarkSize, paint);
        canvas.drawLine(x + exampleMarkSize, y - exampleMarkSize, x - exampleMarkSize, y + exampleMarkSize, paint);
    }

    /**
     * Draws a circle of radius exampleMarkSize and, like the cross helper, leaves the paint in
     * stroke style with the right-ear colour.
     */
    public final void drawRightEarMark(Canvas canvas, float x, float y) {

        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingLineWidth);
        canvas.drawCircle(x, y, exampleMarkSize, paint);
    }

    public final synchronized void releaseResources() {

    }

    public final synchronized void stopAnimation() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        releaseResources();
    }

    public void clear() {
        releaseResources();
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);

        float startX = marginLeft;
        float endX = viewWidth - marginRight;
        float currentX = 0;
        float currentY = 0;
        float startY = marginTop;

        // Top border at marginTop; the first grid row sits offsetY below it.
        canvas.drawLine(startX, startY, endX, startY, paint);

        // 水平线
        for (int i = 0; i < yAxisCount; i++) {
            // Row i sits at marginTop + offsetY + i * verticalStep; with density 1 and a 430 px
            // height, verticalStep is (430 - 30 - 20 - 20) / 12 = 30, so row 12 lands at 50 + 360
            // = 410, exactly on the bottom edge at height - marginBottom.
            startY = marginTop + offsetY;
            currentY = startY + i * verticalStep;
            ScalePointInfo yAxisPoint = yAxisPoints[i];

            // Picks the colour for the 0 dB row separately from the other rows.
            if (yAxisPoint.value == 0) {
                paint.setColor(DEFAULT_ZERO_DB_LINE_COLOR);

            } else {
                paint.setColor(coordinateLineColor);
            }
            canvas.drawLine(startX, currentY, endX, currentY, paint);

            PointF p = new PointF();
            p.set(startX - scaleTextMarginX, currentY);
            yAxisPoint.setPosition(p);
        }

        // 垂直线
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);

        startY = marginTop;

        startX = marginLeft;

        float startYForPollyLine = startY;

        startY = viewHeight - marginBottom;
        // Left and right borders run from the top border down to viewHeight - marginBottom.
        canvas.drawLine(startX, startYForPollyLine, startX, startY, paint);

        startX = viewWidth - marginRight;

        canvas.drawLine(startX, startYForPollyLine, startX, startY, paint);

        // Columns start offsetX inside the left border; at width 400 and density 1, horizontalStep
        // is (400 - 50 - 50 - 40) / 7 ≈ 37.1, placing the first column at 70 and the last at 330,
        // offsetX inside the right border.
        startX = marginLeft + offsetX;
        for (int i = 0; i < xAxisCount; i++) {

            currentX = startX + i * horizontalStep;
            canvas.drawLine(currentX, startYForPollyLine, currentX, startY, paint);
            ScalePointInfo pointInfo = xAxisPoints[i];

            PointF p = new PointF();
            p.set(currentX, startYForPollyLine);
            pointInfo.setPosition(p);
        }

        // Reset clears the grid stroke settings; right alignment makes each row label end at its
        // stored anchor.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Paint.FontMetrics fm = paint.getFontMetrics();
        PointF p;
        String temp;
        for (ScalePointInfo pointInfo : yAxisPoints) {

            p = pointInfo.getPosition();
            temp = String.valueOf(pointInfo.getValue());
            currentX = p.x;
            // Adding (bottom - top) / 2 - bottom equals subtracting (top + bottom) / 2, which
            // centres the text's vertical extent on the row line.
            currentY = p.y + (fm.bottom - fm.top) / 2 - fm.bottom;
            canvas.drawText(temp, currentX, currentY, paint);
        }

        temp = Y_AXIS_UNIT;
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        // The unit text reuses the x left by the label loop, and its baseline is the first row
        // minus offsetY, which is the top border line.
        PointF lastP = yAxisPoints[0].getPosition();
        canvas.drawText(temp, currentX, lastP.y - offsetY, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        fm = paint.getFontMetrics();
        for (ScalePointInfo pointInfo : xAxisPoints) {

            p = pointInfo.getPosition();
            temp = String.valueOf(pointInfo.getValue());
            currentX = p.x;
            // The baseline is raised by the descent plus a margin, so frequency labels sit fully
            // above the top border.
            currentY = p.y - fm.bottom - scaleTextMarginY;
            canvas.drawText(temp, currentX, currentY, paint);
        }

        // The x unit is placed offsetX right of the last column, on the same baseline left in
        // currentY by the frequency labels.
        temp = X_AXIS_UNIT;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        p = xAxisPoints[xAxisPoints.length - 1].getPosition();
        currentX = p.x + offsetX;
        canvas.drawText(temp, currentX, currentY, paint);

        // 绘画右耳的阈值折线
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingLineWidth);
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);
        List<PointF> points = new ArrayList<>();
        // A threshold v maps to the top border + offsetY + pixelsPerDb * (v + 10); for example, v
        // = 30 gives 40 dB, which is 4 rows down, the row labelled 30. Values outside -10 to 110
        // land off the grid, because nothing clamps them.
        for (int i = 0; i < rightThresholds.length; i++) {

            int yValue = rightThresholds[i];
            if (yValue != UNTESTED_HEARING_THRESHOLD) {
                PointF scale = xAxisPoints[i].getPosition();
                PointF point = new PointF();
                point.x = scale.x;
                point.y = scale.y + offsetY + pixelsPerDb * (yValue + DEFAULT_Y_AXIS_VALUE_STEP);
                points.add(point);
            }
        }
        Path path = new Path();
        // The first point starts the path and the rest extend it; an empty list gives an empty
        // path, and a single point yields only its marker.
        for (int i = 0; i < points.size(); i++) {

            PointF point = points.get(i);
            if (i == 0) {

                path.moveTo(point.x, point.y);
            } else {

                path.lineTo(point.x, point.y);
            }
        }

        canvas.drawPath(path, paint);

        //画测量点的标记
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            drawRightEarMark(canvas, point.x, point.y);
        }

        // 绘画左耳的阈值折线
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingLineWidth);
        paint.setColor(LEFT_EAR_DISPLAY_COLOR);
        points = new ArrayList<>();
        for (int i = 0; i < leftThresholds.length; i++) {

            int yValue = leftThresholds[i];
            if (yValue != UNTESTED_HEARING_THRESHOLD) {
                PointF scale = xAxisPoints[i].getPosition();
                PointF point = new PointF();
                point.x = scale.x;
                point.y = scale.y + offsetY + pixelsPerDb * (yValue + DEFAULT_Y_AXIS_VALUE_STEP);
                points.add(point);
            }
        }
        path = new Path();
        for (int i = 0; i < points.size(); i++) {

            PointF point = points.get(i);
            if (i == 0) {

                path.moveTo(point.x, point.y);
            } else {

                path.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(path, paint);

        //画测量点的标记
        for (int i = 0; i < points.size(); i++) {

            PointF point = points.get(i);
            drawLeftEarMark(canvas, point.x, point.y);
        }

        // 画图例的标记
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(textSize);
        // The legend is right-aligned to the right border and starts scaleTextMarginY below the
        // grid's bottom edge.
        currentX = viewWidth - marginRight;
        currentY = viewHeight - marginBottom + scaleTextMarginY;

        temp = RIGHT_TEXT;

        float rightWidth = paint.measureText(temp);//右文字的长度
        // Subtracting the negative font top puts the top of the text at currentY.
        float textHorizontalY = (currentY - paint.getFontMetrics().top);
        canvas.drawText(temp, currentX, textHorizontalY, paint);

        // Centres the right-ear marker one mark size plus margin to the left of the text's left
        // edge.
        float leftX = currentX - rightWidth - exampleMarkSize - scaleTextMarginX;// 右耳图例标记的x坐标
        // Equals the average of currentY (text top) and baseline + bottom (text bottom), so the
        // marker is vertically centred on the text.
        float lineY = currentY + (paint.getFontMetrics().bottom + textHorizontalY - currentY) / 2;// 图例标记的垂直坐标y
        drawRightEarMark(canvas, leftX, lineY);

        temp = LEFT_TEXT;

        // Restores fill style and text colour, which drawRightEarMark changed, before the left
        // label is drawn.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        rightWidth = paint.measureText(temp);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(textSize);
        // The left label ends one mark size plus margin left of the right marker, and its own
        // marker sits the same distance left of the label's start.
        currentX = (leftX - exampleMarkSize - scaleTextMarginX);
        float nextTextOffset = exampleMarkSize + scaleTextMarginX;

        canvas.drawText(temp, currentX, textHorizontalY, paint);
        drawLeftEarMark(canvas, currentX - rightWidth - nextTextOffset, lineY);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The divisors are the gaps between lines (12 rows, 7 columns); only one offsetY is
        // subtracted, so the last row reaches height - marginBottom, while two offsetX are
        // subtracted to inset the columns on both sides.
        verticalStep = (viewHeight - marginTop - marginBottom - offsetY) / (yAxisCount - 1);
        horizontalStep = (viewWidth - marginLeft - marginRight - offsetX * 2) / (xAxisCount - 1);
        pixelsPerDb = verticalStep / DEFAULT_Y_AXIS_VALUE_STEP;
    }

    /**
     * Values are copied into the existing arrays, and every slot is reset to untested first.
     * Version 0 needs at least 6 values and puts lValue[0..5] in slots 1 to 6, leaving slots 0 and
     * 7 untested. Any other version needs at least 16 values and takes indices 1, 2, 3, 5, 9, 11,
     * 14 and 15 into slots 0 to 7. Null input, 5 or fewer values, or a nonzero version with 6 to
     * 15 values leaves that ear fully untested.
     */
    public void updateLeftRightEarThreshold(int[] lValue, int[] rValue, int version) {

        int[] leftEar = leftThresholds;
        if (lValue != null && lValue.length > 5) {
            Arrays.fill(leftEar, UNTESTED_HEARING_THRESHOLD);
            if (version == 0) {
                leftEar[1] = lValue[0];
                leftEar[2] = lValue[1];
                leftEar[3] = lValue[2];
                leftEar[4] = lValue[3];
                leftEar[5] = lValue[4];
                leftEar[6] = lValue[5];
            } else if (lValue.length > 15) {
                leftEar[0] = lValue[1];
                leftEar[1] = lValue[2];
                leftEar[2] = lValue[3];
                leftEar[3] = lValue[5];
                leftEar[4] = lValue[9];
                leftEar[5] = lValue[11];
                leftEar[6] = lValue[14];
                leftEar[7] = lValue[15];
            }
        } else {
            Arrays.fill(leftEar, UNTESTED_HEARING_THRESHOLD);
        }

        int[] rightEar = rightThresholds;
        if (rValue != null && rValue.length > 5) {
            Arrays.fill(rightEar, UNTESTED_HEARING_THRESHOLD);
            if (version == 0) {
                rightEar[1] = rValue[0];
                rightEar[2] = rValue[1];
                rightEar[3] = rValue[2];
                rightEar[4] = rValue[3];
                rightEar[5] = rValue[4];
                rightEar[6] = rValue[5];
            } else if (rValue.length > 15) {
                rightEar[0] = rValue[1];
                rightEar[1] = rValue[2];
                rightEar[2] = rValue[3];
                rightEar[3] = rValue[5];
                rightEar[4] = rValue[9];
                rightEar[5] = rValue[11];
                rightEar[6] = rValue[14];
                rightEar[7] = rValue[15];
            }
        } else {
            Arrays.fill(rightEar, UNTESTED_HEARING_THRESHOLD);
        }
        // Schedules onDraw so the new curves appear.
        invalidate();
    }
}
