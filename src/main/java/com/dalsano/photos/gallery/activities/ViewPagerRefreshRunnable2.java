/*
 * When run, calls ViewPagerActivity.access$2200 with the listener's activity and target, false, 2
 * and null. It then schedules BottomTagEnableRunnable 500 ms later.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Handler;

final class ViewPagerRefreshRunnable2 implements Runnable {
  final BottomTagClickListener owner;

  ViewPagerRefreshRunnable2(BottomTagClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    BottomTagClickListener listener = this.owner;
    // The Handler is created on the thread running this runnable, so that thread must have a
    // Looper, and the delayed task runs there.
    ViewPagerActivity.access$2200(listener.activity, listener.target, false, 2, null);
    (new Handler()).postDelayed((Runnable)(new BottomTagEnableRunnable(this)), 500L);
  }
}
