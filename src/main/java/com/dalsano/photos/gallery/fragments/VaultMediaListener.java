/*
 * Receives the loaded vault thumbnails for VaultFragment. It marks the fragment's adapter as
 * ready, then hands the list to setMediaListFor.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class VaultMediaListener extends Lambda implements Function1 {
    final VaultFragment fragment;

    VaultMediaListener(VaultFragment vaultFragment) {
        super(1);
        this.fragment = vaultFragment;
    }

    @Override
    public Object invoke(Object obj) {
        setVaultMedia((ArrayList) obj);
        return Unit.INSTANCE;
    }

    public final void setVaultMedia(ArrayList<ThumbnailItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "it");
        // The ready flag is set before the list is applied, so setMediaListFor runs with it
        // already true.
        VaultFragment.setAdapterReady(this.fragment, true);
        VaultFragment.setMediaListFor(this.fragment, arrayList);
    }
}
