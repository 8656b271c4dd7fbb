/*
 * Shows a FilePickerDialog. Once a path is picked, it opens the system folder picker through
 * OpenDocumentTreeAction, using this task's activity and request code. The picked path itself is
 * not used.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;

import com.dalsano.photos.gallery.dialogs.FilePickerDialog;

public final class ShowFilePickerTask implements Runnable {
    final Activity activity;
    final int requestCode;

    public ShowFilePickerTask(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        new FilePickerDialog(activity, false, path -> new OpenDocumentTreeAction(this).invoke());
    }
}
