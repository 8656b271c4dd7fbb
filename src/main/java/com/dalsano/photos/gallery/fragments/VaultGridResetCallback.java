/*
 * Visibility callback for the vault fragment. When invoked with true, it refreshes the main
 * activity's photos and favourites, marks the adapter as not ready, removes the grid adapter and
 * triggers a new load; false does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VaultGridResetCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
  final VaultFragment fragment;

  VaultGridResetCallback(VaultFragment fragment) {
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
      // The ready flag and the grid adapter are reset before triggerLoad, so the load starts from
      // an empty grid.
      VaultFragment.setAdapterReady(fragment,false);
      View view = fragment.getRootView();
      MyRecyclerView grid = view.findViewById(ViewIds.vault_grid);
      grid.setAdapter(null);
      VaultFragment.triggerLoad(fragment);
    }
  }
}
