/*
 * Updates the hidden-folders fast-scroller bubble as the list scrolls. invoke unboxes the position
 * from a Number. updateFastScroller puts the text that HiddenFoldersFragment.bubbleTextAt returns
 * for that position into the bubble.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DirectoriesFastScrollerListener extends Lambda implements Function1 {
    final HiddenFoldersFragment fragment;

    DirectoriesFastScrollerListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object invoke(Object obj) {
        updateFastScroller(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The scroller is looked up in the root view on every call. The result is cast without a null
     * test, so if the view is absent, calling updateBubbleText throws NullPointerException.
     */
    public final void updateFastScroller(int i) {
        ((FastScroller) this.fragment.getRootView().findViewById(ViewIds.directories_vertical_fastscroller)).updateBubbleText(HiddenFoldersFragment.bubbleTextAt(this.fragment, i));
    }
}
