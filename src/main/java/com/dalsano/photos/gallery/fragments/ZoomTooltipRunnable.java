/*
 * Runnable that builds and shows a showcase tooltip over the main activity's selection_mode view,
 * titled with the zoom tooltip string and closing on touch. Its ZoomTooltipListener marks the
 * tooltip as shown once it is dismissed or skipped.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;
import android.view.View;

import com.dalsano.photos.gallery.R;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;

final class ZoomTooltipRunnable implements Runnable {
    final RecycleBinFragment activity;

    ZoomTooltipRunnable(RecycleBinFragment fragment) {
        this.activity = fragment;
    }

    public final void run() {
        FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(RecycleBinFragment.getMainActivity(this.activity));
        // The view is looked up on the main activity, not the fragment, so it must be in that
        // activity's layout when this runs; the lookup returns null otherwise.
        builder.focusOn((View)RecycleBinFragment.getMainActivity(this.activity).findViewById(R.id.selection_mode));
        builder.title(this.activity.getString(R.string.tooltip_zoom));
        builder.focusCircleRadiusFactor(0.5D);
        // 0xCC000000, translucent black
        builder.backgroundColor(-872415232);
        builder.focusAnimationMaxValue(20);
        builder.focusAnimationStep(1);
        builder.closeOnTouch(true);
        builder.dismissListener((DismissListener)(new ZoomTooltipListener(this)));
        builder.build().show();
    }
}
