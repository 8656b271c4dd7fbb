/*
 * Forwards visibility changes from the ad VisibilityTracker, as two lists of views in the order
 * given, to the AdPositionMapper's onVisibilityChanged.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import com.mopub.common.VisibilityTracker;

import java.util.List;

class VisibilityListener implements VisibilityTracker.VisibilityTrackerListener {
    final AdPositionMapper wrapper;

    VisibilityListener(AdPositionMapper adPositionMapper) {
        this.wrapper = adPositionMapper;
    }

    @Override
    public void onVisibilityChanged(List<View> list, List<View> list2) {
        this.wrapper.onVisibilityChanged(list, list2);

    }
}
