/*
 * Handles a deletion result for FoldersFragment. On success, it saves the parent path of the first
 * deleted file as the config's last folder path, keeping the old path when the list is empty, and
 * then refreshes the main activity's items. It does the same work as DeleteConfirmCallback but
 * holds the fragment directly.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class DeleteResultCallback extends Lambda implements Function2 {
   final FoldersFragment fragment;

   DeleteResultCallback(FoldersFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object success, Object deletedFiles) {
      this.onDeleteResult(((Boolean)success).booleanValue(), (ArrayList)deletedFiles);
      return Unit.INSTANCE;
   }

   public final void onDeleteResult(boolean success, ArrayList<FileDirItem> deletedFiles) {
      if (success) {
         if (!deletedFiles.isEmpty()) {
            ConfigProvider.getConfig(this.fragment).setLastFolderPath(CollectionsKt.first(deletedFiles).getParentPath());
         }

         FoldersFragment.getMainActivity(this.fragment).refreshItems();
      }

   }
}
