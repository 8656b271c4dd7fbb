/*
 * Handles a Boolean result for RecycleBinFragment. True resets its media and then calls reloadFavs
 * on the main activity. False returns without doing anything.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ReloadAfterToggleListener extends Lambda implements Function1 {
    final RecycleBinFragment fragment;

    ReloadAfterToggleListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean. Null throws NullPointerException when it is unboxed.
        onRefresh(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onRefresh(boolean z) {
        if (z) {
            this.fragment.resetMedia();
            RecycleBinFragment.getMainActivity(this.fragment).reloadFavs();
        }
    }
}
