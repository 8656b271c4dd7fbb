package com.dalsano.photos.gallery.extensions;

import java.io.File;

final class ScanPathTask implements Runnable {
    final ScanCompletionCallback owner;
    final boolean forceScan;

    ScanPathTask(ScanCompletionCallback owner, boolean forceScan) {
        this.owner = owner;
        this.forceScan = forceScan;
    }

    @Override
    public final void run() {
        // a file still there gets its row (MediaInsertTask keeps a favourite and the date taken), a gone one loses it
        if (new File(owner.item.getPath()).exists()) new MediaInsertTask(owner.activity, owner.item.getPath()).run();
        else AppConfig.getDatabase(owner.activity).getMediaDao().deleteByPath(owner.item.getPath());
        owner.activity.runOnUiThread(new RunOnUiCallback(this));
    }
}
