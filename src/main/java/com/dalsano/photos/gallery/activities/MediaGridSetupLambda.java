/*
 * Applies a newly chosen media view type: it saves the type and rebuilds the grid's layout manager
 * and adapter.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediaGridSetupLambda extends Lambda implements Function1 {
    final MediaActivity activity;

    MediaGridSetupLambda(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The argument must be an Integer, or the cast throws. The type is saved to AppConfig first,
     * so updateLayoutManagerFor and setupAdapterFor read the new value. The adapter is set to null
     * before setupAdapterFor runs, so the grid never holds an adapter bound to the old layout.
     * invalidateOptionsMenu makes the menu rebuild for the new type.
     */
    public final void refreshGrid(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppConfig.getConfig(this.activity).setMediaViewType(((Integer) it).intValue());
        this.activity.invalidateOptionsMenu();
        MediaActivity.updateLayoutManagerFor(this.activity);
        ((MyRecyclerView) this.activity.findViewCached(ViewIds.media_grid)).setAdapter(null);
        MediaActivity.setupAdapterFor(this.activity);
    }

    @Override
    public Object invoke(Object obj) {
        refreshGrid(obj);
        return Unit.INSTANCE;
    }
}
