/*
 * Applies a new file path chosen for the item now shown in the view pager. It updates the
 * in-memory Medium, starts a background thread to save the change, then refreshes the pager. The
 * thread runs either StoreDirectoryRunnable or PathUpdateRunnable, depending on
 * startMediaUpdateTask. The path field holds the old path, which PathUpdateRunnable reads.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPagerPathCallback extends Lambda implements Function1 {
  final ViewPagerActivity activity;
  final String path;

  ViewPagerPathCallback(ViewPagerActivity activity, String path) {
    super(1);
    this.activity = activity;
    this.path = path;
  }

  @Override
  public Object invoke(Object value) {
    this.onPathPicked((String)value);
    return Unit.INSTANCE;
  }

  public final void onPathPicked(String newPath) {
    // The item is taken from the current pager position, so the position must still match the list
    // when this runs.
    Medium medium = (Medium)ViewPagerActivity.getMediaList(this.activity).get(ViewPagerActivity.getCurrentPosition(this.activity));
    medium.setPath(newPath);
    // The display name is taken from the new path, so "/a/b/c.jpg" gives the name of its last
    // part.
    medium.setName(PathUtils.getFilenameFromPath(newPath));
    if (this.activity.startMediaUpdateTask()) {
      Thread storeThread = new Thread((Runnable)(new StoreDirectoryRunnable(this, newPath)));
      storeThread.start();
    } else {
      Thread updateThread = new Thread((Runnable)(new PathUpdateRunnable(this, newPath)));
      updateThread.start();
    }

    // The refresh runs right away on this thread and does not wait for the save thread to finish.
    ViewPagerActivity.refreshViewPager(this.activity);
  }
}
