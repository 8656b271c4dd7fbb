/*
 * Second stage of the folder deletion started by DeleteDialogCallback. When the main activity
 * reports success, it records the parent path of the first deleted file as the config's last
 * folder path and asks the main activity to refresh its items. A failure does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class DeleteConfirmCallback extends Lambda implements Function2 {
   final DeleteDialogCallback dialogCallback;

   DeleteConfirmCallback(DeleteDialogCallback dialogCallback) {
      super(2);
      this.dialogCallback = dialogCallback;
   }

   @Override
   public Object invoke(Object success, Object deletedFiles) {
      this.onDeleteResult(((Boolean)success).booleanValue(), (ArrayList)deletedFiles);
      return Unit.INSTANCE;
   }

   public final void onDeleteResult(boolean success, ArrayList<FileDirItem> deletedFiles) {
      if (success) {
         // An empty result list still triggers the refresh but keeps the previous last folder
         // path.
         if (!deletedFiles.isEmpty()) {
            ConfigProvider.getConfig(this.dialogCallback.fragment).setLastFolderPath(CollectionsKt.first(deletedFiles).getParentPath());
         }

         FoldersFragment.getMainActivity(this.dialogCallback.fragment).refreshItems();
      }

   }
}
