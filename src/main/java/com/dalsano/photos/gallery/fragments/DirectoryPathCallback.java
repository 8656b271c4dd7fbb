/*
 * Item-click callback for the folders list that opens the clicked directory's path in the folders
 * fragment. The clicked view is checked for null but not otherwise used.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.models.Directory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoryPathCallback extends Lambda implements Function2 {
   final FoldersFragment fragment;

   DirectoryPathCallback(FoldersFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object any, Object view) {
      this.onDirectoryClicked(any, (View)view);
      return Unit.INSTANCE;
   }

   public final void onDirectoryClicked(Object any, View view) {
      Intrinsics.checkParameterIsNotNull(any, "any");
      Intrinsics.checkParameterIsNotNull(view, "view");
      // The item must be a Directory. Any other type throws ClassCastException.
      String path = ((Directory)any).getPath();
      FoldersFragment.openDirectoryPath(this.fragment, path);
   }
}
