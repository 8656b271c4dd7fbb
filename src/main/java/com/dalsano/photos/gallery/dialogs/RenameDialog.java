/*
 * Builds and shows a rename dialog filled in with the current name. All of the work happens in the
 * constructor, and the chosen name reaches the caller's callback through RenameDialogSetup and
 * RenameConfirmListener.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.views.MyEditText;

public final class RenameDialog {
  private final BaseActivity activity;
  private final String name;
  /**
   * Receives the validated new name; it is exposed so that RenameConfirmListener can call it.
   */
  private final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

  public final BaseActivity getActivity() {
    return activity;
  }

  public final kotlin.jvm.functions.Function1<String, kotlin.Unit> getCallback() {
    return callback;
  }

  public RenameDialog(BaseActivity activity, String name, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
    this.activity = activity;
    this.name = name;
    this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_rename_text, null);
    ((MyEditText) view.findViewById(ViewIds.rename_item_name)).setText(this.name);

    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity,
            AppConfig.getPreferences(this.activity).getAlertDialogStyle());
    // Neither button gets a listener here; RenameDialogSetup attaches the OK handling after the
    // dialog is shown, so an invalid name does not close the dialog.
    builder.setPositiveButton(R.string.ok, null);
    builder.setNegativeButton(R.string.cancel, null);
    androidx.appcompat.app.AlertDialog dialog = builder.create();
    DialogHelper.showDialogWithView(this.activity, view, dialog, R.string.rename, new RenameDialogSetup(dialog, this, view));
  }
}
