/*
 * Reacts to the media-info bottom sheet's state changes by updating the shared expanded flag, the
 * system UI and the layer view.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class MediaInfoSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final MediaInfoSheetRunnable sheetRunnable;

    MediaInfoSheetCallback(MediaInfoSheetRunnable sheetRunnable) {
        super();
        this.sheetRunnable = sheetRunnable;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkParameterIsNotNull(bottomSheet, "bottomSheet");
    }

    /**
     * Only the collapsed and expanded states are handled. Dragging, settling and any other states
     * are ignored. On collapse, the flag is cleared, the activity's collapse handling runs, the
     * system UI is refreshed and the layer view is hidden. On expand, the flag is set and the
     * layer view is shown. The layer view changes only when isLayerViewEnabled returns true.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkParameterIsNotNull(bottomSheet, "bottomSheet");
        // 4 = collapsed, 3 = expanded
        if (newState == 4) {
            ViewPagerActivity.Companion.setInfoExpanded(false);
            ViewPagerActivity.onMediaInfoCollapsed(this.sheetRunnable.activity);
            ViewPagerActivity.refreshSystemUi(this.sheetRunnable.activity);
            if (ViewPagerActivity.isLayerViewEnabled(this.sheetRunnable.activity)) {
                View layerView = this.sheetRunnable.activity.findViewCached(ViewIds.layerView);
                Intrinsics.checkExpressionValueIsNotNull(layerView, "layerView");
                ViewKt.beGone(layerView);
            }
        } else if (newState == 3) {
            ViewPagerActivity.Companion.setInfoExpanded(true);
            if (ViewPagerActivity.isLayerViewEnabled(this.sheetRunnable.activity)) {
                View layerView = this.sheetRunnable.activity.findViewCached(ViewIds.layerView);
                Intrinsics.checkExpressionValueIsNotNull(layerView, "layerView");
                ViewKt.beVisible(layerView);
            }
        }
    }
}
