/*
 * Wraps a call to MainActivity.setRefreshing with true as a Runnable, for the given activity.
 */
package com.dalsano.photos.gallery.activities;

final class MainActivityRefreshRunnable implements Runnable {
  final MainActivity activity;

  MainActivityRefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity.setRefreshing(this.activity, true);
  }
}
