/*
 * Builds and shows a delete confirmation with a custom message as soon as it is constructed. The
 * Delete button goes through the static dismissAndCallback, which dismisses the dialog and then
 * runs the caller's callback. Cancel only closes the dialog.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteConfirmationDialog {
    private final View view;
    private final Activity activity;
    private final String message;
    private final Function0<Unit> callback;
    /**
     * Set at the end of the constructor, right after showDialog, and read by dismissAndCallback
     * when Delete is pressed.
     */
    private AlertDialog alertDialog;

    /**
     * Static bridge that lets the Delete button listener reach the private instance method.
     */
    public static final void dismissAndCallback(DeleteConfirmationDialog deleteConfirmationDialog) {
        deleteConfirmationDialog.dismissAndCallback();
    }

    public DeleteConfirmationDialog(Activity activity, String message, Function0<Unit> callback) {
        this.activity = activity;
        this.message = message;
        this.callback = callback;
        // Inflated without a parent; only its title text is changed before the view is handed to
        // showDialog.
        this.view = this.activity.getLayoutInflater().inflate(R.layout.dialog_delete_with_remember, null);
        TextView titleView = this.view.findViewById(ViewIds.delete_remember_title);
        titleView.setText(this.message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, AppConfig.getConfig(this.activity).getDialogTheme());
        builder.setPositiveButton(R.string.delete, (dialog, which) -> dismissAndCallback(this));
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog createdDialog = builder.create();
        DialogHelper.showDialog(this.activity, this.view, createdDialog);
        this.alertDialog = createdDialog;
    }

    private final void dismissAndCallback() {
        this.alertDialog.dismiss();
        this.callback.invoke();
    }
}
