/*
 * On a true result, resets the media of RecycleBinFragment and then calls reloadFavs on the main
 * activity. A false result does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RefreshAfterSetListener extends Lambda implements Function1 {
    final RecycleBinFragment fragment;

    RefreshAfterSetListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onRefresh(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onRefresh(boolean z) {
        if (z) {
            // resetMedia finishes before reloadFavs is called, so the activity reload always
            // follows the fragment reset.
            this.fragment.resetMedia();
            RecycleBinFragment.getMainActivity(this.fragment).reloadFavs();
        }
    }
}
