package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that gets the path of the folder AlbumCreateFragment has just created
 * (its CreateFolderDialog asked the name) and hands it to FolderSelectListener.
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
      new FolderSelectListener(this).onFolderSelected(path);
   }
}
