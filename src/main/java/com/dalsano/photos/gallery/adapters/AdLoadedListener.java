/*
 * Forwards ad-loaded and ad-removed events, with the position the ad loader reports, to the
 * matching methods of the AdPositionMapper it wraps.
 */
package com.dalsano.photos.gallery.adapters;

import com.mopub.nativeads.MoPubNativeAdLoadedListener;

class AdLoadedListener implements MoPubNativeAdLoadedListener {
    final AdPositionMapper wrapper;

    AdLoadedListener(AdPositionMapper adPositionMapper) {
        this.wrapper = adPositionMapper;
    }

    @Override
    public void onAdLoaded(int i) {
        this.wrapper.onAdLoaded(i);

    }
    @Override
    public void onAdRemoved(int i) {
        this.wrapper.onAdRemoved(i);

    }
}
