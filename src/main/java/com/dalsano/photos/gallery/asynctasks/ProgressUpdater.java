/*
 * Runnable that refreshes a ProgressDialogFragment from a MediaCopyTask. It fills a progress bar
 * and two text views from the task's total count and the number of copied paths. It looks the
 * dialog up again before touching each view. It needs a non-null dialog, and because it updates
 * views it belongs on the main thread.
 */
package com.dalsano.photos.gallery.asynctasks;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

final class ProgressUpdater implements Runnable {
    final MediaCopyTask owner;
    final ProgressDialogFragment dialog;

    ProgressUpdater(MediaCopyTask owner, ProgressDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog.getDialog();
        View findViewById = dialog.findViewById(R.id.progress_bar);
        // The maximum is rewritten only when it differs from the task's current total.
        if (((ProgressBar) findViewById).getMax() != MediaCopyTask.getTotalCount(this.owner)) {
            dialog = this.dialog.getDialog();
            findViewById = dialog.findViewById(R.id.progress_bar);
            ((ProgressBar) findViewById).setMax(MediaCopyTask.getTotalCount(this.owner));
        }
        int progress = MediaCopyTask.getCopiedPaths(this.owner).size();
        dialog = this.dialog.getDialog();
        findViewById = dialog.findViewById(R.id.progress_bar);
        ((ProgressBar) findViewById).setProgress(progress);
        // Float division, then rounding. For example, 3 copied of 8 gives 37.5, which rounds to
        // "38%". With 0 of 0 the result is NaN, which Math.round turns into "0%".
        String str = Math.round((((float) progress) * 100.0f) / ((float) MediaCopyTask.getTotalCount(this.owner))) + "%";
        dialog = this.dialog.getDialog();
        findViewById = dialog.findViewById(R.id.progress_text_percent);
        ((TextView) findViewById).setText(str);
        // Shows the copied count over the total, for example "3/8".
        str = MediaCopyTask.getCopiedPaths(this.owner).size() + "/" + MediaCopyTask.getTotalCount(this.owner);
        dialog = this.dialog.getDialog();
        findViewById = dialog.findViewById(R.id.progress_text);
        ((TextView) findViewById).setText(str);
    }
}
