package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

/**
 * Both callbacks set the same dismissed flag. The string argument is ignored.
 */
public final class PhotoTooltipListener implements f.a.a.c_2 {
  final ZoomTooltipRunnable2 owner;

  PhotoTooltipListener(ZoomTooltipRunnable2 owner) {
    this.owner = owner;
  }

  @Override
  public void a(String str) {
    // Reaches the fragment through the runnable that built this listener.
    ConfigProvider.getInstance(owner.allPhotosFragment).setTooltipDismissed(true);
  }

  @Override
  public void b(String str) {
    ConfigProvider.getInstance(owner.allPhotosFragment).setTooltipDismissed(true);
  }
}
