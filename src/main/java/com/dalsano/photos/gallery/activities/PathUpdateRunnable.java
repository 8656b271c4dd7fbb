/*
 * Records a media file's move from the old path held by its ViewPagerPathCallback to a new path,
 * through AppConfig.updateMediaPath. ViewPagerPathCallback runs it on its own thread.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class PathUpdateRunnable implements Runnable {
  final ViewPagerPathCallback owner;
  final String path;

  PathUpdateRunnable(ViewPagerPathCallback owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  @Override
  public final void run() {
    ViewPagerPathCallback callback = this.owner;
    // callback.path is the path before the change, and this.path is the one just picked.
    AppConfig.updateMediaPath(callback.activity, callback.path, this.path);
  }
}
