/*
 * Waits for SDK initialization to finish, then, through DelayedRefreshRunnable, has the owning
 * activity lay out its content half a second later.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Handler;

import com.mopub.common.SdkInitializationListener;

final class AdsInitListener implements SdkInitializationListener {

    AdsInitListener(BaseActivity activity) {
        this.activity = activity;
    }

    final BaseActivity activity;

    @Override
    public final void onInitializationFinished() {
        timber.log.Timber.d("applog %s", "ACTIVITY_BASE SdkInitializationListener");
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // about 500 ms after this call.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 500L);
    }
}
