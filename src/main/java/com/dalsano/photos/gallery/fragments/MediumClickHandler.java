/*
 * Item-click callback for the recycle bin grid that opens the clicked entry through the fragment,
 * passing the clicked view and the medium's path.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class MediumClickHandler extends Lambda implements Function2 {
    final RecycleBinFragment activity;

    MediumClickHandler(RecycleBinFragment fragment) {
        super(2);
        this.activity = fragment;
    }

    @Override
    public Object invoke(Object any, Object view) {
        // view must be a non-null View; the cast or the parameter check fails otherwise.
        this.onItemClicked(any, (View)view);
        return Unit.INSTANCE;
    }

    public final void onItemClicked(Object any, View view) {
        Intrinsics.checkParameterIsNotNull(any, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Clicks on items that are not Medium are ignored without error.
        if(any instanceof Medium) {
            RecycleBinFragment.openMediumFor(this.activity, view, ((Medium)any).getPath());
        }

    }
}
