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
    // While the scroller is disabled, every state change hides it.
    if (!this.scroller.isEnabled())
    {
      FastScroller.hide(this.scroller);
      return;
    }
    // 1 and 0 are RecyclerView's DRAGGING and IDLE states. SETTLING (2) leaves visibility as it
    // is.
    if (newState == 1)
    {
      FastScroller.show(this.scroller);
      return;
    }
    if (newState == 0) {
      FastScroller.hide(this.scroller);
    }
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    if (this.scroller.isEnabled())
    {
      View view = FastScroller.getView(this.scroller);
      // When the view isn't selected, the indicator is blanked and everything pending on the
      // scroller's handler is dropped (a null token removes all callbacks and messages).
      if (!view.isSelected())
      {
        TextView indicator = FastScroller.getIndicator(this.scroller);
        if (indicator != null) {
          indicator.setAlpha(0.0F);
        }
        indicator = FastScroller.getIndicator(this.scroller);
        if (indicator != null) {
          indicator.setText("");
        }
        FastScroller.getHandler(this.scroller).removeCallbacksAndMessages(null);
      }
      FastScroller fastScroller = this.scroller;
      int positionX = FastScroller.getPositionX(fastScroller);
      // Offsets accumulate from each scroll delta. For example, positionY 40 with dy 25 becomes 65
      // before it is bounded by 0 and the stored view height.
      FastScroller.setPositionX(fastScroller, positionX + dx);
      int positionY = FastScroller.getPositionY(fastScroller);
      FastScroller.setPositionY(fastScroller, positionY + dy);
      FastScroller.setPositionX(fastScroller, (int)FastScroller.clamp(fastScroller, 0, FastScroller.getViewWidth(fastScroller), FastScroller.getPositionX(this.scroller)));
      FastScroller.setPositionY(fastScroller, (int)FastScroller.clamp(fastScroller, 0, FastScroller.getViewHeight(fastScroller), FastScroller.getPositionY(this.scroller)));
      FastScroller.updateHandlePosition(this.scroller);
    }
  }
}
