/*
 * The UI-thread half of loading a folder list. It runs after LoadChildrenRunnable has filled in
 * children off the UI thread, closes the folder screen's progress dialog if it is showing, and
 * then pushes the prepared items into the adapter.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the progress dialog and hands the loaded items to the adapter.
 */
final class DismissDialogRunnable implements Runnable {
    final LoadChildrenRunnable parent;

    DismissDialogRunnable(LoadChildrenRunnable loadChildrenRunnable) {
        this.parent = loadChildrenRunnable;
    }

    @Override
    public final void run() {
        // The dialog may not exist yet, so it is checked for null before isShowing is called.
        if (ExcludedFolders.getProgressDialog(this.parent.folders).getDialog() != null) {
            Dialog dialog = ExcludedFolders.getProgressDialog(this.parent.folders).getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "mProgressDialog.dialog");
            if (dialog.isShowing()) {
                ExcludedFolders.getProgressDialog(this.parent.folders).getDialog().dismiss();
            }
        }

        // The adapter is updated whether or not a dialog was found or dismissed.
        this.parent.adapter.updateItems(this.parent.items);
    }
}
