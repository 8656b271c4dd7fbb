/*
 * Shared stateless predicate, reached through INSTANCE, that tells whether a FileDirItem is a
 * directory. invoke casts its argument to FileDirItem and returns the boxed result of isDirectory.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectoryFilter extends Lambda implements Function1 {
   public static final DirectoryFilter INSTANCE = new DirectoryFilter();

   DirectoryFilter() {
      super(1);
   }

   @Override
   public Object invoke(Object item) {
      return this.isDirectoryItem((FileDirItem)item);
   }

   public final boolean isDirectoryItem(FileDirItem item) {
      return item.isDirectory();
   }
}
