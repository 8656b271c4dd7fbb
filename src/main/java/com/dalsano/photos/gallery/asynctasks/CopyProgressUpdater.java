/*
 * A Runnable that copies an AddToVaultTask's progress into its progress dialog. Each run resets
 * the bar's maximum when the task's total file count has changed, sets progress to the number of
 * added paths, and writes a rounded percentage and an added/total label.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

final class CopyProgressUpdater implements Runnable {
    final AddToVaultTask outer;
    final ProgressDialogFragment dialog;

    CopyProgressUpdater(AddToVaultTask addToVaultTask, ProgressDialogFragment progressDialogFragment) {
        this.outer = addToVaultTask;
        this.dialog = progressDialogFragment;
    }

    @Override
    public final void run() {
        // The dialog and each view are used without null checks, so the dialog must be showing
        // when this runs.
        View findViewById = dialog.getDialog().findViewById(R.id.progress_bar);
        if (((ProgressBar) findViewById).getMax() != AddToVaultTask.getTotalFiles(outer)) {
            View findViewById2 = dialog.getDialog().findViewById(R.id.progress_bar);
            ((ProgressBar) findViewById2).setMax(AddToVaultTask.getTotalFiles(outer));
        }
        int size = AddToVaultTask.getAddedPaths(outer).size();
        View findViewById3 = dialog.getDialog().findViewById(R.id.progress_bar);
        ((ProgressBar) findViewById3).setProgress(size);
        View findViewById4 = dialog.getDialog().findViewById(R.id.progress_text_percent);
        ((TextView) findViewById4).setText(String.valueOf(Math.round((((float) size) * 100.0f) / ((float) AddToVaultTask.getTotalFiles(outer)))) + "%");
        View findViewById5 = dialog.getDialog().findViewById(R.id.progress_text);
        ((TextView) findViewById5).setText(String.valueOf(AddToVaultTask.getAddedPaths(outer).size()) + "/" + String.valueOf(AddToVaultTask.getTotalFiles(outer)));
    }
}
