/*
 * Delayed task that refreshes the photo of the fragment held by its DelayedPostAction owner.
 */
package com.dalsano.photos.gallery.fragments;

final class DelayedRefreshRunnable implements Runnable {
  final DelayedPostAction owner;

  DelayedRefreshRunnable(DelayedPostAction owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PhotoFragment.refreshPhoto(owner.fragment);
  }
}
