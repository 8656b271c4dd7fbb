/*
 * Runnable posted to the UI thread by MoveToRecycleBinTask; it invokes that task's completion
 * callback.
 */
package com.dalsano.photos.gallery.activities;

final class RecycleBinCallback implements Runnable {
    final MoveToRecycleBinTask holder;

    RecycleBinCallback(MoveToRecycleBinTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.callback.invoke();
    }
}
