/*
 * Makes the bottom tag icon of the view pager screen clickable again when it runs. It reaches the
 * activity through its owner chain: this runnable's owner, a ViewPagerRefreshRunnable2, holds a
 * BottomTagClickListener, which holds the activity. ViewPagerRefreshRunnable2 schedules it 500 ms
 * after it runs.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyIcon;

final class BottomTagEnableRunnable implements Runnable {
  final ViewPagerRefreshRunnable2 owner;

  BottomTagEnableRunnable(ViewPagerRefreshRunnable2 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // The cached lookup is cast to MyIcon. A missing view would throw a NullPointerException on
    // the next line.
    MyIcon bottomTag = (MyIcon)this.owner.owner.activity._$_findCachedViewById(ViewIds.bottom_tag);
    bottomTag.setClickable(true);
  }
}
