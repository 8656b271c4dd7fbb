/*
 * Receives the result of a media deletion and, on success, removes the deleted items from the
 * shared media list in AllPhotosFragment.Companion and flags the main activity that media changed.
 * When that list ends up empty, it deletes the empty folder and then calls showProperties. A
 * failed deletion changes nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class AllPhotosDeleteCallback extends Lambda implements Function2 {
   final AllPhotosFragment fragment;

   AllPhotosDeleteCallback(AllPhotosFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object success, Object deletedFiles) {
      this.onFilesDeleted(((Boolean)success).booleanValue(), (ArrayList)deletedFiles);
      return Unit.INSTANCE;
   }

   public final void onFilesDeleted(boolean success, ArrayList<FileDirItem> deletedFiles) {
      if ((success)) {
         // Drops each entry that is a Medium whose path matches the path of any deleted
         // FileDirItem. Entries that are not Medium never match.
         CollectionsKt.removeAll(AllPhotosFragment.Companion.getMedia(), new SelectedMediaFilter(deletedFiles));
         AllPhotosFragment.getMainActivity(this.fragment).setMediaChanged(true);
         if (AllPhotosFragment.Companion.getMedia().isEmpty()) {
            AllPhotosFragment.deleteEmptyFolder(this.fragment);
            AllPhotosFragment.showProperties(this.fragment);
         }
      }

   }
}
