/*
 * Checks the name typed into the rename dialog when OK is tapped. An empty name, or one that
 * PathUtils.isValidName rejects, shows a snackbar and leaves the dialog open. A valid name goes to
 * the RenameDialog callback, and then the dialog closes.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.EditTextUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyEditText;

final class RenameConfirmListener implements View.OnClickListener {
  final RenameDialogSetup owner;

  RenameConfirmListener(RenameDialogSetup owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    View dialogView = owner.view;
    MyEditText editText = (MyEditText) dialogView.findViewById(ViewIds.rename_item_name);
    String name = EditTextUtils.getValue(editText);
    // Emptiness is checked first, so a blank field gets the empty-name message rather than the
    // invalid-name one.
    if (name.length() == 0) {
      BaseActivity activity = owner.owner.getActivity();
      SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
      // The snackbar is attached to the first child of the activity's content view; if there is no
      // such child, a NullPointerException is thrown instead.
      View content = activity.findViewById(android.R.id.content);
      ViewGroup container;
      if (content instanceof ViewGroup) {
        container = (ViewGroup) content;
      } else {
        container = null;
      }

      View childAt;
      if (container != null) {
        childAt = container.getChildAt(0);
      } else {
        childAt = null;
      }

      if (childAt == null) {
        throw new NullPointerException();
      }
      ViewKt.showSnackbarRes(childAt, R.string.empty_name, 0, callback);
      return;
    }

    if (!PathUtils.isValidName(name)) {
      BaseActivity activity = owner.owner.getActivity();
      SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
      View content = activity.findViewById(android.R.id.content);
      ViewGroup container;
      if (content instanceof ViewGroup) {
        container = (ViewGroup) content;
      } else {
        container = null;
      }

      View childAt;
      if (container != null) {
        childAt = container.getChildAt(0);
      } else {
        childAt = null;
      }

      if (childAt == null) {
        throw new NullPointerException();
      }
      ViewKt.showSnackbarRes(childAt, R.string.invalid_name, 0, callback);
      return;
    }

    // The callback gets the name as typed, and the dialog is dismissed only after the callback
    // returns, and only on this valid path.
    owner.owner.getCallback().invoke(name);
    owner.dialog.dismiss();
  }
}
