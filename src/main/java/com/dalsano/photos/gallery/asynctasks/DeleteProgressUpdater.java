/*
 * A Runnable that mirrors a DeleteFilesTask's progress into its progress dialog, guarding every
 * dialog and view lookup so a missing one is skipped instead of failing. The bar's maximum tracks
 * the processed count, and progress is the deleted-file count capped at that maximum. The labels
 * show a rounded percentage and deleted over to-delete counts.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

final class DeleteProgressUpdater implements Runnable {
    final DeleteFilesTask outer;
    final ProgressDialogFragment dialog;

    DeleteProgressUpdater(DeleteFilesTask deleteFilesTask, ProgressDialogFragment progressDialogFragment) {
        this.outer = deleteFilesTask;
        this.dialog = progressDialogFragment;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog.getDialog();
        ProgressBar progressBar;
        // This branch is also entered when the dialog or bar is missing; the second lookup then
        // finds nothing and skips setting the maximum.
        if (dialog == null || (progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar)) == null
                || progressBar.getMax() != outer.getProcessedCount()) {
            Dialog maxDialog = this.dialog.getDialog();
            if (maxDialog != null) {
                ProgressBar maxBar = (ProgressBar) maxDialog.findViewById(R.id.progress_bar);
                if (maxBar != null) {
                    maxBar.setMax(outer.getProcessedCount());
                }
            }
        }
        // The cap keeps the bar and the percentage at most full. Example: 12 deleted with 10
        // processed gives progress 10 and "100%".
        int progress = outer.getDeletedFiles().size() < outer.getProcessedCount() ? outer.getDeletedFiles().size() : outer.getProcessedCount();
        Dialog dialog2 = this.dialog.getDialog();
        if (dialog2 != null) {
            ProgressBar progressBar2 = (ProgressBar) dialog2.findViewById(R.id.progress_bar);
            if (progressBar2 != null) {
                progressBar2.setProgress(progress);
            }
        }
        Dialog dialog3 = this.dialog.getDialog();
        if (dialog3 != null) {
            TextView textView = (TextView) dialog3.findViewById(R.id.progress_text_percent);
            if (textView != null) {
                textView.setText(String.valueOf(Math.round((((float) progress) * 100.0f) / ((float) outer.getProcessedCount()))) + "%");
            }
        }
        Dialog dialog4 = this.dialog.getDialog();
        if (dialog4 != null) {
            TextView textView2 = (TextView) dialog4.findViewById(R.id.progress_text);
            if (textView2 != null) {
                // This label uses the uncapped deleted count against getFileCountToDelete, so it
                // can read differently from the bar; for example, 12 deleted with 15 to delete
                // shows "12/15".
                textView2.setText(String.valueOf(outer.getDeletedFiles().size()) + "/" + String.valueOf(outer.getFileCountToDelete()));
            }
        }
    }
}
