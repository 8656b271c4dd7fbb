package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.view.View;

import com.dalsano.photos.gallery.R;

import f.a.a.c_2;
import f.a.a.o.a_2;

final class ZoomTooltipRunnable implements Runnable {
    final RecycleBinFragment activity;

    ZoomTooltipRunnable(RecycleBinFragment fragment) {
        this.activity = fragment;
    }

    public final void run() {
        // The tooltip is anchored to the activity's selection_mode view.
        a_2 builder = new a_2((Context)RecycleBinFragment.getMainActivity(this.activity));
        builder.a((View)RecycleBinFragment.getMainActivity(this.activity).findViewById(R.id.selection_mode));
        builder.a(this.activity.a(R.string.tooltip_zoom));
        builder.a(0.5D);
        // 0xCC000000, translucent black
        builder.a(-872415232);
        builder.b(20);
        builder.c(1);
        builder.a(true);
        // The listener marks the zoom tooltip as shown on either callback.
        builder.a((c_2)(new ZoomTooltipListener(this)));
        builder.a().d();
    }
}
