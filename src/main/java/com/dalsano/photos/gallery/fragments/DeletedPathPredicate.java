/*
 * Predicate used with removeAll that answers whether a list item's path is among the paths of the
 * deleted files.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeletedPathPredicate extends Lambda implements Function1 {
   final ArrayList deletedFiles;

   DeletedPathPredicate(ArrayList deletedFiles) {
      super(1);
      this.deletedFiles = deletedFiles;
   }

   @Override
   public Object invoke(Object item) {
      return this.isPathDeleted((ThumbnailItem)item);
   }

   public final boolean isPathDeleted(ThumbnailItem it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The path list is rebuilt from deletedFiles on every call, so testing n items against m
      // files costs about n times m work. collectionSizeOrDefault presizes the list, falling back
      // to 10 when the iterable is not a Collection.
      Iterable files = (Iterable)this.deletedFiles;
      Collection paths = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10)));
      Iterator iterator = files.iterator();

      while(iterator.hasNext()) {
         FileDirItem file = (FileDirItem)iterator.next();
         paths.add(file.getPath());
      }

      // An item that is not a Medium is looked up as null. It then matches only if some deleted
      // file reports a null path.
      if(!(it instanceof Medium)) {
         it = null;
      }

      Medium medium = (Medium)it;
      return CollectionsKt.contains(paths, medium != null?medium.getPath():null);
   }
}
