/*
 * Runnable that clears the refreshing flag in the config object ConfigProvider returns for the
 * folders fragment.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class DirectoriesRefreshRunnable implements Runnable {
  final FoldersFragment owner;

  DirectoriesRefreshRunnable(FoldersFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ConfigProvider.getInstance(owner).setRefreshing(false);
  }
}
