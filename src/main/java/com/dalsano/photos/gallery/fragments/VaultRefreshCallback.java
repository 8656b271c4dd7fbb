/*
 * After a successful vault refresh, notifies the main activity and marks the fragment's adapter as
 * not ready. It then detaches the adapter from the vault grid and starts a new load with
 * triggerLoad. A false result does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VaultRefreshCallback extends Lambda implements Function1 {
   final VaultFragment fragment;

   VaultRefreshCallback(VaultFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object refreshed) {
      this.onVaultRefreshed(((Boolean)refreshed).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onVaultRefreshed(boolean refreshed) {
      if ((refreshed)) {
         VaultFragment.getMainActivity(this.fragment).onVaultChanged();
         // The ready flag and the grid's adapter are both cleared before triggerLoad, so the
         // reload starts from an empty grid.
         VaultFragment.setAdapterReady(this.fragment, false);
         RecyclerView grid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.vault_grid);
         grid.setAdapter(null);
         VaultFragment.triggerLoad(this.fragment);
      }

   }
}
