/*
 * One-argument callback that updates the media screen's fast-scroller bubble. It sets the bubble
 * text to the section title MediaActivity computes from the received number and the position
 * stored at construction.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

final class FastScrollerCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MediaActivity activity;
    final int position;

    FastScrollerCallback(MediaActivity activity,int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        // The argument arrives boxed as a Number and is narrowed to int.
        updateScroller(((Number) o).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void updateScroller(int measuredThumbnail) {
        ((FastScroller) activity.findCachedViewById(ViewIds.media_vertical_fastscroller)).updateBubbleText(MediaActivity.getSectionTitleFor(activity, measuredThumbnail, position));
    }
}
