package com.dalsano.photos.gallery.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.AdPositionMapper;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MediaAdapter adapter;
    final AdPositionMapper adAdapter;
    final MyGridLayoutManager layoutManager;

    MediaSpanSizeLookup(MediaAdapter adapter, AdPositionMapper adAdapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.adAdapter = adAdapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The position is mapped back through the ad mapper before the header check. Headers and
        // ads take all spans, other cells one; with no mapper, null is checked.
        return ((adapter != null && adapter.isSectionHeader(adAdapter != null ? adAdapter.getOriginalPosition(position) : null)) || ( adAdapter != null && adAdapter.isAd(position))) ? this.layoutManager.getSpanCount() : 1;
    }
}
