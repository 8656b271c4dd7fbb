/*
 * Receives the id picked in the aspect-ratio dialog, saves it to AppConfig, and reloads the
 * pager's current page so the video uses the new ratio.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.MediumFragment;
import com.dalsano.photos.gallery.fragments.VideoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AspectRatioSelectionListener extends Lambda implements Function1 {
    final AspectRatioClickListener parent;

    AspectRatioSelectionListener(AspectRatioClickListener aspectRatioClickListener) {
        super(1);
        this.parent = aspectRatioClickListener;
    }

    @Override
    public Object invoke(Object o) {
        onSelected(o);
        return Unit.INSTANCE;
    }

    public final void onSelected(Object selection) {
        Intrinsics.checkParameterIsNotNull(selection, "selection");
        // The selection must be an Integer; any other type fails with a ClassCastException before
        // anything is saved.
        AppConfig.getConfig(this.parent.activity).setAspectRatio(((Integer) selection).intValue());
        MediumFragment currentFragment = ViewPagerActivity.getCurrentPage(this.parent.activity);
        if (!(currentFragment instanceof VideoFragment)) {
            currentFragment = null;
        }
        VideoFragment videoFragment = (VideoFragment) currentFragment;
        if (videoFragment != null) {
            videoFragment.reloadView();
        } else {
            // When the current page is not a VideoFragment, or there is no page, the new setting
            // stays saved but a NullPointerException is thrown here.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
