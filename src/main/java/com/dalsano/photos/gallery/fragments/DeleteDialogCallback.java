/*
 * Handles the answer to a delete confirmation for the items given at construction. A yes passes
 * those items to the main activity's deleteFiles, with true and a DeleteConfirmCallback that
 * receives the result. A no shows an unknown-error snackbar on the first child of the activity's
 * content view.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteDialogCallback extends Lambda implements Function1 {
   final FoldersFragment fragment;
   final ArrayList items;

   DeleteDialogCallback(FoldersFragment fragment, ArrayList items) {
      super(1);
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public Object invoke(Object confirmed) {
      this.onDeleteConfirmed(((Boolean)confirmed).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onDeleteConfirmed(boolean confirmed) {
      if ((confirmed)) {
         FoldersFragment.getMainActivity(this.fragment).deleteFiles(this.items, true, new DeleteConfirmCallback(this));
      } else {
         AppCompatActivity activity = FoldersFragment.getMainActivity(this.fragment);
         SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
         Object content = activity.findViewById(android.R.id.content);
         Object child = null;
         // Anything at android.R.id.content that is not a ViewGroup, including null, counts as
         // absent.
         if (!(content instanceof ViewGroup)) {
            content = null;
         }

         ViewGroup group = (ViewGroup)content;
         if ((group != null)) {
            child = group.getChildAt(0);
         }

         // With no content group or no first child there is no view to attach the snackbar to, so
         // a NullPointerException is thrown instead.
         if ((child) != null) {
            ViewKt.showSnackbarRes((View)child, R.string.unknown_error_occurred, 0, callback);
         } else {
            throw new NullPointerException();
         }
      }

   }
}
