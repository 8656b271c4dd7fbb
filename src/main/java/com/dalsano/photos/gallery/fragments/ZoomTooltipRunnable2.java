/*
 * Runnable that shows a showcase tooltip over the main activity's selection_mode view, using the
 * zoom tooltip text. Touching the overlay closes it, and the attached PhotoTooltipListener records
 * the dismissal in config.
 */
package com.dalsano.photos.gallery.fragments;

import android.graphics.Color;
import android.view.View;

import com.dalsano.photos.gallery.R;

final class ZoomTooltipRunnable2 implements Runnable {
    final AllPhotosFragment allPhotosFragment;

    ZoomTooltipRunnable2(AllPhotosFragment allPhotosFragment) {
        this.allPhotosFragment = allPhotosFragment;
    }

    @Override
    public final void run() {
        me.toptas.fancyshowcase.FancyShowCaseView.Builder builder = new me.toptas.fancyshowcase.FancyShowCaseView.Builder(AllPhotosFragment.getMainActivity(allPhotosFragment));
        builder.focusOn((View) AllPhotosFragment.getMainActivity(allPhotosFragment).findViewById(R.id.selection_mode));
        builder.title(allPhotosFragment.getString(R.string.tooltip_zoom));
        // The focus circle uses a radius factor of 0.5, and its animation runs up to 20 in steps
        // of 1.
        builder.focusCircleRadiusFactor(0.5);
        builder.backgroundColor(Color.parseColor("#CC000000"));
        builder.focusAnimationMaxValue(20);
        builder.focusAnimationStep(1);
        builder.closeOnTouch(true);
        builder.dismissListener(new PhotoTooltipListener(ZoomTooltipRunnable2.this));
        builder.build().show();
    }
}
