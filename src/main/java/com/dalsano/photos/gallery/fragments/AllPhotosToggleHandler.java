/*
 * One-argument callback that unboxes a Boolean result and, only when it is true, asks the
 * fragment's main activity to reload media; false does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AllPhotosToggleHandler extends Lambda implements Function1 {
    final AllPhotosFragment2 owner;

    AllPhotosToggleHandler(AllPhotosFragment2 fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object result) { this.onResult(((Boolean)result).booleanValue()); return Unit.INSTANCE; }

    public final void onResult(boolean isLessCam) {
        if(isLessCam) {
            AllPhotosFragment2.getMainActivity(this.owner).reloadMedia();
        }

    }
}
