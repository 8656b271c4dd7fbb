/*
 * Self-reposting Runnable that scrolls a MyRecyclerView by scrollSpeed pixels per tick and posts
 * itself again after autoScrollDelay. It scrolls up when isScrollingUp is set, otherwise down when
 * isScrollingDown is set. It stops once neither flag is set.
 */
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
    if (this.view.isScrollingUp)
    {
      MyRecyclerView recyclerView = this.view;
      // Negative dy scrolls up, e.g. scrollSpeed 20 gives scrollBy(0, -20).
      recyclerView.scrollBy(0, -recyclerView.scrollSpeed);
      this.view.autoScrollHandler.postDelayed((Runnable)this, this.view.autoScrollDelay);
      return;
    }
    if (this.view.isScrollingDown)
    {
      MyRecyclerView recyclerView = this.view;
      recyclerView.scrollBy(0, recyclerView.scrollSpeed);
      this.view.autoScrollHandler.postDelayed((Runnable)this, this.view.autoScrollDelay);
    }
  }
}
