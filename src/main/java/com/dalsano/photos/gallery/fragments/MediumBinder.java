/*
 * Item click handler for AllPhotosFragment2. When the clicked item is a Medium, it opens the
 * medium with the clicked view and the medium's path.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MediumBinder extends Lambda implements Function2 {
    final AllPhotosFragment2 fragment;

    MediumBinder(AllPhotosFragment2 allPhotosFragment) {
        super(2);
        this.fragment = allPhotosFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        bindMedium(obj, (View) obj2);
        return Unit.INSTANCE;
    }

    public final void bindMedium(Object obj, View view) {
        Intrinsics.checkParameterIsNotNull(obj, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Any item that is not a Medium is ignored. Both arguments must be non-null, or the
        // parameter checks above throw.
        if (obj instanceof Medium) {
            AllPhotosFragment2.openMedium(this.fragment, view, ((Medium) obj).getPath());
        }
    }
}
