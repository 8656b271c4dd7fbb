/*
 * Showcase dismiss listener that sets the tooltip-dismissed flag in the all-photos fragment's
 * config, which it reaches through the owning ZoomTooltipRunnable2. Dismissing and skipping both
 * set the flag, so either outcome counts.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

public final class PhotoTooltipListener implements me.toptas.fancyshowcase.DismissListener {
  final ZoomTooltipRunnable2 owner;

  PhotoTooltipListener(ZoomTooltipRunnable2 owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(String str) {
    ConfigProvider.getInstance(owner.allPhotosFragment).setTooltipDismissed(true);
  }

  @Override
  public void onSkipped(String str) {
    ConfigProvider.getInstance(owner.allPhotosFragment).setTooltipDismissed(true);
  }
}
