/*
 * Runs on the background thread that DirectoriesLoadCallback starts. It passes the captured
 * directory list to HiddenFoldersFragment.gatherDirectories for the fragment that callback holds.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

final class DirectoryCleanupTask implements Runnable {
   final DirectoriesLoadCallback callback;
   final ArrayList directories;

   DirectoryCleanupTask(DirectoriesLoadCallback callback, ArrayList directories) {
      this.callback = callback;
      this.directories = directories;
   }

   @Override
   public final void run() {
      HiddenFoldersFragment.gatherDirectories(this.callback.directoryTasks, this.directories);
   }
}
