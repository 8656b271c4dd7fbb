/*
 * Scroll listener that ties a FastScroller to a RecyclerView. Scroll-state changes show or hide
 * the scroller. Each scroll step adds the list's dx and dy to the scroller's stored position and
 * moves its handle. While the scroller is disabled, state changes only hide it and scroll steps do
 * nothing.
 */
package com.dalsano.photos.gallery.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerScrollListener
  extends RecyclerView.OnScrollListener
{
  final FastScroller scroller;

  FastScrollerScrollListener(FastScroller scroller)
  {
    this.scroller = scroller;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    super.onScrollStateChanged(recyclerView, newState);
    if (!this.scroller.isEnabled())
    {
      this.scroller.hide();
      return;
    }
    // RecyclerView state 1 is dragging and 0 is idle; settling (2) leaves visibility unchanged.
    if (newState == 1)
    {
      this.scroller.show();
      return;
    }
    if (newState == 0) {
      this.scroller.hide();
    }
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    if (this.scroller.isEnabled())
    {
      View view = this.scroller.view;
      // When the handle view is not selected, the indicator is faded out and emptied, and pending
      // handler work is dropped.
      if (!view.isSelected())
      {
        TextView indicator = this.scroller.indicator;
        if (indicator != null) {
          indicator.setAlpha(0.0F);
        }
        indicator = this.scroller.indicator;
        if (indicator != null) {
          indicator.setText("");
        }
        this.scroller.handler.removeCallbacksAndMessages(null);
      }
      FastScroller fastScroller = this.scroller;
      // These are running totals, e.g. positionY 300 plus dy 40 gives 340, which clamp then bounds
      // by 0 and viewHeight.
      int positionX = fastScroller.positionX;
      fastScroller.positionX = positionX + dx;
      int positionY = fastScroller.positionY;
      fastScroller.positionY = positionY + dy;
      fastScroller.positionX = (int)fastScroller.clamp(0, fastScroller.viewWidth, this.scroller.positionX);
      fastScroller.positionY = (int)fastScroller.clamp(0, fastScroller.viewHeight, this.scroller.positionY);
      this.scroller.updateHandlePosition();
    }
  }
}
