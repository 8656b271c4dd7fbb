/*
 * Keeps the bubble label of the all-photos fast scroller in step with scrolling. invoke receives a
 * position as a Number. updateFastScroller asks AllPhotosFragment2.getPathAt for that position's
 * text, using the column count captured at construction, and shows the text in the bubble.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AllPhotosFastScrollerListener extends Lambda implements Function1 {
    /**
     * Set once in the constructor, so later changes to the grid's columns are not seen by
     * getPathAt calls made here.
     */
    final int columnCount;
    final AllPhotosFragment2 fragment;

    AllPhotosFastScrollerListener(AllPhotosFragment2 allPhotosFragment2, int i) {
        super(1);
        this.fragment = allPhotosFragment2;
        this.columnCount = i;
    }

    @Override
    public Object invoke(Object obj) {
        updateFastScroller(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void updateFastScroller(int i) {
        ((FastScroller) this.fragment.getRootView().findViewById(ViewIds.allphotos_vertical_fastscroller)).updateBubbleText(AllPhotosFragment2.getPathAt(this.fragment, i, this.columnCount));
    }
}
