/*
 * A Runnable that copies a CopyMoveTask2's progress into its progress dialog. Each run resets the
 * bar's maximum when the task's process count has changed, sets progress to the number of
 * successful items, and writes a rounded percentage and a successful/total label.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

final class RenameProgressUpdater implements Runnable {
    final CopyMoveTask2 outer;
    final ProgressDialogFragment dialog;

    RenameProgressUpdater(CopyMoveTask2 copyMoveTask2, ProgressDialogFragment progressDialogFragment) {
        this.outer = copyMoveTask2;
        this.dialog = progressDialogFragment;
    }

    @Override
    public final void run() {
        // The dialog and each view are used without null checks, so the dialog must be showing
        // when this runs.
        View findViewById = dialog.getDialog().findViewById(R.id.progress_bar);
        if (((ProgressBar) findViewById).getMax() != CopyMoveTask2.getProcessCount(outer)) {
            View findViewById2 = dialog.getDialog().findViewById(R.id.progress_bar);
            ((ProgressBar) findViewById2).setMax(CopyMoveTask2.getProcessCount(outer));
        }
        int size = CopyMoveTask2.getSuccessfulItems(outer).size();
        View findViewById3 = dialog.getDialog().findViewById(R.id.progress_bar);
        ((ProgressBar) findViewById3).setProgress(size);
        View findViewById4 = dialog.getDialog().findViewById(R.id.progress_text_percent);
        ((TextView) findViewById4).setText(String.valueOf(Math.round((((float) size) * 100.0f) / ((float) CopyMoveTask2.getProcessCount(outer)))) + "%");
        View findViewById5 = dialog.getDialog().findViewById(R.id.progress_text);
        ((TextView) findViewById5).setText(String.valueOf(CopyMoveTask2.getSuccessfulItems(outer).size()) + "/" + String.valueOf(CopyMoveTask2.getProcessCount(outer)));
    }
}
