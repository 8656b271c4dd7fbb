package com.dalsano.photos.gallery.views;

/**
 * Exposes MyRecyclerView's last touch time, fling velocity and scroll state through the host
 * interface. Every call reads or writes the view; nothing is held here.
 */
public final class MyRecyclerViewScrollAdapter
  implements MyRecyclerView.MyRecyclerViewScrollHost
{
  final MyRecyclerView view;

  MyRecyclerViewScrollAdapter(MyRecyclerView view)
  {
    this.view = view;
  }

  @Override
  public long getLastTouchTime() { return MyRecyclerView.getLastTouchTime(this.view); }
  
  @Override
  public void setFlingVelocity(float velocity) { MyRecyclerView.setFlingVelocity(this.view, velocity); }
  
  @Override
  public float getFlingVelocity() { return MyRecyclerView.getFlingVelocity(this.view); }
  
  @Override
  public MyRecyclerView.MyRecyclerViewScrollState getScrollStateHolder() { return MyRecyclerView.getScrollStateHolder(this.view); }
}
