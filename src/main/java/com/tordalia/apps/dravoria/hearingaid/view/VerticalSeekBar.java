/*
 * Shows a standard seek bar turned upright: measuring and size changes swap width and height, so
 * the superclass lays out a horizontal bar that onDraw rotates to run bottom to top. Touches are
 * handled here rather than by the superclass: a press near the thumb starts a drag, moves map the
 * finger's height to progress, and release or cancel ends the drag and notifies the stored
 * listener.
 */
package com.tordalia.apps.dravoria.hearingaid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar
{
  public boolean dragging = false;
  /**
   * True from an accepted press until release or cancel.
   */
  public boolean fromUser = false;

  public SeekBar.OnSeekBarChangeListener seekBarListener;

  public VerticalSeekBar(final Context context, final AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public VerticalSeekBar(final Context context, final AttributeSet attributeSet, final int n)
  {
    super(context, attributeSet, n);
  }

  public boolean getFromUser()
  {
    return this.fromUser;
  }

  @Override
  public final void onDraw(final Canvas canvas)
  {
    // Rotating by -90 degrees and shifting by the height puts the start of the horizontal track at
    // the bottom.
    canvas.rotate(-90.0f);
    canvas.translate((float)(-this.getHeight()), 0.0f);
    super.onDraw(canvas);
  }

  @Override
  public final synchronized void onMeasure(final int n, final int n2)
  {
    super.onMeasure(n2, n);
    this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
  }

  @Override
  public final void onSizeChanged(final int n, final int n2, final int n3, final int n4)
  {
    super.onSizeChanged(n2, n, n4, n3);
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent motionEvent)
  {
    if (!this.isEnabled())
    {
      return false;
    }
    final int action = motionEvent.getAction();
    final boolean b = true;
    if (action != 0)
    {
      if (action != 1)
      {
        if (action == 2)
        {
          if (this.dragging)
          {
            final int max = this.getMax();
            // Inverts y so the top is max: with max 100 and height 400, y 100 gives 75.
            this.setProgress(max - (int)(max * motionEvent.getY() / this.getHeight()));
            return b;
          }
          return false;
        }
        else if (action != 3)
        {
          return false;
        }
      }
      // Reached for action 1 (up) and action 3 (cancel); both end the drag and let the parent
      // intercept again.
      this.getParent().requestDisallowInterceptTouchEvent(false);
      this.dragging = false;
      this.setFromUser(false);
      if (this.seekBarListener != null)
      {
        this.seekBarListener.onStopTrackingTouch(this);
      }
    }
    else
    {
      final int progress = this.getProgress();
      final float density = this.getResources().getDisplayMetrics().density;
      final int height = this.getHeight();
      final float y = motionEvent.getY();
      final int max2 = this.getMax();
      // Only start dragging when the touch lands within 25dp of the thumb
      if (progress < max2 - (int)((y + 25.0f * density) * max2 / height) || progress > max2 - (int)((y - 25.0f * density) * max2 / height))
      {
        return false;
      }
      this.setFromUser(true);
      this.getParent().requestDisallowInterceptTouchEvent(b);
      this.dragging = b;
    }
    return b;
  }

  public void setFromUser(final boolean fromUser)
  {
    this.fromUser = fromUser;
  }

  @Override
  public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener)
  {
    super.setOnSeekBarChangeListener(onSeekBarChangeListener);
    this.seekBarListener = onSeekBarChangeListener;
  }

  @Override
  public void setProgress(final int progress)
  {
    super.setProgress(progress);
    // Re-runs the swapped size change with the current dimensions so the superclass repositions
    // the thumb for the new progress.
    this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
  }
}
