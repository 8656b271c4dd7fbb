/*
 * Handles the outcome of a file operation on the all-photos screen. On success it deletes the
 * captured files through the fragment. On failure it shows an unknown-error snackbar on the
 * activity's content.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FileListResultCallback extends Lambda implements Function1 {
   final AllPhotosFragment allPhotosFragment;
   /**
    * Captured when the callback is built and passed to deleteFiles only on a true result.
    */
   final ArrayList files;

   FileListResultCallback(AllPhotosFragment allPhotosFragment, ArrayList files) {
      super(1);
      this.allPhotosFragment = allPhotosFragment;
      this.files = files;
   }

   @Override
   public Object invoke(Object value) {
      this.onFilesResult(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onFilesResult(boolean success) {
      if(success) {
         AllPhotosFragment.deleteFiles(this.allPhotosFragment, this.files);
      } else {
         AppCompatActivity activity = AllPhotosFragment.getMainActivity(this.allPhotosFragment);
         SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
         // android.R.id.content is the activity's content frame. Its first child, the root of the
         // activity's own layout, anchors the snackbar.
         View view = activity.findViewById(android.R.id.content);
         if(!(view instanceof ViewGroup)) {
            view = null;
         }

         ViewGroup group = (ViewGroup)view;
         if(group != null) {
            view = group.getChildAt(0);
         } else {
            view = null;
         }

         // If the content frame is not a ViewGroup or has no first child, a NullPointerException
         // is thrown and no message is shown.
         if(view == null) {
            Intrinsics.throwNpe();
         }

         ViewKt.showSnackbarRes(view, R.string.unknown_error_occurred, 0, callback);
      }

   }
}
