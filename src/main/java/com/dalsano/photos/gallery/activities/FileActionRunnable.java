/*
 * Runnable that defers one deletion: run passes the stored item, flag and callback unchanged to
 * the owning activity's deleteFileDirItem, so the call can be posted and replayed later with the
 * same arguments.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.jvm.functions.Function1;

final class FileActionRunnable implements Runnable {
    final boolean flag;
    final Function1 callback;
    final FileDirItem item;
    final BaseActivity owner;

    FileActionRunnable(BaseActivity baseActivity, FileDirItem fileDirItem, boolean z, Function1 callback) {
        this.owner = baseActivity;
        this.item = fileDirItem;
        this.flag = z;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.deleteFileDirItem(this.item, this.flag, this.callback);
    }
}
