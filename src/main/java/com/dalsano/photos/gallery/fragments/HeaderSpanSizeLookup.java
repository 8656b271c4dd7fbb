/*
 * Gives a grid layout the span size of each position by asking the captured MediaAdapter whether
 * that position is a header.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MediaAdapter adapter;
    final MyGridLayoutManager layoutManager;

    HeaderSpanSizeLookup(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Headers take the whole row, every other item takes one cell
    @Override
    public int getSpanSize(int i) {
        MediaAdapter adapter = this.adapter;
        // A null adapter makes every position one cell wide. Example: with a span count of 4, a
        // header position returns 4 and any other position returns 1.
        if (adapter == null || !adapter.isHeader(i)) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
