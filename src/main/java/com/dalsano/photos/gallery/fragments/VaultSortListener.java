package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class VaultSortListener extends k implements b_2 {
    final VaultFragment fragment;

    VaultSortListener(VaultFragment vaultFragment) {
        super(1);
        this.fragment = vaultFragment;
    }

    @Override
    public Object a(Object obj) {
        onSortChanged(obj);
        return p.a;
    }

    public final void onSortChanged(Object obj) {
        // The value must be an Integer. The sort order is saved before the menu and views refresh,
        // and the adapter is detached so updateAdapterFor runs after the order is stored.
        j.b(obj, "it");
        ConfigProvider.getConfig(this.fragment).setVaultSortOrder(((Integer) obj).intValue());
        VaultFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
        VaultFragment.getMainActivity(this.fragment).refreshAll();
        VaultFragment.updateLayoutFor(this.fragment);
        MyRecyclerView myRecyclerView = (MyRecyclerView) this.fragment.getRootView().findViewById(ViewIds.vault_grid);
        j.a((Object) myRecyclerView, "view.vault_grid");
        myRecyclerView.setAdapter(null);
        VaultFragment.updateAdapterFor(this.fragment);
    }
}
