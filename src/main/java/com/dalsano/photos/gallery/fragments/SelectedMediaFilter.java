/*
 * Predicate used to drop deleted media from a thumbnail list. It answers true when the item is a
 * Medium whose path equals the path of one of the FileDirItems captured at construction.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class SelectedMediaFilter extends Lambda implements Function1 {
   final ArrayList items;

   SelectedMediaFilter(ArrayList items) {
      super(1);
      this.items = items;
   }

   @Override
   public Object invoke(Object item) {
      return this.isSelectedMedium((ThumbnailItem)item);
   }

   public final boolean isSelectedMedium(ThumbnailItem item) {
      Iterable files = this.items;
      // The path list is rebuilt on every call, so one pass over n thumbnails with m deleted files
      // does about n times m work.
      Collection paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
      Iterator iterator = files.iterator();

      while((iterator.hasNext())) {
         paths.add(((FileDirItem)iterator.next()).getPath());
      }

      Object candidate = item;
      if (!(item instanceof Medium)) {
         candidate = null;
      }

      Medium medium = (Medium)candidate;
      // Non-Medium items look up a null path and match only if some deleted item's path is null.
      return CollectionsKt.contains(paths, medium != null ? medium.getPath() : null);
   }
}
