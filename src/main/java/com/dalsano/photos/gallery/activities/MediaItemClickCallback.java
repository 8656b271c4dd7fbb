/*
 * Two-argument click callback for MediaActivity items that opens the clicked entry through
 * onItemClickedFor, passing the medium's path and the clicked view. Only Medium items react, and
 * any other item is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediaItemClickCallback extends Lambda<Unit> implements Function2<Object, View, Unit> {
    final MediaActivity activity;

    MediaItemClickCallback(MediaActivity mediaActivity) {
        super(2);
        this.activity = mediaActivity;
    }

    @Override
    public Unit invoke(Object o, View o1) {
        // The cast to View is redundant but harmless, since the parameter is already typed View.
        onMediaClicked(o, (View) o1);
        return Unit.INSTANCE;
    }

    public final void onMediaClicked(Object obj, View view) {
        // Both the item and the view must be non-null, or these checks throw before the type test.
        Intrinsics.checkParameterIsNotNull(obj, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (obj instanceof Medium) {
            MediaActivity.onItemClickedFor(this.activity, ((Medium) obj).getPath(), view);
        }
    }
}
