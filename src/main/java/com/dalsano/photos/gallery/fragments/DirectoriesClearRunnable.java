/*
 * Runnable that detaches the adapter from the folders grid by setting it to null.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

final class DirectoriesClearRunnable implements Runnable {
  final FoldersFragment owner;

  DirectoriesClearRunnable(FoldersFragment owner) {
    this.owner = owner;
  }
  @Override
  public final void run() {
    View view = owner.getRootView();
    MyRecyclerView grid = view.findViewById(ViewIds.directories_grid);
    // With no adapter the grid shows no items until a new adapter is attached.
    grid.setAdapter(null);
  }
}
