/*
 * Receives a directory list, sorts it with AppConfig.getSortedDirectories using the main activity
 * as context, and stores the sorted result on the folders fragment through setDirectoriesFor.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Directory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectoriesUpdateCallback extends Lambda implements Function1 {
   final FoldersFragment fragment;

   DirectoriesUpdateCallback(FoldersFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object directories) {
      this.onDirectoriesReceived((ArrayList)directories);
      return Unit.INSTANCE;
   }

   public final void onDirectoriesReceived(ArrayList<Directory> directories) {
      // Sorting finishes before the store, so the fragment only ever receives the ordered list.
      FoldersFragment.setDirectoriesFor(this.fragment, AppConfig.getSortedDirectories(FoldersFragment.getMainActivity(this.fragment), directories));
   }
}
