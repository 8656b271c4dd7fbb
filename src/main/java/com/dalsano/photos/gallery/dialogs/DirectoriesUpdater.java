/*
 * Runs on the UI thread with a loaded directory list, passes it through
 * AppConfig.processDirectories for the fragment's activity and hands the result to the fragment.
 */
package com.dalsano.photos.gallery.dialogs;

import com.dalsano.photos.gallery.extensions.AppConfig;

import java.util.ArrayList;

final class DirectoriesUpdater implements Runnable {
  final DirectoriesCallback owner;
  final ArrayList directories;

  DirectoriesUpdater(DirectoriesCallback owner, ArrayList directories) {
    this.owner = owner;
    this.directories = directories;
  }

  @Override
  public final void run() {
    DirectoryListFragment fragment = owner.owner;
    fragment.setDirectories(AppConfig.processDirectories(fragment.getActivity(), directories));
  }
}
