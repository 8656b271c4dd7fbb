package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.e.a.b_2;
import kotlin.e.b.k;
import kotlin.p;

final class DirectoriesFastScrollerListener extends k implements b_2 {
    final HiddenFoldersFragment fragment;

    DirectoriesFastScrollerListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object a(Object obj) {
        updateFastScroller(((Number) obj).intValue());
        return p.a;
    }

    /**
     * Only the scroll position is passed to bubbleTextAt; no column count is involved, so the text
     * is looked up per position.
     */
    public final void updateFastScroller(int i) {
        ((FastScroller) this.fragment.getRootView().findViewById(ViewIds.directories_vertical_fastscroller)).setBubbleText(HiddenFoldersFragment.bubbleTextAt(this.fragment, i));
    }
}
