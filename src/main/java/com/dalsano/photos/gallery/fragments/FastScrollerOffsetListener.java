package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.e.a.b_2;
import kotlin.e.b.k;
import kotlin.p;

final class FastScrollerOffsetListener extends k implements b_2 {
    final int columnCount;
    final RecycleBinFragment fragment;

    FastScrollerOffsetListener(RecycleBinFragment recycleBinFragment, int i) {
        super(1);
        this.fragment = recycleBinFragment;
        this.columnCount = i;
    }

    @Override
    public Object a(Object obj) {
        updateFastScroller(((Number) obj).intValue());
        return p.a;
    }

    /**
     * The column count is captured at construction, so the bubble text keeps using that width even
     * if the grid's columns change later.
     */
    public final void updateFastScroller(int i) {
        ((FastScroller) this.fragment.getRootView().findViewById(ViewIds.recycle_vertical_fastscroller)).setBubbleText(RecycleBinFragment.getItemPathAt(this.fragment, i, this.columnCount));
    }
}
