/*
 * Moves the excluded-folders fast scroller to a vertical offset computed from the position it
 * receives.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.FastScroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExcludedScrollCallback extends Lambda implements Function1 {
    final ExcludedFolders folders;

    ExcludedScrollCallback(ExcludedFolders folders) {
        super(1);
        this.folders = folders;
    }

    @Override
    public Object invoke(Object o) {
        // Any boxed Number is accepted, and intValue truncates, so 3.9 becomes position 3.
        this.updateScroller(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void updateScroller(int value) {
        FastScroller scroller = (FastScroller) this.folders.findViewCached(ViewIds.excluded_vertical_fastscroller);
        int position = value;
        ExcludedFolders host = this.folders;
        // ExcludedFolders.computeScrollPosition turns the position into the offset, so that
        // mapping belongs to the host activity.
        scroller.setScrollToY(ExcludedFolders.computeScrollPosition(host, position));
    }
}
