package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class VaultMediaListener extends k implements b_2 {
    final VaultFragment fragment;

    VaultMediaListener(VaultFragment vaultFragment) {
        super(1);
        this.fragment = vaultFragment;
    }

    @Override
    public Object a(Object obj) {
        setVaultMedia((ArrayList) obj);
        return p.a;
    }

    public final void setVaultMedia(ArrayList<ThumbnailItem> arrayList) {
        j.b(arrayList, "it");
        // The adapter-ready flag is set before the list is handed over, so setMediaListFor already
        // sees it as true.
        VaultFragment.setAdapterReady(this.fragment, true);
        VaultFragment.setMediaListFor(this.fragment, arrayList);
    }
}
