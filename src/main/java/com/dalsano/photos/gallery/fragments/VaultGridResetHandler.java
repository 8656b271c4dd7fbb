/*
 * Callback for the vault fragment that acts only when passed true. It then refreshes the main
 * activity's own photos and favourites, clears the adapter-ready flag, detaches the grid adapter
 * and triggers loading again.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VaultGridResetHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final VaultFragment fragment;

    VaultGridResetHandler(VaultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean visible) {
        onVisibilityChanged(visible.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            VaultFragment.getMainActivity(fragment).refreshMyPhotos();
            VaultFragment.getMainActivity(fragment).refreshFavs();
            // Clearing the ready flag and the adapter must come before triggerLoad; otherwise the
            // new load would start while the old adapter is still attached.
            VaultFragment.setAdapterReady(fragment,false);
            View view = fragment.getRootView();
            MyRecyclerView grid = view.findViewById(ViewIds.vault_grid);
            grid.setAdapter(null);

            VaultFragment.triggerLoad(fragment);
        }
    }
}
