package com.dalsano.photos.gallery.views;

public final class MyRecyclerViewAutoScroll
  implements Runnable
{
  final MyRecyclerView view;

  MyRecyclerViewAutoScroll(MyRecyclerView view)
  {
    this.view = view;
  }
  
  public void run()
  {
    // Scrolling up wins over scrolling down. Each pass moves by scrollSpeed and reposts itself
    // after autoScrollDelay ms. When neither flag is set, it is not reposted, and the loop stops.
    if (MyRecyclerView.isScrollingUp(this.view))
    {
      MyRecyclerView recyclerView = this.view;
      recyclerView.scrollBy(0, -MyRecyclerView.getScrollSpeed(recyclerView));
      MyRecyclerView.getAutoScrollHandler(this.view).postDelayed((Runnable)this, MyRecyclerView.getAutoScrollDelay(this.view));
      return;
    }
    if (MyRecyclerView.isScrollingDown(this.view))
    {
      MyRecyclerView recyclerView = this.view;
      recyclerView.scrollBy(0, MyRecyclerView.getScrollSpeed(recyclerView));
      MyRecyclerView.getAutoScrollHandler(this.view).postDelayed((Runnable)this, MyRecyclerView.getAutoScrollDelay(this.view));
    }
  }
}
