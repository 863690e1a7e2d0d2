/*
 * Draws an audiogram: a grid of thirteen hearing-level rows from -10 to 110 dB and eight frequency
 * columns from 125 to 12000 Hz, with each ear's thresholds drawn as a polyline with marks and a
 * legend underneath. onSizeChanged derives the row spacing, column spacing and pixels per dB from
 * the view size and margins. onDraw draws the grid and, as it goes, stores each scale line's
 * on-screen position in the ScalePointInfo arrays; the label, curve and legend steps read those
 * positions back in the same pass. Callers pass thresholds to updateLeftRightEarThreshold, which
 * fills the two per-frequency arrays and asks for a redraw. Entries still holding
 * UNTESTED_HEARING_THRESHOLD are left out of the curves. One Paint is shared by every step and is
 * reset or reconfigured before each.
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
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.utils.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Audiogram chart showing the hearing thresholds of both ears.
 */
public class HearingChartView extends View {
    /**
     * Sentinel stored in the threshold arrays for a frequency with no measurement; onDraw skips
     * such entries, so a measured threshold equal to this value would also be hidden.
     */
    public final static int UNTESTED_HEARING_THRESHOLD = -10000;
    /**
     * unit text
     */
    public final static String X_AXIS_UNIT = "(Hz)";
    public final static String Y_AXIS_UNIT = "(dBhl)";
    /**
     * the default margin value of coordinate plane
     */
    public final static int DEFAULT_MARGIN_ON_LEFT = 50;
    /**
     * Margins are given in dp and converted to pixels in the constructor; the right and bottom
     * margins also position the x unit label and the legend.
     */
    public final static int DEFAULT_MARGIN_ON_RIGHT = 50;
    public final static int DEFAULT_MARGIN_ON_TOP = 30;
    public final static int DEFAULT_MARGIN_ON_BOTTOM = 20;
    /**
     * Frequency value
     */
    public final static int[] DEFAULT_FREQUENCY_ON_X_AXIS = new int[]{
            125, 250, 500, 1000, 2000, 4000, 8000, 12000
    };
    /**
     * the default drawing offset of coordinate system x axis
     */
    public final static int DEFAULT_DRAWING_OFFSET_ON_X_AXIS = 20;
    /**
     * the default drawing offset of coordinate system y axis
     */
    public final static int DEFAULT_DRAWING_OFFSET_ON_Y_AXIS = 20;
    /**
     * Scale text size is in sp, while the text margins below are in dp.
     */
    public final static int DEFAULT_SCALE_TEXT_FONT_SIZE = 12;
    public final static int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X = 4;
    public final static int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y = 4;
    public final static int DEFAULT_COORDINATE_LINE_COLOR = Color.GRAY;
    /**
     * Only the 0 dB row uses this colour; every other row uses DEFAULT_COORDINATE_LINE_COLOR.
     */
    public final static int DEFAULT_ZERO_DB_LINE_COLOR = Color.GRAY;
    /**
     * dB difference between adjacent rows; onSizeChanged divides yStep by it to get dbUnitPx, so
     * it must match the spacing of DEFAULT_THRESHOLD_Y_AXIS.
     */
    public static final int DEFAULT_Y_AXIS_VALUE_STEP = 10;
    /**
     * hearing threshold
     */
    public final static int[] DEFAULT_THRESHOLD_Y_AXIS = new int[]{
            -10, 0, DEFAULT_Y_AXIS_VALUE_STEP, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110
    };

    /**
     * Width in dp of the grid lines, converted to axisStrokeWidth in the constructor.
     */
    public final static float DEFAULT_COORDINATE_LINE_WIDTH = 1;
    /**
     * The default line width of polyline to represent hearing threshold
     */
    public final static float DEFAULT_HEARING_POLY_LINE_WIDTH = 1.5f;
    /**
     * Each ear colour is shared by that ear's polyline, its marks on the curve and its legend
     * mark.
     */
    public final static int LEFT_EAR_DISPLAY_COLOR = Color.parseColor("#0095F2");
    public final static int RIGHT_EAR_DISPLAY_COLOR = Color.parseColor("#EA4117");
    /**
     * These strings are read through AppConfig.mContext when the class is initialised, so that
     * context must already be set before this view class is first used.
     */
    public final static String LEFT_TEXT = AppConfig.mContext.getString(R.string.earbud_left_ear);
    public final static String RIGHT_TEXT = AppConfig.mContext.getString(R.string.earbud_right_ear);

    /**
     * Size in dp that becomes markSize: the radius of the right-ear circle and half the width of
     * the left-ear cross.
     */
    public final static int EXAMPLE_MARK_SIZE = 6;
    /**
     * measured thresholds
     * hearing threshold of left and right ears measured at current time.
     */
    public final int[] leftThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];
    /**
     * Both threshold arrays are indexed like DEFAULT_FREQUENCY_ON_X_AXIS, so index 3 holds the
     * 1000 Hz value; the constructor fills them with UNTESTED_HEARING_THRESHOLD.
     */
    public final int[] rightThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];

    /**
     * margin information
     */
    public float marginLeft, marginRight, marginTop, marginBottom;
    /**
     * offset
     */
    public float offsetOnXAxis;
    /**
     * offsetOnYAxis places the -10 dB row below the top border; offsetOnXAxis insets the first and
     * last frequency columns from the left and right borders.
     */
    public float offsetOnYAxis;

    /**
     * Set in onSizeChanged and zero until the first layout, so onDraw depends on a size pass
     * having run.
     */
    public int viewWidth, viewHeight;

    /**
     * The distance between adjacent coordinate points on the y-axis.
     */
    public float yStep;
    /**
     * The distance between adjacent coordinate points on the x-axis
     */
    public float xStep;
    /**
     * the distance between two adjacent dB unit
     */
    public float dbUnitPx;

    /**
     * One entry per scale value; each position is null until the first onDraw and is replaced on
     * every draw.
     */
    public ScalePointInfo[] xAxisPoints;
    public ScalePointInfo[] yAxisPoints;

    /**
     * brush information
     */
    public Paint paint;
    /**
     * the stroke width of x-axis and y-axis of the coordinate system
     */
    public float axisStrokeWidth;
    /**
     * Applied to the top border and the vertical lines; the horizontal rows take their colour from
     * their scale value.
     */
    public int axisColor;
    /**
     * the width of the polyline used to draw the hearing chart
     */
    public float polyLineWidth;

    /**
     * the number of points on the y-axis
     */
    public int yPointCount;
    /**
     * the number of points on the x-axis
     */
    public int xPointCount;
    /**
     * text information
     */
    public int textColor;
    public float textSize;
    /**
     * the horizontal margin between scale text and coordinate plane
     */
    public float textMarginX;
    /**
     * the vertical margin between x-axis text and coordinate plane
     */
    public float textMarginY;
    /**
     * the size of the mark representing the hearing threshold in the example,
     */
    public float markSize;

    public HearingChartView(Context context) {
        this(context, null);
    }

    public HearingChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts all dp defaults to pixels for this display, builds one ScalePointInfo per axis
     * value and marks every threshold untested; spacings that depend on the view size are left for
     * onSizeChanged.
     */
    public HearingChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        marginLeft = dpToPx(context, DEFAULT_MARGIN_ON_LEFT);
        marginRight = dpToPx(context, DEFAULT_MARGIN_ON_RIGHT);
        marginTop = dpToPx(context, DEFAULT_MARGIN_ON_TOP);
        marginBottom = dpToPx(context, DEFAULT_MARGIN_ON_BOTTOM);

        offsetOnXAxis = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_X_AXIS);
        offsetOnYAxis = dpToPx(context, DEFAULT_DRAWING_OFFSET_ON_Y_AXIS);

        // calculate point info
        yAxisPoints = new ScalePointInfo[DEFAULT_THRESHOLD_Y_AXIS.length];
        xAxisPoints = new ScalePointInfo[DEFAULT_FREQUENCY_ON_X_AXIS.length];

        for (int i = 0; i < DEFAULT_THRESHOLD_Y_AXIS.length; i++) {
            ScalePointInfo pointInfo = new ScalePointInfo();
            pointInfo.setValue(DEFAULT_THRESHOLD_Y_AXIS[i]);
            yAxisPoints[i] = pointInfo;
        }
        for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
            ScalePointInfo pointInfo = new ScalePointInfo();
            pointInfo.setValue(DEFAULT_FREQUENCY_ON_X_AXIS[i]);
            xAxisPoints[i] = pointInfo;
        }

        axisStrokeWidth = dpToPx(getContext(), DEFAULT_COORDINATE_LINE_WIDTH);
        polyLineWidth = dpToPx(getContext(), DEFAULT_HEARING_POLY_LINE_WIDTH);

        axisColor = DEFAULT_COORDINATE_LINE_COLOR;

        yPointCount = DEFAULT_THRESHOLD_Y_AXIS.length;
        xPointCount = DEFAULT_FREQUENCY_ON_X_AXIS.length;

        // text information
        textColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);
        // COMPLEX_UNIT_SP scales the 12 sp by the user's font scale as well as the screen density.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_SCALE_TEXT_FONT_SIZE,
                context.getResources().getDisplayMetrics());

        textMarginX = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X);
        textMarginY = dpToPx(context, DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y);
        // the size of the mark representing the hearing threshold in the example,
        markSize = dpToPx(context, EXAMPLE_MARK_SIZE);
        // Without this fill the arrays would hold 0, which onDraw would plot as a measured 0 dB at
        // every frequency.
        Arrays.fill(leftThresholds, UNTESTED_HEARING_THRESHOLD);
        Arrays.fill(rightThresholds, UNTESTED_HEARING_THRESHOLD);
    }

    /**
     * Converting dp to px
     */
    public static float dpToPx(Context context, float value) {
        // For example, 50 dp on a screen with density 2 gives 100 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }


    /**
     * Releases caches and drawables.
     */
    public void clear() {
        releaseCaches();
        releaseDrawables();
    }

    public final synchronized void releaseDrawables() {
    }

    public final synchronized void releaseCaches() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseDrawables();
        releaseCaches();
    }

    /**
     * The blocks must stay in this order: the grid block stores the scale positions that the
     * labels, curves and legend then read. The method relies on onSizeChanged having set
     * viewWidth, viewHeight, xStep, yStep and dbUnitPx.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            paint.setStrokeWidth(axisStrokeWidth);
            paint.setColor(axisColor);

            // The first line drawn is the top border, which spans the full width of the plane.
            final float startX = this.marginLeft;
            final float endX = viewWidth - this.marginRight;
            float startY = this.marginTop;
            float endY = startY;

            canvas.drawLine(startX, startY, endX, endY, paint);

            // draw y-axis sub-axis
            for (int index = 0; index < yPointCount; index++) {
                // Row 0 is the -10 dB row at marginTop + offsetOnYAxis, and with the yStep from
                // onSizeChanged the last row (110 dB) lands on viewHeight - marginBottom. E.g.
                // marginTop 30, offset 20, yStep 50: row 4 (30 dB) sits at y 250.
                startY = this.marginTop + offsetOnYAxis + index * yStep;
                endY = startY;
                final ScalePointInfo pointInfo = yAxisPoints[index];
                if (pointInfo.value == 0) {
                    paint.setColor(DEFAULT_ZERO_DB_LINE_COLOR);
                } else {
                    paint.setColor(DEFAULT_COORDINATE_LINE_COLOR);
                }
                canvas.drawLine(startX, startY, endX, endY, paint);
                PointF pos = new PointF();
                // Label anchor textMarginX left of the plane at the row's height; the y text block
                // reads it.
                pos.set(startX - textMarginX, endY);
                pointInfo.setPosition(pos);
            }
        }

        {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            paint.setStrokeWidth(axisStrokeWidth);
            paint.setColor(axisColor);

            final float startY = this.marginTop;
            final float endY = this.viewHeight - this.marginBottom;
            // draw axis of x axis
            float startX, endX;

            // Left and right borders run from the top border down to the bottom of the plane.
            startX = endX = this.marginLeft;
            canvas.drawLine(startX, startY, endX, endY, paint);

            startX = endX = viewWidth - this.marginRight;
            canvas.drawLine(startX, startY, endX, endY, paint);

            // draw x-axis sub-coordinates
            for (int index = 0; index < xPointCount; index++) {
                // Columns run from marginLeft + offsetOnXAxis to viewWidth - marginRight -
                // offsetOnXAxis, leaving offsetOnXAxis of space inside each vertical border.
                startX = this.marginLeft + offsetOnXAxis + index * xStep;
                endX = startX;
                canvas.drawLine(startX, startY, endX, endY, paint);
                ScalePointInfo pointInfo = xAxisPoints[index];
                PointF pos = new PointF();
                // The stored position is the column's top end; the x labels and both threshold
                // curves measure from this y.
                pos.set(endX, startY);
                pointInfo.setPosition(pos);
            }
        }

        {
            // draw text on y-axis
            paint.reset();
            // The paint was reset because the grid code left its stroke width and colour set;
            // right alignment makes each label end textMarginX left of the plane.
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            float x = 0;
            float y = 0;
            for (ScalePointInfo pointInfo : yAxisPoints) {
                final PointF pos = pointInfo.getPosition();
                final String text = String.valueOf(pointInfo.getValue());

                x = pos.x;
                // Moves the baseline so the text's vertical middle sits on the row.
                // fontMetrics.top is negative, so with top -12 and bottom 3 the baseline goes (3 +
                // 12) / 2 - 3 = 4.5 px below the row line.
                y = pos.y + (fontMetrics.bottom - fontMetrics.top) / 2 - (fontMetrics.bottom);
                canvas.drawText(text, x, y, paint);
            }

            paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            // x still holds the last label's x, which is the same for every row, and y is the top
            // border, so the unit sits right-aligned above the -10 dB label.
            y = yAxisPoints[0].getPosition().y - offsetOnYAxis;
            canvas.drawText(Y_AXIS_UNIT, x, y, paint);
        }

        // text on x-axis
        {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float x = 0;
            float y = 0;
            for (ScalePointInfo pointInfo : xAxisPoints) {
                final PointF pos = pointInfo.getPosition();
                final String text = String.valueOf(pointInfo.getValue());

                x = pos.x;
                // Labels sit above the top border: the baseline is raised by the descent plus
                // textMarginY, so the bottom of the text clears the border by textMarginY.
                y = pos.y - (fontMetrics.bottom) - textMarginY;
                canvas.drawText(text, x, y, paint);
            }

            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            // Starts the unit at the right border, one offsetOnXAxis past the last column, on the
            // last label's baseline.
            x = xAxisPoints[xAxisPoints.length - 1].getPosition().x + offsetOnXAxis;
            canvas.drawText(X_AXIS_UNIT, x, y, paint);
        }

        // draw hearing chart
        {
            // right ear
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyLineWidth);
            paint.setColor(RIGHT_EAR_DISPLAY_COLOR);

            final List<PointF> pointFList = new ArrayList<>();
            for (int index = 0; index < rightThresholds.length; index++) {
                final int threshold = rightThresholds[index];
                // Untested frequencies are left out, so the line joins the nearest tested points
                // on either side; with no tested points the path stays empty and nothing is drawn.
                if (threshold != UNTESTED_HEARING_THRESHOLD) {
                    final PointF pos = (xAxisPoints[index].getPosition());
                    PointF point = new PointF();
                    point.x = pos.x;
                    // the first scale line stands for -10 dB
                    point.y = pos.y + offsetOnYAxis + (threshold + 10) * dbUnitPx;
                    pointFList.add(point);
                }
            }

            Path path = new Path();
            for (int i = 0; i < pointFList.size(); i++) {
                final PointF pos = pointFList.get(i);
                if (i == 0) {
                    //move to start point
                    path.moveTo(pos.x, pos.y);
                } else {
                    //connect every two points with line
                    path.lineTo(pos.x, pos.y);
                }
            }
            // Marks are drawn after the line so they sit on top of it.
            canvas.drawPath(path, paint);
            for (int i = 0; i < pointFList.size(); i++) {
                final PointF pos = pointFList.get(i);
                drawRightEarMark(canvas, pos.x, pos.y);
            }


            // left ear
            paint.reset();
            // drawRightEarMark changed the paint's colour and style, so the paint is set up again
            // for the left ear.
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyLineWidth);
            paint.setColor(LEFT_EAR_DISPLAY_COLOR);

            // The list is reused, so clearing it keeps right-ear points out of the left curve.
            pointFList.clear();
            for (int index = 0; index < leftThresholds.length; index++) {
                final int threshold = leftThresholds[index];
                if (threshold != UNTESTED_HEARING_THRESHOLD) {
                    final PointF pos = (xAxisPoints[index].getPosition());
                    PointF point = new PointF();
                    point.x = pos.x;
                    // the first scale line stands for -10 dB
                    point.y = pos.y + offsetOnYAxis + (threshold + 10) * dbUnitPx;
                    pointFList.add(point);
                }
            }

            path = new Path();
            for (int i = 0; i < pointFList.size(); i++) {
                final PointF pos = pointFList.get(i);
                if (i == 0) {
                    //move to start point
                    path.moveTo(pos.x, pos.y);
                } else {
                    //connect every two points with line
                    path.lineTo(pos.x, pos.y);
                }
            }
            canvas.drawPath(path, paint);
            for (int i = 0; i < pointFList.size(); i++) {
                final PointF pos = pointFList.get(i);
                drawLeftEarMark(canvas, pos.x, pos.y);
            }
        }

        /**draw examples in the bottom right*/
        {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            // right ear legend
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(textSize);
            // The legend sits below the plane, textMarginY under its bottom edge, and is
            // right-aligned to the right border.
            float startX = viewWidth - marginRight;
            float startY = viewHeight - marginBottom + textMarginY;
            final String rightText = RIGHT_TEXT;

            float width = paint.measureText(rightText);
            // Subtracting the negative fontMetrics.top puts the top of the text at startY.
            float textY = startY - paint.getFontMetrics().top;
            canvas.drawText(rightText, startX, textY, paint);
            // Mark centre chosen so the circle's right edge lands textMarginX left of where the
            // text starts.
            float markCenterX = startX - width - markSize - textMarginX;
            // Midpoint between startY and the bottom of the text (textY plus descent), so the mark
            // is centred on the text. E.g. startY 100, top -12, bottom 3: textY is 112 and the
            // centre is (3 + 12) / 2 + 100 = 107.5.
            float markCenterY = (paint.getFontMetrics().bottom + textY - startY) / 2 + startY;
            drawRightEarMark(canvas, markCenterX, markCenterY);
            // left ear legend
            paint.setStyle(Paint.Style.FILL);
            // drawRightEarMark left the paint as a coloured stroke, so fill and the text colour
            // are restored before drawing text.
            paint.setColor(textColor);
            width = paint.measureText(LEFT_TEXT);

            final String leftText = LEFT_TEXT;
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(textSize);
            // The left label ends textMarginX left of the circle's left edge, and its cross is
            // placed beside that label the same way the circle is placed beside the right label.
            startX = markCenterX - markSize - textMarginX;
            canvas.drawText(leftText, startX, textY, paint);
            drawLeftEarMark(canvas, startX - width - markSize - textMarginX, markCenterY);
        }
    }

    /**
     * draw the mark on the left ear polyline
     *
     * @param canvas
     * @param left   the x value of the mark center
     * @param top    the y value of the mark center
     */
    public final void drawLeftEarMark(Canvas canvas, float left, float top) {
        // Draws an X whose two diagonals span a square of side 2 * markSize around the centre; the
        // shared paint is left in stroke style with the left-ear colour.
        paint.setColor(LEFT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyLineWidth);
        float startX = left - markSize;
        float startY = top - markSize;
        float endX = left + markSize;
        float endY = top + markSize;
        canvas.drawLine(startX, startY, endX, endY, paint);

        startX = left + markSize;
        startY = top - markSize;
        endX = left - markSize;
        endY = top + markSize;
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    /**
     * draw the mark on the right ear polyline
     *
     * @param canvas
     * @param left   the x value of the mark center
     * @param top    the y value of the mark center
     */
    public final void drawRightEarMark(Canvas canvas, float left, float top) {
        // Draws a circle of radius markSize; like the cross, it leaves the shared paint changed
        // for the caller.
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyLineWidth);
        canvas.drawCircle(left, top, markSize, paint);
    }

    /**
     * Divides the drawable height into 12 row gaps and the width into 7 column gaps. At density 1,
     * a 670 px tall view gives (670 - 30 - 20 - 20) / 12 = 50 px per 10 dB, so dbUnitPx is 5. An
     * 840 px wide view gives (840 - 50 - 50 - 40) / 7 = 100 px per column.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        // calculate y-axis between adjacent scale points
        this.yStep = (viewHeight - marginTop - marginBottom - offsetOnYAxis) / (yPointCount - 1);
        // calculate x-axis between adjacent scale points
        this.xStep = (viewWidth - marginLeft - marginRight - 2 * offsetOnXAxis) / (xPointCount - 1);

        this.dbUnitPx = yStep / DEFAULT_Y_AXIS_VALUE_STEP;
    }

    /**
     * get current position of drawing last point
     *
     * @return PointF
     */
    public PointF getCurrentDrawingLastPointPos() {
        return null;
    }

    /**
     * A null or empty array leaves that ear's stored thresholds as they were; a non-empty one
     * replaces all eight values. Keys are frequencies in Hz, and only the eight axis frequencies
     * are read. E.g. {1000: 30, 3000: 40} sets index 3 to 30, ignores 3000 and marks every other
     * frequency untested.
     */
    public void updateLeftRightEarThreshold(SparseIntArray leftThreshold, SparseIntArray rightThreshold) {
        if (leftThreshold != null && leftThreshold.size() > 0) {
            Arrays.fill(leftThresholds, UNTESTED_HEARING_THRESHOLD);
            for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
                int freq = DEFAULT_FREQUENCY_ON_X_AXIS[i];
                // indexOfKey guards the lookup, so the 0 default of get is never used and an
                // absent frequency stays untested instead of becoming 0 dB.
                if (leftThreshold.indexOfKey(freq) >= 0) {
                    leftThresholds[i] = leftThreshold.get(freq, 0);
                }
            }
        }
        if (rightThreshold != null && rightThreshold.size() > 0) {
            Arrays.fill(rightThresholds, UNTESTED_HEARING_THRESHOLD);
            for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
                int freq = DEFAULT_FREQUENCY_ON_X_AXIS[i];
                if (rightThreshold.indexOfKey(freq) >= 0) {
                    rightThresholds[i] = rightThreshold.get(freq, 0);
                }
            }
        }
        // Schedules a redraw so onDraw plots the new values.
        invalidate();
    }


    /**
     * Pairs one axis value with its on-screen position; onDraw writes the position, and later
     * steps of the same draw read it.
     */
    public static class ScalePointInfo {
        /**
         * value of point in coordinate system
         * on y-axis, hearing threshold
         * on x-axis, frequency
         */
        public int value;

        /**
         * the position in the coordinate system
         * (x or y)
         */
        public PointF position;

        public ScalePointInfo() {
        }

        /**
         * @return the position
         */
        public PointF getPosition() {
            return position;
        }

        /**
         * @return the value
         */
        public int getValue() {
            return value;
        }

        /**
         * @param position the position to set
         */
        public void setPosition(PointF position) {
            this.position = position;
        }

        /**
         * @param value the value to set
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
