/*
 * Draws a spinner of twelve rounded spokes whose opacity rises around the circle, and turns it in
 * 30-degree steps by the current frame. A repeating ValueAnimator is created or restarted when the
 * view attaches or becomes visible. It is cancelled and discarded when the view detaches or is
 * hidden, so the next start builds a fresh one.
 */
package com.tordalia.apps.dravoria.hearingaid.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import listener.ViewAnimatorListener;

import com.realsil.bbpro.R;

public class AppLoadingView extends View
{
  /**
   * Null whenever the spinner is stopped; startAnimation uses that null to choose between building
   * a new animator and restarting the existing one.
   */
  public ValueAnimator animator;
  /**
   * Step index read by onDraw; each step turns the whole spinner by 30 degrees.
   */
  public int frame = 0;
  public final ViewAnimatorListener updateListener = new ViewAnimatorListener(this, 2);
  /**
   * Side of the square view in pixels; unit 1 in applyDimension is dp, so 20dp becomes 40 pixels
   * at density 2.
   */
  public int size;
  public int color;
  public Paint paint;

  public AppLoadingView(final Context context, final AttributeSet attributeSet)
  {
    this(context, attributeSet, 0);
  }

  public AppLoadingView(final Context context, final AttributeSet attributeSet, final int n)
  {
    super(context, attributeSet, n);
    this.size = (int)TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics());
    this.color = ContextCompat.getColor(getContext(), R.color.app_text_color_primary);
    this.paint = new Paint();
    this.paint.setColor(this.color);
    this.paint.setAntiAlias(true);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public final void startAnimation()
  {
    if (this.animator == null)
    {
      // Twelve integer values, 0 to 11, cycled linearly every 600 ms without end, one per spoke
      // position.
      final ValueAnimator animator = this.animator = ValueAnimator.ofInt(0, 11);
      animator.addUpdateListener(this.updateListener);
      this.animator.setDuration(600L);
      this.animator.setRepeatMode(ValueAnimator.RESTART);
      this.animator.setRepeatCount(ValueAnimator.INFINITE);
      this.animator.setInterpolator(new LinearInterpolator());
      this.animator.start();
    }
    else if (!animator.isStarted())
    {
      this.animator.start();
    }
  }

  @Override
  public final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    this.startAnimation();
  }

  @Override
  public final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    final ValueAnimator animator = this.animator;
    if (animator != null)
    {
      animator.removeUpdateListener(this.updateListener);
      this.animator.removeAllUpdateListeners();
      this.animator.cancel();
      this.animator = null;
    }
  }

  @Override
  public final void onDraw(final Canvas canvas)
  {
    super.onDraw(canvas);
    final int saveLayer = canvas.saveLayer(0.0f, 0.0f, this.getWidth(), this.getHeight(), null, 31);
    // Frame 3 gives 90 degrees, applied about the view's centre before the origin moves there.
    final float n = this.frame * 30;
    // For a 60-pixel view the stroke is 5 pixels wide and each spoke is 10 pixels long.
    final int n2 = this.size / 12;
    final int n3 = this.size / 6;
    this.paint.setStrokeWidth((float)n2);
    final float n4 = this.size / 2.0f;
    canvas.rotate(n, n4, n4);
    final float n5 = this.size / 2.0f;
    canvas.translate(n5, n5);
    // Twelve spokes, each more opaque than the previous one
    for (int i = 0; i < 12; ++i) {
      canvas.rotate(30.0f);
      // Alpha runs from 21 for the first spoke to 255 for the twelfth.
      this.paint.setAlpha((int)((i + 1) * 255.0f / 12.0f));
      // Moves out to the rim, inset by half the stroke so the round cap stays inside the view; the
      // next translate undoes it so each rotation stays about the centre.
      canvas.translate(0.0f, -this.size / 2.0f + n2 / 2.0f);
      canvas.drawLine(0.0f, 0.0f, 0.0f, (float)n3, this.paint);
      canvas.translate(0.0f, this.size / 2.0f - n2 / 2.0f);
    }
    canvas.restoreToCount(saveLayer);
  }

  @Override
  public final void onMeasure(final int n, final int n2)
  {
    final int size = this.size;
    this.setMeasuredDimension(size, size);
  }

  @Override
  public final void onVisibilityChanged(final View view, final int n)
  {
    super.onVisibilityChanged(view, n);
    // Zero is View.VISIBLE; any other visibility stops the animation the same way detaching does.
    if (n == 0)
    {
      this.startAnimation();
    }
    else
    {
      final ValueAnimator animator = this.animator;
      if (animator != null)
      {
        animator.removeUpdateListener(this.updateListener);
        this.animator.removeAllUpdateListeners();
        this.animator.cancel();
        this.animator = null;
      }
    }
  }

  public void setColor(final int color)
  {
    this.color = color;
    this.paint.setColor(color);
    this.invalidate();
  }

  public void setSize(final int n)
  {
    // Takes dp; requestLayout is needed because onMeasure ignores the parent's specs and reports
    // only this size.
    this.size = (int)TypedValue.applyDimension(1, (float)n, this.getContext().getResources().getDisplayMetrics());
    this.requestLayout();
  }
}
