package com.dalsano.photos.gallery.extensions;

final class ScanPathTask implements Runnable {
    final ScanCompletionCallback owner;
    final boolean forceScan;

    ScanPathTask(ScanCompletionCallback owner, boolean forceScan) {
        this.owner = owner;
        this.forceScan = forceScan;
    }

    @Override
    public final void run() {
        AppConfig.getDatabase(owner.activity).getMediaDao().deleteByPath(owner.item.getPath());
        owner.activity.runOnUiThread(new RunOnUiCallback(this));
    }
}
