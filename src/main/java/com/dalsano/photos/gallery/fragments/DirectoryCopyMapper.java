/*
 * Shared stateless mapper, reached through INSTANCE, that turns a FileDirItem into a new item. The
 * new item keeps the path and name, is marked as a directory, and gets zero for the two numeric
 * arguments.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectoryCopyMapper extends Lambda<FileDirItem> implements Function1<FileDirItem, FileDirItem> {
   public static final DirectoryCopyMapper INSTANCE = new DirectoryCopyMapper();

   DirectoryCopyMapper() {
      super(1);
   }

   @Override
   public final FileDirItem invoke(FileDirItem item) {
      // mask 24 leaves the last two values at their defaults
      return new FileDirItem(item.getPath(), item.getName(), true, 0, 0L, 24, null);
   }
}
