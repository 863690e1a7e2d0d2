/*
 * Draws an audiogram-style grid of hearing thresholds against test frequencies and plots the
 * rightThresholds array as a polyline with circle marks. onSizeChanged derives row spacing, column
 * spacing and pixelsPerDb from the view size and margins; until it runs those fields are zero and
 * all rows and columns fall onto the first one. onDraw first draws the grid lines and stores each
 * row's and column's screen position in its ScalePointInfo, and the label, unit and curve steps
 * that follow read those positions, so the grid loops must stay first. updateLeftRightEarThreshold
 * maps caller arrays into the fixed eight-slot threshold arrays and calls invalidate to schedule a
 * redraw.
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

public class FittingReportSingleView extends View {

    /**
     * Width and height in pixels, written only by onSizeChanged and read by onDraw for the right
     * and bottom edges of the chart.
     */
    public int viewWidth;
    public int viewHeight;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;

    public float coordinateLineWidth;//坐标轴粗线宽度：像素单位。
    public float polyLineWidth;
    public int coordinateLineColor;
    public int yAxisCount;
    public int xAxisCount;

    public int textColor;//坐标轴刻度数字颜色值。
    public float textSize;//坐标轴刻度数字大小：像素单位。
    /**
     * Gaps in pixels between the scale labels and the grid lines they belong to.
     */
    public float scaleTextMarginX;
    public float scaleTextMarginY;

    /**
     * One entry per row or column, built once in the constructor; onDraw overwrites each entry's
     * position on every pass.
     */
    public ScalePointInfo[] yAxisPoints;
    public ScalePointInfo[] xAxisPoints;
    public float ySpacing;//纵坐标相邻刻度的像素单位距离。
    public float xSpacing;//横坐标相邻数字的像素单位距离。

    public static final int DEFAULT_Y_AXIS_VALUE_STEP = 10;
    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X = 4;
    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y = 4;
    public static final int EXAMPLE_MARK_SIZE = 6;
    public static final int DEFAULT_SCALE_TEXT_FONT_SIZE = 12;
    public float exampleMarkSize;

    /**
     * Eight test frequencies, one grid column each; index i here matches slot i of both threshold
     * arrays and of xAxisPoints.
     */
    public static final int[] DEFAULT_FREQUENCY_ON_X_AXIS = new int[]{125, 250, 500, 1000, 2000, 4000, 8000, 10000};
    /**
     * Thirteen row values in steps of DEFAULT_Y_AXIS_VALUE_STEP, so each row is 10 dB below the
     * one above; the first value, -10, is the origin the curve code measures from.
     */
    public static final int[] DEFAULT_THRESHOLD_Y_AXIS = new int[]{-10, 0, 10, 20, 30,
            40, 50, 60, 70, 80, 90, 100, 110};

    /**
     * Sentinel for a frequency with no result; onDraw skips such slots, so they add no point to
     * the curve.
     */
    public static final int UNTESTED_HEARING_THRESHOLD = -10000;

    // 默认的坐标轴线宽
    public static final float DEFAULT_COORDINATE_LINE_WIDTH = 1.0f;
    public static final float DEFAULT_HEARING_POLY_LINE_WIDTH = 1.5f;

    public static final int DEFAULT_COORDINATE_LINE_COLOR = Color.GRAY;
    public static final int DEFAULT_ZERO_DB_LINE_COLOR = Color.GRAY;

    public static final int DEFAULT_MARGIN_ON_LEFT = 50;
    public static final int DEFAULT_MARGIN_ON_RIGHT = 50;
    public static final int DEFAULT_MARGIN_ON_TOP = 30;
    public static final int DEFAULT_MARGIN_ON_BOTTOM = 20;

    /**
     * Inset in dp of the first column from the left border and of the first row from the top
     * border; the last column sits the same inset from the right border.
     */
    public static final int DEFAULT_DRAWING_OFFSET_ON_X_AXIS = 20;
    public static final int DEFAULT_DRAWING_OFFSET_ON_Y_AXIS = 20;

    public float offsetOnXAxis;
    public float offsetOnYAxis;
    /**
     * Fixed length of eight, filled in place by updateLeftRightEarThreshold rather than replaced,
     * so their size always matches the frequency axis.
     */
    public final int[] leftThresholds, rightThresholds;

    // 1个dB 对应多少个像素单位
    public float pixelsPerDb;

    public Paint paint;

    public static final int LEFT_EAR_DISPLAY_COLOR = Color.parseColor("#0095F2");
    public static final int RIGHT_EAR_DISPLAY_COLOR = Color.parseColor("#EA4117");

    /**
     * These are read from the global context when the class is first loaded, so that context must
     * already be set or class loading fails.
     */
    public static final String LEFT_TEXT = AppConfig.mContext.getString(R.string.earbud_left_ear);
    public static final String RIGHT_TEXT = AppConfig.mContext.getString(R.string.earbud_right_ear);
    public static final String Y_AXIS_UNIT = "(dBHl)";
    public static final String X_AXIS_UNIT = "(Hz)";

    public FittingReportSingleView(Context context) {
        this(context, null);
    }

    public FittingReportSingleView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static float dpToPx(final Context mContext, final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    public FittingReportSingleView(final Context context, @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sized from the frequency table so slot i lines up with column i.
        leftThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];
        rightThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];

        paint = new Paint();

        marginLeft = dpToPx(context, DEFAULT_MARGIN_ON_LEFT);
        marginRight = dpToPx(context, DEFAULT_MARGIN_ON_RIGHT);
        marginTop = dpToPx(context, DEFAULT_MARGIN_ON_TOP);
        marginBottom = dpToPx(context, DEFAULT_MARGIN_ON_BOTTOM);

        offsetOnXAxis = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_X_AXIS);
        offsetOnYAxis = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_Y_AXIS);
        // Only the value is set here; positions stay null until the first onDraw runs the grid
        // loops.
        yAxisPoints = new ScalePointInfo[DEFAULT_THRESHOLD_Y_AXIS.length];
        xAxisPoints = new ScalePointInfo[DEFAULT_FREQUENCY_ON_X_AXIS.length];
        for (int i = 0; i < DEFAULT_THRESHOLD_Y_AXIS.length; i++) {
            ScalePointInfo point = new ScalePointInfo();
            point.setValue(DEFAULT_THRESHOLD_Y_AXIS[i]);
            yAxisPoints[i] = point;
        }
        for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
            ScalePointInfo point = new ScalePointInfo();
            point.setValue(DEFAULT_FREQUENCY_ON_X_AXIS[i]);
            xAxisPoints[i] = point;
        }

        // Both line widths are given in dp and converted to pixels so strokes keep their physical
        // size across screen densities.
        coordinateLineWidth = dpToPx(getContext(), DEFAULT_COORDINATE_LINE_WIDTH);
        polyLineWidth = dpToPx(getContext(), DEFAULT_HEARING_POLY_LINE_WIDTH);
        coordinateLineColor = DEFAULT_COORDINATE_LINE_COLOR;
        yAxisCount = DEFAULT_THRESHOLD_Y_AXIS.length;
        xAxisCount = DEFAULT_FREQUENCY_ON_X_AXIS.length;
        textColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);
        // Label size uses sp units, so it also follows the user's font scale setting.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SCALE_TEXT_FONT_SIZE, context.getResources().getDisplayMetrics());
        scaleTextMarginX = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X);
        scaleTextMarginY = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y);
        exampleMarkSize = dpToPx(context, EXAMPLE_MARK_SIZE);

        // 初始化阈值未测
        Arrays.fill(leftThresholds, UNTESTED_HEARING_THRESHOLD);
        Arrays.fill(rightThresholds, UNTESTED_HEARING_THRESHOLD);

    }

    public void clear(){
        releaseResources();
        stopAnimators();
    }

    public final synchronized void stopAnimators() {
    }

    public final synchronized void releaseResources() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Called on detach so animators and resources tied to this view are handled when it leaves
        // the window.
        stopAnimators();
        releaseResources();
    }

    // 绘制坐标轴
    // 绘制过程坐标系为左上角的坐标原点，x轴向右为正方向、y轴向下为正方向。
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 绘制横坐标
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);
        float from_x, to_x, from_y, y_offset;
        // The top border runs along marginTop between the left and right margins; the thirteen
        // threshold rows start offsetOnYAxis below it.
        from_x = marginLeft;
        to_x = viewWidth - marginRight;
        from_y = marginTop;
        float axis_offset = marginLeft;
        y_offset = marginTop + offsetOnYAxis;
        canvas.drawLine(from_x, from_y, to_x, from_y, paint);
        ScalePointInfo yAxisInfo;
        // Row i lies i*ySpacing below the first row, so row 12 lands exactly at viewHeight -
        // marginBottom, the bottom end of the vertical lines.
        for (int i = 0; i < yAxisCount; i++) {
            float spacing = i * ySpacing;
            float y = y_offset + spacing;
            yAxisInfo = yAxisPoints[i];
            // Both colour constants are gray, so the 0 dB row looks the same as the others unless
            // one constant changes.
            if (yAxisInfo.value == 0) {
                paint.setColor(DEFAULT_ZERO_DB_LINE_COLOR);
            } else {
                paint.setColor(DEFAULT_COORDINATE_LINE_COLOR);
            }
            canvas.drawLine(axis_offset, y, to_x, y, paint);
            PointF pointF = new PointF();
            // The stored x is scaleTextMarginX left of the left border, so the right-aligned
            // labels drawn later end just short of the grid.
            pointF.set(axis_offset - scaleTextMarginX, y);
            yAxisInfo.setPosition(pointF);
        }

        // 绘制竖坐标
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);
        float x_offset = marginTop;
        float x_axis_offset = viewHeight - marginBottom;
        float x_spacing;
        axis_offset = marginLeft;
        // Left and right borders span from marginTop down to the bottom margin, framing the grid.
        canvas.drawLine(marginLeft, x_offset, marginLeft, x_axis_offset, paint);
        canvas.drawLine(viewWidth - marginRight, x_offset, viewWidth - marginRight, x_axis_offset, paint);

        // 绘制各个竖坐标线
        for (int i = 0; i < xAxisCount; i++) {
            x_spacing = i * xSpacing;
            // Column x is marginLeft + offsetOnXAxis + i*xSpacing; with 1 dp per pixel and width
            // 400 this gives 70 for the first column and 330 for the last, which is viewWidth -
            // marginRight - offsetOnXAxis.
            float xs = x_spacing + (axis_offset + offsetOnXAxis);
            canvas.drawLine(xs, x_offset, xs, x_axis_offset, paint);
            ScalePointInfo xAxisInfo = xAxisPoints[i];
            PointF pointF = new PointF();
            // Column positions record the top border's y, which the frequency labels and the curve
            // both use as their vertical reference.
            pointF.set(xs, x_offset);
            xAxisInfo.setPosition(pointF);
        }

        // 绘制刻度
        // 左轴
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        float textBaseY = 0;
        float fontX = 0;
        for (ScalePointInfo scalePointInfo : yAxisPoints) {
            PointF pointF = scalePointInfo.getPosition();
            String text = String.valueOf(scalePointInfo.getValue());
            fontX = pointF.x;
            float fontY = pointF.y;
            // The baseline is moved so that the text box, which spans from top to bottom around
            // the baseline, is centred on the row line.
            fontY = fontHeight / 2 + fontY - fontMetrics.bottom;
            canvas.drawText(text, fontX, fontY, paint);
        }
        // 绘制左刻度单位
        paint.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.ITALIC));
        // The dB unit goes at the labels' x and at the first row's y minus offsetOnYAxis, which is
        // the top border line, above the scale numbers.
        canvas.drawText(Y_AXIS_UNIT, fontX, yAxisPoints[0].getPosition().y - offsetOnYAxis, paint);

        // 底部
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));
        fontMetrics = paint.getFontMetrics();
        textBaseY = 0;
        fontX = 0;
        for (ScalePointInfo scalePointInfo : xAxisPoints) {
            PointF pointF = scalePointInfo.getPosition();
            String text = String.valueOf(scalePointInfo.getValue());
            fontX = pointF.x;
            float fontY = pointF.y;
            // The baseline is lifted by the font's bottom extent plus scaleTextMarginY, so
            // frequency labels sit wholly above the top border.
            fontY -= fontMetrics.bottom;
            fontY -= scaleTextMarginY;
            textBaseY = fontY;
            canvas.drawText(text, fontX, fontY, paint);
        }
        // 绘制底部刻度单位
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.ITALIC));
        // The last column is offsetOnXAxis short of the right border, so adding it starts the
        // left-aligned Hz unit exactly on the right border.
        fontX = xAxisPoints[xAxisPoints.length - 1].getPosition().x + offsetOnXAxis;
        canvas.drawText(X_AXIS_UNIT, fontX, textBaseY, paint);
        // 绘制右耳折线
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyLineWidth);
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);

        ArrayList<PointF> validThresholdPoints = new ArrayList<>();
        // 横轴阈值的数据也是整数
        for (int i = 0; i < rightThresholds.length; i++) {
            int validPoint = rightThresholds[i];
            if(validPoint != UNTESTED_HEARING_THRESHOLD){
                PointF pointOnX = xAxisPoints[i].getPosition();
                PointF position = new PointF();
                position.x = pointOnX.x;
                position.y = pointOnX.y + offsetOnYAxis;
                // The top row's value is -10, so a threshold t lies (t + 10) dB below it; for
                // example t = 20 gives 30 * pixelsPerDb, which is 3 * ySpacing, landing on row 3
                // whose label is 20.
                int startDrawingPointIndex = -DEFAULT_Y_AXIS_VALUE_STEP;
                position.y += pixelsPerDb * (validPoint - startDrawingPointIndex);
                validThresholdPoints.add(position);
            }
        }
        // 连接折线
        Path path = new Path();
        // Skipped slots leave no point, so the path joins the tested neighbours directly; if no
        // slot is tested the path is empty and nothing is drawn.
        for(int index = 0; index < validThresholdPoints.size(); index ++){
            PointF pos = validThresholdPoints.get(index);
            if(index == 0){
                path.moveTo(pos.x, pos.y);
            }else{
                path.lineTo(pos.x, pos.y);
            }
        }
        canvas.drawPath(path, paint);

        // 画点
        for(int validIndex = 0; validIndex < validThresholdPoints.size(); validIndex ++){
            PointF point = validThresholdPoints.get(validIndex);
            drawMark(canvas, point.x, point.y);
        }

        // 绘制一个范例标志右耳
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(textSize);
        fontX = viewWidth - marginRight;
        fontMetrics = paint.getFontMetrics();
        // baseY is scaleTextMarginY below the chart; the next two steps move to the vertical
        // midpoint of a text line whose top is at baseY, i.e. baseY plus half of bottom minus top.
        float baseY = viewHeight - marginBottom + scaleTextMarginY;
        float fontY = baseY - fontMetrics.top;
        fontY = (fontMetrics.bottom + fontY - baseY) / 2 + baseY;
        // The sample mark's centre is one radius plus scaleTextMarginX left of the right margin,
        // so the circle ends just inside it.
        drawMark(canvas, fontX - exampleMarkSize - scaleTextMarginX, fontY);


    }

    /**
     * Draws a stroked circle of radius exampleMarkSize in the right-ear colour; it changes the
     * shared paint's colour, style and width, so any later drawing must set those again.
     */
    public final void drawMark(Canvas canvas, float centerX, float centerY) {
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyLineWidth);
        canvas.drawCircle(centerX, centerY, exampleMarkSize, paint);
    }

    public PointF getCurrentDrawingLastPointPos() {
        return null;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        float drawWidth = w;
        float drawHeight = h;
        // Dividing by count minus one makes the first and last rows land exactly on the two ends
        // of the drawing area; a count of one would divide by zero.
        ySpacing = (drawHeight - marginTop - marginBottom - offsetOnYAxis)
                / (yAxisCount - 1);
        float horizontalSpace = drawWidth - marginLeft - marginRight - 2 * offsetOnXAxis;
        xSpacing = horizontalSpace / (xAxisCount - 1);
        // One row step is 10 dB, so one decibel equals a tenth of the row spacing.
        pixelsPerDb = ySpacing / DEFAULT_Y_AXIS_VALUE_STEP;
    }

    /**
     * The parameters shadow the fields, so reassigning rightThresholds below only changes which
     * caller array is copied, never the stored field.
     */
    public void updateLeftRightEarThreshold(int[] leftThresholds, int[] rightThresholds, int scanMode) {
        // One curve is drawn (the right one); a record of the left ear only is drawn from the left.
        if (rightThresholds == null || rightThresholds.length <= 5) {
            rightThresholds = leftThresholds;
        }

                if((leftThresholds != null)
                        && (leftThresholds.length > 5)){
                    // Every slot is reset first, so slots the chosen mode does not copy stay
                    // untested and old results are cleared.
                    Arrays.fill(this.leftThresholds, UNTESTED_HEARING_THRESHOLD);
                    // Mode 0 copies input entries 0 to 5 into slots 1 to 6, the 250 to 8000 Hz
                    // columns, leaving 125 and 10000 Hz untested; any other mode needs more than
                    // 15 entries and takes entries 1, 2, 3, 5, 9, 11, 14 and 15 for slots 0 to 7.
                    if(scanMode == 0){
                        this.leftThresholds[1] = leftThresholds[0];
                        this.leftThresholds[2] = leftThresholds[1];
                        this.leftThresholds[3] = leftThresholds[2];
                        this.leftThresholds[4] = leftThresholds[3];
                        this.leftThresholds[5] = leftThresholds[4];
                        this.leftThresholds[6] = leftThresholds[5];
                    }else if(leftThresholds.length > 15){
                        this.leftThresholds[0] = leftThresholds[1];
                        this.leftThresholds[1] = leftThresholds[2];
                        this.leftThresholds[2] = leftThresholds[3];
                        this.leftThresholds[3] = leftThresholds[5];
                        this.leftThresholds[4] = leftThresholds[9];
                        this.leftThresholds[5] = leftThresholds[11];
                        this.leftThresholds[6] = leftThresholds[14];
                        this.leftThresholds[7] = leftThresholds[15];
                    }
                }else{
                    // A null input or one with five or fewer entries marks the whole ear untested.
                    Arrays.fill(this.leftThresholds, UNTESTED_HEARING_THRESHOLD);
                }

                if((rightThresholds != null)
                        && (rightThresholds.length > 5)){
                    Arrays.fill(this.rightThresholds, UNTESTED_HEARING_THRESHOLD);
                    if(scanMode == 0){
                        this.rightThresholds[1] = rightThresholds[0];
                        this.rightThresholds[2] = rightThresholds[1];
                        this.rightThresholds[3] = rightThresholds[2];
                        this.rightThresholds[4] = rightThresholds[3];
                        this.rightThresholds[5] = rightThresholds[4];
                        this.rightThresholds[6] = rightThresholds[5];
                    }else if(rightThresholds.length > 15){
                        this.rightThresholds[0] = rightThresholds[1];
                        this.rightThresholds[1] = rightThresholds[2];
                        this.rightThresholds[2] = rightThresholds[3];
                        this.rightThresholds[3] = rightThresholds[5];
                        this.rightThresholds[4] = rightThresholds[9];
                        this.rightThresholds[5] = rightThresholds[11];
                        this.rightThresholds[6] = rightThresholds[14];
                        this.rightThresholds[7] = rightThresholds[15];
                    }
                }else{
                    Arrays.fill(this.rightThresholds, UNTESTED_HEARING_THRESHOLD);
                }

        // Schedules onDraw so the new thresholds appear; the update itself draws nothing.
        invalidate();

    }

    // 坐标点信息。
    public static class ScalePointInfo {
        public int value;
        /**
         * The value comes from the constructor's axis tables; the position is null until the first
         * onDraw and is replaced with a new point on every draw.
         */
        public PointF position;

        public PointF getPosition() {
            return position;
        }

        public int getValue() {
            return value;
        }

        public void setPosition(final PointF position) {
            this.position = position;
        }

        public void setValue(final int value) {
            this.value = value;
        }
    }
}
