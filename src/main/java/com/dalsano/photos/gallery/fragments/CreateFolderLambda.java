package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.dialogs.CreateFolderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that opens a folder creation dialog for the received path.
 */
final class CreateFolderLambda extends Lambda implements Function1 {
   final FoldersFragment fragment;

   CreateFolderLambda(FoldersFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object path) {
      // A non-String argument fails this cast with ClassCastException.
      this.onNameEntered((String)path);
      return Unit.INSTANCE;
   }

   public final void onNameEntered(String path) {
      new CreateFolderDialog(FoldersFragment.getMainActivity(fragment), path, new FolderSelectListener(this));
   }
}
