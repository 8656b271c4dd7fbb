/*
 * Applies a new vault sort order. The Integer value is saved to the config. The main activity then
 * invalidates its options menu and refreshes everything, and VaultFragment updates its layout.
 * Last, the grid's adapter is detached before updateAdapterFor is called.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class VaultSortListener extends Lambda implements Function1 {
    final VaultFragment fragment;

    VaultSortListener(VaultFragment vaultFragment) {
        super(1);
        this.fragment = vaultFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onSortChanged(obj);
        return Unit.INSTANCE;
    }

    public final void onSortChanged(Object obj) {
        // A null argument fails this check, and a non-Integer throws ClassCastException on the
        // next line before anything is saved.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        ConfigProvider.getConfig(this.fragment).setVaultSortOrder(((Integer) obj).intValue());
        VaultFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
        VaultFragment.getMainActivity(this.fragment).refreshAll();
        VaultFragment.updateLayoutFor(this.fragment);
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.vault_grid);
        Intrinsics.checkExpressionValueIsNotNull((Object) myRecyclerView, "view.vault_grid");
        // Detaching the old adapter first means updateAdapterFor starts with no adapter attached
        // to the grid.
        myRecyclerView.setAdapter(null);
        VaultFragment.updateAdapterFor(this.fragment);
    }
}
