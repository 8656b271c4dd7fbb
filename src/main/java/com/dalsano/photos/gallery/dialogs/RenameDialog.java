package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.views.MyEditText;

/**
 * Shows a text dialog pre-filled with the current name and passes the accepted new name to the
 * callback.
 */
public final class RenameDialog {
  private final BaseActivity activity;
  private final String name;
  private final kotlin.e.a.b_2<String, kotlin.p> callback;

  public final BaseActivity getActivity() {
    return activity;
  }

  public final kotlin.e.a.b_2<String, kotlin.p> getCallback() {
    return callback;
  }

  public RenameDialog(BaseActivity activity, String name, kotlin.e.a.b_2<? super String, kotlin.p> callback) {
    this.activity = activity;
    this.name = name;
    this.callback = (kotlin.e.a.b_2<String, kotlin.p>) callback;
    View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_rename_text, null);
    ((MyEditText) view.findViewById(ViewIds.rename_item_name)).setText(this.name);

    androidx.appcompat.app.n.a_2 builder = new androidx.appcompat.app.n.a_2(this.activity,
            AppConfig.getPreferences(this.activity).getAlertDialogStyle());
    // Both buttons get no listener here. The OK handling is installed later by RenameDialogSetup,
    // so an invalid name can keep the dialog open.
    builder.c(R.string.ok, null);
    builder.a(R.string.cancel, null);
    androidx.appcompat.app.n dialog = builder.a();
    DialogHelper.showDialogWithView(this.activity, view, dialog, R.string.rename, new RenameDialogSetup(dialog, this, view));
  }
}
