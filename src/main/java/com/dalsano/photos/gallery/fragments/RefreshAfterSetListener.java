package com.dalsano.photos.gallery.fragments;

import kotlin.e.a.b_2;
import kotlin.e.b.k;
import kotlin.p;

final class RefreshAfterSetListener extends k implements b_2 {
    final RecycleBinFragment fragment;

    RefreshAfterSetListener(RecycleBinFragment recycleBinFragment) {
        super(1);
        this.fragment = recycleBinFragment;
    }

    @Override
    public Object a(Object obj) {
        onRefresh(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void onRefresh(boolean z) {
        // Only a true result resets the media and reloads favourites; false leaves both untouched.
        // The reset always comes first.
        if (z) {
            this.fragment.resetMedia();
            RecycleBinFragment.getMainActivity(this.fragment).reloadFavs();
        }
    }
}
