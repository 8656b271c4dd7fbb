/*
 * Function0 that looks up the bottomMediaInformation scroll view in ViewPagerActivity and returns
 * its BottomSheetBehavior.
 */
package com.dalsano.photos.gallery.activities;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalsano.photos.gallery.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MediaInfoSheetProvider extends Lambda<BottomSheetBehavior<NestedScrollView>>
        implements Function0<BottomSheetBehavior<NestedScrollView>> {

    MediaInfoSheetProvider(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final ViewPagerActivity activity;

    @Override
    public final BottomSheetBehavior<NestedScrollView> invoke() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view sits in a
        // CoordinatorLayout with a BottomSheetBehavior attached.
        return BottomSheetBehavior.from((NestedScrollView) activity.findViewCached(ViewIds.bottomMediaInformation));
    }
}
