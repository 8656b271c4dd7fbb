package com.dalsano.photos.gallery.fragments;

import kotlin.e.a.b_2;
import kotlin.e.b.k;
import kotlin.p;

final class ReloadAfterToggleListener extends k implements b_2 {
    final RecycleBinFragment fragment;

    ReloadAfterToggleListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object a(Object obj) {
        onRefresh(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void onRefresh(boolean z) {
        // A true result resets the media and then reloads favourites, in that order; false leaves
        // both untouched.
        if (z) {
            this.fragment.resetMedia();
            RecycleBinFragment.getMainActivity(this.fragment).reloadFavs();
        }
    }
}
