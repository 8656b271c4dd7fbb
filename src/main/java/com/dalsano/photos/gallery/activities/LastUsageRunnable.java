/*
 * Records a usage time equal to the current moment minus the recycle-bin interval from
 * preferences. Any exception is swallowed.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class LastUsageRunnable implements Runnable {
    final StartThreadRunnable parent;

    LastUsageRunnable(StartThreadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            // With the clock at 1,000,000 ms and an interval of 600,000, the stored value is
            // 400,000. The interval is subtracted as is, so it must be in milliseconds.
            AppConfig.getDatabase(this.parent.activity).getUsageDao().addUsage(
                    System.currentTimeMillis() - AppConfig.getPrefs(this.parent.activity).getRecycleBinInterval());
        } catch (Exception ignore) {
        }

    }
}
