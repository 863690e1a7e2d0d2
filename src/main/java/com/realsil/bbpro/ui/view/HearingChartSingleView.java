/*
 * Draws a fixed audiogram: 13 horizontal threshold lines from -10 to 110 dB HL, 8 vertical
 * frequency lines from 125 to 12000 Hz, scale and unit labels, a polyline of right-ear thresholds
 * marked by circles, and one sample circle below the bottom-right corner. onSizeChanged turns the
 * view size into pixel steps. onDraw then draws the grid, records each tick's pixel position in a
 * ScalePointInfo, and reuses those positions for labels and curve points, so the grid pass must
 * run first. updateLeftRightEarThreshold maps frequency-keyed results onto per-frequency arrays
 * and requests a redraw; onDraw plots only the right-ear array.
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

public class HearingChartSingleView extends View {

    public static final String X_AXIS_UNIT = "(Hz)";
    public static final String Y_AXIS_UNIT = "(dBhl)";

    /**
     * Both widths are in dp; the constructor converts the same 1 and 1.5 values with dpToPx rather
     * than reading these constants.
     */
    public static final float DEFAULT_COORDINATE_LINE_WIDTH = 1f;    // 画布坐标线线宽, dp
    public static final float DEFAULT_HEARING_POLY_LINE_WIDTH = 1.5f;    // 听力阈值曲线线宽

    /**
     * These margin and offset values are dp and become pixels in the field initializers below; the
     * y labels sit in the left margin and the x unit sits in the right margin.
     */
    public static final int DEFAULT_MARGIN_ON_LEFT = 50;        // 左侧外边距
    public static final int DEFAULT_MARGIN_ON_RIGHT = 50;       // 右侧外边距
    public static final int DEFAULT_MARGIN_ON_TOP = 30;         // 顶部外边界
    public static final int DEFAULT_MARGIN_ON_BOTTOM = 20;       // 底部外边距
    /**
     * drawingOffsetX insets the first and last frequency lines from both side borders, while
     * drawingOffsetY only separates the top border from the -10 dB line.
     */
    public static final int DEFAULT_DRAWING_OFFSET_ON_X_AXIS = 20;// 绘制区域在X轴的偏移
    public static final int DEFAULT_DRAWING_OFFSET_ON_Y_AXIS = 20;// 绘制区域在Y轴的偏移
    public static final int DEFAULT_SCALE_TEXT_FONT_SIZE = 12;    // 坐标刻度字体大小
    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_X = 4;        // 坐标刻度文字距离坐标系边界X
    public static final int DEFAULT_SCALE_TEXT_MARGIN_ON_PLANE_Y = 4;        // 坐标刻度文字距离坐标系边界Y
    public static final int DEFAULT_Y_AXIS_VALUE_STEP = 10;

    public static final int DEFAULT_COORDINATE_LINE_COLOR = Color.GRAY;   // 默认的画布坐标线颜色
    public static final int DEFAULT_ZERO_DB_LINE_COLOR = Color.GRAY;
    /**
     * Index i of both threshold arrays stands for the frequency at index i here, and the length of
     * this array sets xScaleCount.
     */
    public static final int[] DEFAULT_FREQUENCY_ON_X_AXIS = {125, 250, 500, 1000, 2000, 4000, 8000, 12000};
    /**
     * Values are 10 dB apart starting at -10; onDraw adds 10 to each threshold and dbUnitPx
     * divides a step by 10, so both rely on this spacing and this start.
     */
    public static final int[] DEFAULT_THRESHOLD_Y_AXIS = {-10, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110};

    public static final int LEFT_EAR_DISPLAY_COLOR = Color.parseColor("#0095F2");  // 左耳显示颜色
    public static final int RIGHT_EAR_DISPLAY_COLOR = Color.parseColor("#EA4117"); // 右耳显示颜色

    /**
     * Resolved once when the class is initialized, so AppConfig.mContext must already be set by
     * then.
     */
    public static final String LEFT_TEXT = AppConfig.mContext.getString(R.string.earbud_left_ear);
    public static final String RIGHT_TEXT = AppConfig.mContext.getString(R.string.earbud_right_ear);    // 右耳文本
    /**
     * Sentinel for a frequency with no result; onDraw skips such entries when it builds the curve.
     */
    public static final int UNTESTED_HEARING_THRESHOLD = -10000;
    /**
     * Radius in dp of each circle mark, converted to pixels in the constructor.
     */
    public static final int EXAMPLE_MARK_SIZE = 6;

    /**
     * Pairs one tick value with the pixel point where onDraw drew that tick; the position stays
     * null until the first draw and gets a new PointF on every draw.
     */
    public static class ScalePointInfo {
        public int value;
        public PointF position;

        public PointF getPosition() {
            return position;
        }

        public int getValue() {
            return value;
        }

        public void setPosition(PointF position) {
            this.position = position;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    // 绘制画笔
    public Paint paint = new Paint();

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * constructor's context here.
     */
    public float leftMargin = dpToPx(getContext(), DEFAULT_MARGIN_ON_LEFT);
    public float rightMargin = dpToPx(getContext(), DEFAULT_MARGIN_ON_RIGHT);
    public float topMargin = dpToPx(getContext(), DEFAULT_MARGIN_ON_TOP);
    public float bottomMargin = dpToPx(getContext(), DEFAULT_MARGIN_ON_BOTTOM);
    public float drawingOffsetX = dpToPx(getContext(), DEFAULT_DRAWING_OFFSET_ON_X_AXIS);
    public float drawingOffsetY = dpToPx(getContext(), DEFAULT_DRAWING_OFFSET_ON_Y_AXIS);

    /**
     * The constructor fills these arrays with values only; onDraw sets the positions, and the
     * label and curve code reads them after the grid pass of the same draw.
     */
    public ScalePointInfo[] yScalePoints;        // y轴刻度表示值和对应实际显示位置
    public ScalePointInfo[] xScalePoints;        // x轴刻度表示值和对应实际显示位置


    public float coordinateLineWidth;
    public float hearingPolyLineWidth;

    public int coordinateLineColor;
    public int yScaleCount;
    public int xScaleCount;
    public int scaleTextColor;
    public float scaleTextSize;
    public float scaleTextMarginX;
    public float scaleTextMarginY;

    public float exampleMarkSize;

    public int viewWidth;
    public int viewHeight;

    // 辅助测量
    public float yStepPx;    // y轴单位刻度步长
    /**
     * Pixels per 1 dB, which is yStepPx divided by 10 because neighbouring horizontal lines are 10
     * dB apart.
     */
    public float dbUnitPx;    // 一个y轴单位分贝的像素数量
    public float xStepPx;    // x轴单位刻度步长

    /**
     * Each slot holds the threshold in dB HL for the frequency at the same index, or
     * UNTESTED_HEARING_THRESHOLD.
     */
    public final int[] leftEarThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];
    public final int[] rightEarThresholds = new int[DEFAULT_FREQUENCY_ON_X_AXIS.length];

    public HearingChartSingleView(Context context) {
        this(context, null);
    }

    public HearingChartSingleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HearingChartSingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 构造坐标点信息并初始化参数
        yScalePoints = new ScalePointInfo[DEFAULT_THRESHOLD_Y_AXIS.length];
        xScalePoints = new ScalePointInfo[DEFAULT_FREQUENCY_ON_X_AXIS.length];
        for (int i = 0; i < DEFAULT_THRESHOLD_Y_AXIS.length; i++) {
            ScalePointInfo scalePointInfo = new ScalePointInfo();
            scalePointInfo.setValue(DEFAULT_THRESHOLD_Y_AXIS[i]);
            yScalePoints[i] = scalePointInfo;
        }
        for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
            ScalePointInfo scalePointInfo = new ScalePointInfo();
            scalePointInfo.setValue(DEFAULT_FREQUENCY_ON_X_AXIS[i]);
            xScalePoints[i] = scalePointInfo;
        }

        coordinateLineWidth = dpToPx(getContext(), 1f);
        hearingPolyLineWidth = dpToPx(getContext(), 1.5f);

        coordinateLineColor = DEFAULT_COORDINATE_LINE_COLOR;
        yScaleCount = DEFAULT_THRESHOLD_Y_AXIS.length;
        xScaleCount = DEFAULT_FREQUENCY_ON_X_AXIS.length;

        scaleTextColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);

        // default set text size 12sp
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        scaleTextMarginX = dpToPx(context, 4);
        scaleTextMarginY = dpToPx(context, 4);

        exampleMarkSize = dpToPx(context, EXAMPLE_MARK_SIZE);

        // init with unable value
        Arrays.fill(leftEarThresholds, UNTESTED_HEARING_THRESHOLD);
        // Both ears start with every frequency untested, so a fresh view draws the grid with no
        // curve.
        Arrays.fill(rightEarThresholds, UNTESTED_HEARING_THRESHOLD);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Both hooks have empty bodies here, so detaching does nothing beyond the framework default.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
        cancelPendingWork();
    }

    /**
     * Relies on viewWidth, viewHeight and the step sizes set in onSizeChanged; before the first
     * size change they are all zero.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 准备Y轴刻度线
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);
        // 最高阈值偏移Y
        float xStartPoint = leftMargin;
        float xEndPoint = viewWidth - rightMargin;
        float yStartPoint = topMargin;
        float yEndPoint = yStartPoint;

        // 绘制最高阈值线
        canvas.drawLine(xStartPoint, yStartPoint, xEndPoint, yEndPoint, paint);

        for (int i = 0; i < yScaleCount; i++) {
            xStartPoint = leftMargin;
            xEndPoint = viewWidth - rightMargin;
            // Line i lies at topMargin + drawingOffsetY + i * yStepPx; with onSizeChanged's step,
            // the last line (i = 12, 110 dB) lands exactly on viewHeight - bottomMargin, the
            // bottom end of the side borders.
            yStartPoint = topMargin + drawingOffsetY + (i * yStepPx);
            yEndPoint = yStartPoint;

            ScalePointInfo scalePointInfo = yScalePoints[i];
            // Zero dB gets its own color constant, though both constants are gray.
            if (scalePointInfo.value == 0) {
                paint.setColor(DEFAULT_ZERO_DB_LINE_COLOR);
            } else {
                paint.setColor(DEFAULT_COORDINATE_LINE_COLOR);
            }

            // 普通阈值线
            canvas.drawLine(xStartPoint, yStartPoint, xEndPoint, yEndPoint, paint);

            // 设置刻度位置
            PointF pointF = new PointF();
            // Label anchor: the right-aligned text ends scaleTextMarginX left of the left border,
            // at the height of the line.
            pointF.set(xStartPoint - scaleTextMarginX, yStartPoint);
            scalePointInfo.setPosition(pointF);
        }


        // 准备绘制Y轴
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(coordinateLineWidth);
        paint.setColor(coordinateLineColor);
        // 绘制y轴
        float startX = leftMargin;
        float stopX = startX;
        float startY = topMargin;
        float stopY = viewHeight - bottomMargin;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // 绘制y轴右边界
        startX = viewWidth - rightMargin;
        stopX = startX;
        canvas.drawLine(startX, startY, stopX, stopY, paint);


        // 准备绘制X轴刻度线
        for (int i = 0; i < xScaleCount; i++) {
            // The first line is drawingOffsetX right of the left border; with onSizeChanged's
            // step, the eighth line falls drawingOffsetX left of the right border.
            startX = leftMargin + drawingOffsetX + (i * xStepPx);
            stopX = startX;
            startY = topMargin;
            stopY = viewHeight - bottomMargin;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            ScalePointInfo scalePointInfo = xScalePoints[i];
            PointF pointF = new PointF();
            // Stores the top end of the line; the frequency labels are drawn above it and the
            // curve measures down from it.
            pointF.set(startX, startY);
            scalePointInfo.setPosition(pointF);
        }

        // 准备绘制坐标系中Y轴方向坐标刻度
        paint.reset();
        // The reset just above cleared the grid's stroke settings, so every text attribute is set
        // again here.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleTextColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(scaleTextSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        PointF pointF = null;
        String scaleValue;
        float textWidth;
        float textHeight;

        for (ScalePointInfo scalePointInfo : yScalePoints) {
            pointF = scalePointInfo.getPosition();
            scaleValue = String.valueOf(scalePointInfo.getValue());
            // x is the label anchor; the baseline computed next, y + (bottom - top) / 2 - bottom,
            // centres the text's font box on the grid line, since fontMetrics.top is negative.
            textWidth = pointF.x;
            // 设置对齐值
            textHeight = (fontMetrics.bottom - fontMetrics.top) / 2 + pointF.y - fontMetrics.bottom;
            canvas.drawText(scaleValue, textWidth, textHeight, paint);
        }

        // 绘制单位
        scaleValue = String.valueOf(Y_AXIS_UNIT);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

        // pointF is the last y tick's anchor, and all y ticks share one x, so the unit is
        // right-aligned in the labels' column; its baseline is the first tick's y minus
        // drawingOffsetY, which equals topMargin, the top border.
        textWidth = pointF.x;
        textHeight = yScalePoints[0].getPosition().y - drawingOffsetY;

        canvas.drawText(scaleValue, textWidth, textHeight, paint);

        // 准备绘制x轴坐标系
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(scaleTextSize);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fontMetrics = paint.getFontMetrics();

        for (ScalePointInfo scalePointInfo : xScalePoints) {
            pointF = scalePointInfo.getPosition();
            scaleValue = String.valueOf(scalePointInfo.getValue());
            textWidth = pointF.x;
            // The baseline sits above the frame's top edge by the font's bottom extent plus
            // scaleTextMarginY, so descenders clear the border.
            textHeight = pointF.y - fontMetrics.bottom - scaleTextMarginY;
            canvas.drawText(scaleValue, textWidth, textHeight, paint);
        }

        // 绘制单位
        scaleValue = String.valueOf(X_AXIS_UNIT);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

        // The last tick's x plus drawingOffsetX equals the right border's x, so the left-aligned
        // unit starts at the border; textHeight is reused from the last label, which keeps the
        // same baseline.
        textWidth = xScalePoints[xScalePoints.length - 1].getPosition().x + drawingOffsetX;
        canvas.drawText(scaleValue, textWidth, textHeight, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingPolyLineWidth);

        // 右耳绘制测试结果
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);

        int scaleTemp;
        float centerX;
        float centerY;

        ArrayList<PointF> lineCanvasPos = new ArrayList<>();
        for (int i = 0; i < rightEarThresholds.length; i++) {
            if (rightEarThresholds[i] == UNTESTED_HEARING_THRESHOLD) continue;
            // The +10 turns -10 dB into row offset 0. Example: a threshold of 20 gives 30, so y =
            // topMargin + drawingOffsetY + 30 * dbUnitPx, three steps below the -10 line, which is
            // the 20 dB line; x is that frequency's line.
            scaleTemp = rightEarThresholds[i] + 10;
            PointF canvasPos = xScalePoints[i].getPosition();
            PointF pos = new PointF();
            pos.x = canvasPos.x;
            pos.y = canvasPos.y + drawingOffsetY + (scaleTemp * dbUnitPx);
            lineCanvasPos.add(pos);
        }
        //create path by points
        Path path = new Path();
        // Only tested points enter the path, in frequency order, so an untested frequency is
        // bridged by a straight segment; an empty or single-point list strokes no line.
        for (int i = 0; i < lineCanvasPos.size(); i++) {
            PointF pos = lineCanvasPos.get(i);
            if (i == 0) {
                path.moveTo(pos.x, pos.y);
            } else {
                path.lineTo(pos.x, pos.y);
            }
        }
        canvas.drawPath(path, paint);
        // Circles are drawn after the path so they sit on top of it; drawHearingMark sets color,
        // style and width itself.
        for (int i = 0; i < lineCanvasPos.size(); i++) {
            PointF pos = lineCanvasPos.get(i);
            drawHearingMark(canvas, pos.x, pos.y);
        }


        // 绘制标记提示
        paint.reset();
        // A sample mark goes below the frame's bottom-right corner; the text paint is set up here
        // so its font metrics can place the mark.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleTextColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(scaleTextSize);
        float textRightMargin = viewWidth - rightMargin;
        float textBaseHeight = viewHeight - bottomMargin + scaleTextMarginY;
        float textTopHeight = textBaseHeight - paint.getFontMetrics().top;
        // The centre x is the right border minus the mark radius minus scaleTextMarginX, so the
        // circle's right edge stays scaleTextMarginX inside the border.
        float textLeftMargin = textRightMargin
                - 0f - exampleMarkSize - scaleTextMarginX;

        // Because textTopHeight - textBaseHeight equals -top, this simplifies to textBaseHeight +
        // (bottom - top) / 2, half a text line's height below textBaseHeight.
        float markPaddingCenter = (paint.getFontMetrics().bottom + textTopHeight - textBaseHeight) / 2 + textBaseHeight;

        centerX = textLeftMargin;
        centerY = markPaddingCenter;

        drawHearingMark(canvas, centerX, centerY);
    }

    /**
     * Overwrites color, style and width on the shared paint on every call, so later drawing must
     * set its own paint state; every mark uses the right-ear color with exampleMarkSize as its
     * radius.
     */
    public final void drawHearingMark(Canvas canvas, float centerX, float centerY) {
        // 绘制右耳测试结果辅助标记
        // 绘制右耳轮廓
        paint.setColor(RIGHT_EAR_DISPLAY_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(hearingPolyLineWidth);
        canvas.drawCircle(centerX, centerY, exampleMarkSize, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // The vertical span loses drawingOffsetY once, because it lies only above the first line,
        // while the horizontal span loses drawingOffsetX twice. Example at density 1 with the
        // default margins: h = 600 gives (600 - 30 - 20 - 20) / 12 ≈ 44.17 px per 10 dB, so
        // dbUnitPx ≈ 4.42; w = 400 gives (400 - 50 - 50 - 40) / 7 ≈ 37.14 px per frequency.
        yStepPx = (float) (h - (topMargin) - (bottomMargin) - drawingOffsetY) / (yScaleCount - 1);
        xStepPx = (float) (w - (leftMargin) - (rightMargin) - (2 * drawingOffsetX)) / (float) (xScaleCount - 1);

        // 设置分贝单位像素
        dbUnitPx = yStepPx / 10f;
    }

    /**
     * Scales by the display density; it also runs during field initialization, before the
     * constructor body.
     */
    public static float dpToPx(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps frequency-keyed thresholds onto the eight fixed slots. Keys that are not among the
     * eight frequencies are ignored, and listed frequencies missing from the input become
     * untested. A null or empty argument leaves that ear's array unchanged, except that a null or
     * empty right input is first replaced by the left input.
     */
    public void updateLeftRightEarThreshold(SparseIntArray leftEarThresholds, SparseIntArray rightEarThresholds) {
        // One curve is drawn (the right one); a single bud's result may come as the left ear only.
        if (rightEarThresholds == null || rightEarThresholds.size() == 0) {
            rightEarThresholds = leftEarThresholds;
        }
        if (leftEarThresholds != null && leftEarThresholds.size() > 0) {
            Arrays.fill(this.leftEarThresholds, UNTESTED_HEARING_THRESHOLD);
            for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
                int key = DEFAULT_FREQUENCY_ON_X_AXIS[i];
                // indexOfKey guards the lookup, so the 0 fallback in get is never returned for a
                // missing key.
                if (leftEarThresholds.indexOfKey(key) >= 0) {
                    this.leftEarThresholds[i] = leftEarThresholds.get(key, 0);
                }
            }
        }
        if (rightEarThresholds != null && rightEarThresholds.size() > 0) {
            Arrays.fill(this.rightEarThresholds, UNTESTED_HEARING_THRESHOLD);
            for (int i = 0; i < DEFAULT_FREQUENCY_ON_X_AXIS.length; i++) {
                int key = DEFAULT_FREQUENCY_ON_X_AXIS[i];
                if (rightEarThresholds.indexOfKey(key) >= 0) {
                    this.rightEarThresholds[i] = rightEarThresholds.get(key, 0);
                }
            }
        }

        // Requests a redraw so that onDraw picks up the new arrays.
        invalidate();
    }

    /**
     * Always returns null.
     */
    @Nullable
    public PointF getCurrentDrawingLastPointPos() {
        return null;
    }

    /**
     * Empty synchronized hook, called from onDetachedFromWindow and clear.
     */
    public final synchronized void cancelPendingWork() {
    }

    public final synchronized void releaseResources() {
    }

    /**
     * Calls the cancel hook before the release hook, the reverse of onDetachedFromWindow's order;
     * both hooks are empty here.
     */
    public void clear() {
        cancelPendingWork();
        releaseResources();
    }
}
