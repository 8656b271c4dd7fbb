/*
 * Receives the three outcomes of a folder hide or delete operation and reports each to the user
 * and to whoever started it. Every handler follows the same order. Unless the activity has a
 * confirmation pending, it shows a snackbar on the first child of the activity's content group. It
 * then calls the activity's pending delete callback, if one is set, with a success flag and a
 * folder list. Last, it clears that callback so it cannot be called a second time.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.FolderHideListener;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The activity owns the pending delete callback and the confirm-pending flag, and this listener
 * only reads them and clears the callback.
 */
public final class FolderHideCallback implements FolderHideListener {
  final BaseActivity activity;

  FolderHideCallback(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeleteFailed() {
    View snackbarView;
    // While a confirmation is pending, no snackbar is shown, but the callback below is still
    // called and cleared.
    if (!this.activity.getConfirmPending()) {
      BaseActivity activity = this.activity;
      SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
      // The view found by this fixed id is used only if it is a ViewGroup. Its first child becomes
      // the snackbar anchor.
      View view = activity.findViewById(16908290);
      if (view instanceof ViewGroup) {
        snackbarView = (View)view;
      } else {
        snackbarView = null;
      }

      ViewGroup contentView = (ViewGroup)snackbarView;
      if (contentView != null) {
        snackbarView = contentView.getChildAt(0);
      } else {
        snackbarView = null;
      }

      // If there is no content group, or it has no children, this throws rather than showing the
      // message.
      if (snackbarView == null) {
        Intrinsics.throwNpe();
      }

      ViewKt.showSnackbarRes(snackbarView, R.string.delete_failed, 0, snackbarNoOpCallback);
    }

    Function2<Boolean, ArrayList<FileDirItem>, Unit> callback = this.activity.getPendingDeleteCallback();
    if (callback != null) {
      // A failure reports false with a fresh empty list, not with any folders.
      callback.invoke(false, new ArrayList<>());
    }

    // The callback is cleared so that a later outcome cannot call it again.
    this.activity.setPendingDeleteCallback((Function2)null);
  }

  @Override
  public void onUserCancelled(ArrayList<FileDirItem> hiddenFolders) {
    View snackbarView;
    if (!this.activity.getConfirmPending()) {
      BaseActivity activity = this.activity;
      SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
      View view = activity.findViewById(16908290);
      if (view instanceof ViewGroup) {
        snackbarView = (View)view;
      } else {
        snackbarView = null;
      }

      ViewGroup contentView = (ViewGroup)snackbarView;
      if (contentView != null) {
        snackbarView = contentView.getChildAt(0);
      } else {
        snackbarView = null;
      }

      if (snackbarView == null) {
        Intrinsics.throwNpe();
      }

      ViewKt.showSnackbarRes(snackbarView, R.string.user_cancelled, 0, snackbarNoOpCallback);
    }

    Function2<Boolean, ArrayList<FileDirItem>, Unit> callback = this.activity.getPendingDeleteCallback();
    if (callback != null) {
      // A cancel still passes along the folders it received, but with false.
      callback.invoke(false, hiddenFolders);
    }

    this.activity.setPendingDeleteCallback((Function2)null);
  }

  @Override
  public void onHideResult(boolean success, ArrayList<FileDirItem> hiddenFolders) {
    View snackbarView;
    if (!this.activity.getConfirmPending()) {
      BaseActivity activity = this.activity;
      int messageId;
      // Success only picks the message: hide_success for true, hide_success_partial for false.
      if (success) {
        messageId = R.string.hide_success;
      } else {
        messageId = R.string.hide_success_partial;
      }

      SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
      View view = activity.findViewById(16908290);
      if (view instanceof ViewGroup) {
        snackbarView = (View)view;
      } else {
        snackbarView = null;
      }

      ViewGroup contentView = (ViewGroup)snackbarView;
      if (contentView != null) {
        snackbarView = contentView.getChildAt(0);
      } else {
        snackbarView = null;
      }

      if (snackbarView == null) {
        Intrinsics.throwNpe();
      }

      ViewKt.showSnackbarRes(snackbarView, messageId, 0, snackbarNoOpCallback);
    }

    Function2<Boolean, ArrayList<FileDirItem>, Unit> callback = this.activity.getPendingDeleteCallback();
    if (callback != null) {
      // The callback is given true even when success is false, so it cannot tell a partial result
      // from a full one.
      callback.invoke(true, hiddenFolders);
    }

    this.activity.setPendingDeleteCallback((Function2)null);
  }
}
