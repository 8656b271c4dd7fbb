package com.dalsano.photos.gallery.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MediaAdapter adapter;
    final MyGridLayoutManager layoutManager;

    FilterSpanSizeLookup(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Section headers take all spans of the layout manager and every other cell takes one;
        // with no adapter, every cell takes one.
        return ( this.adapter != null && this.adapter.isSectionHeader(position)) ? this.layoutManager.getSpanCount() : 1;
    }
}
