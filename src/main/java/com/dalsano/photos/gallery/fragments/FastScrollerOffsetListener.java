/*
 * Keeps the fast-scroller bubble of RecycleBinFragment in step with scrolling. A position arrives
 * as a Number, and the bubble shows the text that getItemPathAt returns for that position and the
 * captured column count.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class FastScrollerOffsetListener extends Lambda implements Function1 {
    /**
     * Fixed at construction, so later column changes in the grid are not reflected.
     */
    final int columnCount;
    final RecycleBinFragment fragment;

    FastScrollerOffsetListener(RecycleBinFragment recycleBinFragment, int i) {
        super(1);
        this.fragment = recycleBinFragment;
        this.columnCount = i;
    }

    @Override
    public Object invoke(Object obj) {
        updateFastScroller(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void updateFastScroller(int i) {
        ((FastScroller) this.fragment.getRootView().findViewById(ViewIds.recycle_vertical_fastscroller)).updateBubbleText(RecycleBinFragment.getItemPathAt(this.fragment, i, this.columnCount));
    }
}
