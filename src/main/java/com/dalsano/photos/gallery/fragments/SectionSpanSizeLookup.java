/*
 * Tells a GridLayoutManager how many spans each adapter position uses, based on whether the
 * captured MediaAdapter marks that position as a header.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;

public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MediaAdapter adapter;
    final MyGridLayoutManager layoutManager;

    SectionSpanSizeLookup(MediaAdapter adapter, MyGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // Headers take the whole row, every other item takes one cell
    @Override
    public int getSpanSize(int i) {
        MediaAdapter adapter = this.adapter;
        // When the adapter is null, no position counts as a header. Example: with a span count of
        // 3, a header gives 3 and any other item gives 1.
        if (adapter == null || !adapter.isHeader(i)) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
