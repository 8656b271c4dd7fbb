/*
 * Runs after recycle bin files are deleted. On success it drops the matching media from the shared
 * recycle bin list and tells the main activity that the bin changed. If the list is then empty, it
 * also runs the empty-bin check and opens folder properties. On failure nothing changes.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeletedFilesCallback extends Lambda implements Function2 {
   final RecycleBinFragment recycleBinFragment;

   DeletedFilesCallback(RecycleBinFragment recycleBinFragment) {
      super(2);
      this.recycleBinFragment = recycleBinFragment;
   }

   @Override
   public Object invoke(Object success, Object deletedFiles) {
      this.onFilesDeleted(((Boolean)success).booleanValue(), (ArrayList)deletedFiles);
      return Unit.INSTANCE;
   }

   public final void onFilesDeleted(boolean success, ArrayList<FileDirItem> deletedFiles) {
      Intrinsics.checkParameterIsNotNull(deletedFiles, "deletedFiles");
      if(success) {
         // Items are matched by path through DeletedPathPredicate, so entries that are not Medium
         // are kept.
         CollectionsKt.removeAll(RecycleBinFragment.Companion.getMediaList(), new DeletedPathPredicate(deletedFiles));
         RecycleBinFragment.getMainActivity(this.recycleBinFragment).onRecycleBinUpdated(true);
         // A non-empty list returns here, so the empty-bin steps run only after the last item is
         // gone.
         if(!RecycleBinFragment.Companion.getMediaList().isEmpty()) {
            return;
         }

         RecycleBinFragment.emptyRecycleBinCheck(this.recycleBinFragment);
         RecycleBinFragment.openFolderProperties(this.recycleBinFragment);
      }

   }
}
