package com.dalsano.photos.gallery.fragments;

import android.graphics.Color;
import android.view.View;

import com.dalsano.photos.gallery.R;

/**
 * Builds and shows the zoom tooltip, anchored to the activity's selection_mode view.
 */
final class ZoomTooltipRunnable2 implements Runnable {
    final AllPhotosFragment allPhotosFragment;

    ZoomTooltipRunnable2(AllPhotosFragment allPhotosFragment) {
        this.allPhotosFragment = allPhotosFragment;
    }

    @Override
    public final void run() {
        f.a.a.o.a_2 builder = new f.a.a.o.a_2(AllPhotosFragment.getMainActivity(allPhotosFragment));
        builder.a((View) AllPhotosFragment.getMainActivity(allPhotosFragment).findViewById(R.id.selection_mode));
        builder.a(allPhotosFragment.getString(R.string.tooltip_zoom));
        builder.a(0.5);
        // The string is ARGB, so CC is the alpha: black at 204/255 opacity.
        builder.a(Color.parseColor("#CC000000"));
        builder.b(20);
        builder.c(1);
        builder.a(true);
        // The listener gets this runnable so it can reach allPhotosFragment when it sets the
        // dismissed flag.
        builder.a(new PhotoTooltipListener(ZoomTooltipRunnable2.this));
        builder.a().d();
    }
}
