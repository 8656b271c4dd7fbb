/*
 * Refreshes the deleting dialog's progress bar, percentage and count text from the task's
 * counters; updateProgress posts it so that it runs on the UI thread.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

final class DeleteProgressUpdater2 implements Runnable {
    final DeleteFilesTask2 task;
    final ProgressDialogFragment progressDialog;

    DeleteProgressUpdater2(DeleteFilesTask2 task, ProgressDialogFragment dialog) {
        this.task = task;
        this.progressDialog = dialog;
    }

    @Override
    public final void run() {
        View view = this.progressDialog.getDialog().findViewById(R.id.progress_bar);
        // The maximum is the number of children counted before deletion began, and it is reset
        // here whenever the bar holds a different value.
        if (((ProgressBar) view).getMax() != DeleteFilesTask2.getDeletedCount(task)) {
            View progressBar = this.progressDialog.getDialog().findViewById(R.id.progress_bar);
            ((ProgressBar) progressBar).setMax(DeleteFilesTask2.getDeletedCount(task));
        }
        int progress;
        // Progress is capped at that maximum, so the bar and the text never show more than the
        // counted total.
        if (DeleteFilesTask2.getDeletedItems(task).size() >= DeleteFilesTask2.getDeletedCount(task)) {
            progress = DeleteFilesTask2.getDeletedCount(task);
        } else {
            progress = DeleteFilesTask2.getDeletedItems(task).size();
        }
        View progressBar = this.progressDialog.getDialog().findViewById(R.id.progress_bar);
        ((ProgressBar) progressBar).setProgress(progress);
        // Example: 3 of 8 gives 3 * 100 / 8 = 37.5, which rounds to 38%, and the text reads 3/8.
        String percent = String.valueOf(Math.round(progress * 100.0F / DeleteFilesTask2.getDeletedCount(task))) + "%";
        View percentView = this.progressDialog.getDialog().findViewById(R.id.progress_text_percent);
        ((TextView) percentView).setText(percent);
        String progressText = String.valueOf(progress) + "/" + String.valueOf(DeleteFilesTask2.getDeletedCount(task));
        View textView = this.progressDialog.getDialog().findViewById(R.id.progress_text);
        ((TextView) textView).setText(progressText);
    }
}
