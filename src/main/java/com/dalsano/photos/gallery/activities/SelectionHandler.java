/*
 * Maps a chosen option to an orientation request on the viewer: 1 passes 1, 2 passes 0, and any
 * other value passes -1.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectionHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ViewPagerActivity activity;

    SelectionHandler(ViewPagerActivity viewPagerActivity) {
        super(1);
        this.activity = viewPagerActivity;
    }

    @Override
    public Unit invoke(Object obj) {
        applySelection(obj);
        return Unit.INSTANCE;
    }

    public final void applySelection(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "selected");
        // areEqual relies on equals, so only an Integer matches: a Long 1 or a String "1" falls
        // through to -1. A null argument throws at the parameter check above.
        if (Intrinsics.areEqual(obj, Integer.valueOf(1))) {
            ViewPagerActivity.toggleOrientation(this.activity, 1);
        } else if (Intrinsics.areEqual(obj, Integer.valueOf(2))) {
            ViewPagerActivity.toggleOrientation(this.activity, 0);
        } else {
            ViewPagerActivity.toggleOrientation(this.activity, -1);
        }
    }
}
