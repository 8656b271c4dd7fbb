/*
 * Dismiss listener for the zoom tooltip that records it as shown in the recycle bin fragment's
 * config, whether the user dismissed or skipped it.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

import me.toptas.fancyshowcase.DismissListener;

public final class ZoomTooltipListener implements DismissListener {
    final ZoomTooltipRunnable owner;

    ZoomTooltipListener(ZoomTooltipRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onDismiss(String text) {
        ConfigProvider.getConfig(this.owner.activity).setZoomTooltipShown(true);
    }

    @Override
    public void onSkipped(String text) {
        ConfigProvider.getConfig(this.owner.activity).setZoomTooltipShown(true);
    }
}
