/*
 * Watches a Cast RemoteMediaClient on behalf of ViewPagerActivity. Of its callbacks only
 * onStatusUpdated does any work; the others are left empty.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;

import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.util.cast.ExpandedControlsActivity;

public final class VideoCastListener implements com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener {
    final ViewPagerActivity activity;
    /**
     * The client this listener is registered on, kept so the listener can remove itself from it.
     */
    final com.google.android.gms.cast.framework.media.RemoteMediaClient mediaClient;

    VideoCastListener(ViewPagerActivity viewPagerActivity, com.google.android.gms.cast.framework.media.RemoteMediaClient client) {
        this.activity = viewPagerActivity;
        this.mediaClient = client;
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onAdBreakStatusUpdated() {
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onMetadataUpdated() {
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onPreloadStatusUpdated() {
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onQueueStatusUpdated() {
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onSendingRemoteMediaRequest() {
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Listener
    public void onStatusUpdated() {
        // A null current medium throws NullPointerException, so status updates must only arrive
        // while a medium is shown.
        Medium currentMedium = ViewPagerActivity.getCurrentMedium(this.activity);
        if (currentMedium == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else if (currentMedium.isVideo()) {
            // Images leave the update ignored. For a video, the controls screen starts first, then
            // this listener removes itself from mediaClient.
            this.activity.startActivity(new Intent(this.activity, ExpandedControlsActivity.class));
            // After removing itself, later status updates from the same client open no further
            // controls screens unless the listener is added again.
            this.mediaClient.removeListener(this);
        }
    }
}
