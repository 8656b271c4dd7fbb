package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

import f.a.a.c_2;

public final class ZoomTooltipListener implements c_2 {
    final ZoomTooltipRunnable owner;

    ZoomTooltipListener(ZoomTooltipRunnable runnable) {
        this.owner = runnable;
    }

    /**
     * Both callbacks record the tooltip as shown, so either ending counts.
     */
    @Override
    public void a(String text) {
        ConfigProvider.getConfig(this.owner.activity).setZoomTooltipShown(true);
    }

    @Override
    public void b(String text) {
        ConfigProvider.getConfig(this.owner.activity).setZoomTooltipShown(true);
    }
}
