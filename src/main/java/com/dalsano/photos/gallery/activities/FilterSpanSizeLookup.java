package com.dalsano.photos.gallery.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class FilterSpanSizeLookup extends GridLayoutManager.c_2 {
    final MediaAdapter adapter;
    final MyGridLayoutManager layoutManager;

    FilterSpanSizeLookup(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int b(int position) {
        // Section headers take P() spans of the layout manager and every other cell takes one;
        // with no adapter, every cell takes one.
        return ( this.adapter != null && this.adapter.isSectionHeader(position)) ? this.layoutManager.P() : 1;
    }
}
