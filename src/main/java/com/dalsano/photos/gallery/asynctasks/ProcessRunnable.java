/*
 * Runnable that, on each run, creates a new MediaScanner from the InitialMediaLoader's context and
 * starts it.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.helpers.MediaScanner;

final class ProcessRunnable implements Runnable {
    final InitialMediaLoader task;

    ProcessRunnable(InitialMediaLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        new MediaScanner(task.getContext()).start();
    }
}
