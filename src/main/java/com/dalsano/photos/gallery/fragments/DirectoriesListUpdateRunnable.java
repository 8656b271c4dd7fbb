/*
 * Started on its own thread by DirectoriesRefreshCallback, it passes a directory list to the
 * folders fragment for processing, reaching the fragment through that callback.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

final class DirectoriesListUpdateRunnable implements Runnable {
   final DirectoriesRefreshCallback callback;
   final ArrayList list;

   DirectoriesListUpdateRunnable(DirectoriesRefreshCallback callback, ArrayList list) {
      this.callback = callback;
      this.list = list;
   }

   public final void run() {
      FoldersFragment.processFetchedDirectories(this.callback.directoriesFragment, this.list);
   }
}
