/*
 * Exposes a MyRecyclerView's last touch time, fling velocity and scroll-state holder through the
 * MyRecyclerViewScrollHost interface. It reads and writes the view's own fields directly, so
 * callers always see and change the live values.
 */
package com.dalsano.photos.gallery.views;

public final class MyRecyclerViewScrollAdapter
  implements MyRecyclerView.MyRecyclerViewScrollHost
{
  final MyRecyclerView view;

  MyRecyclerViewScrollAdapter(MyRecyclerView view)
  {
    this.view = view;
  }

  @Override
  public long getLastTouchTime() { return this.view.lastTouchTime; }
  
  @Override
  public void setFlingVelocity(float velocity) { this.view.flingVelocity = velocity; }
  
  @Override
  public float getFlingVelocity() { return this.view.flingVelocity; }
  
  @Override
  public MyRecyclerView.AdapterScrollListener getScrollStateHolder() { return this.view.scrollStateHolder; }
}
