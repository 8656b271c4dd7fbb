/*
 * Function0 that, when invoked, passes the captured item list to MediaActivity.updateScrollbarFor
 * for the captured activity.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MediaListAction extends Lambda<Unit> implements Function0<Unit> {

    MediaListAction(MediaActivity activity, ArrayList items) {
        super(0);
        this.activity = activity;
        this.items = items;
    }

    private final MediaActivity activity;
    /**
     * This is the same list reference that was given to the constructor, so changes made to it
     * later are seen when invoke runs.
     */
    private final ArrayList items;

    @Override
    public Unit invoke() {
        applyMediaList();
        return Unit.INSTANCE;
    }

    public final void applyMediaList() {
        MediaActivity.updateScrollbarFor(activity, items);
    }
}
