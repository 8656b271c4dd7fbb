/*
 * Receives broadcasts for MediaActivity and routes two actions: data_changed refreshes the items,
 * and album_fav_change sets an album's favorite state from the intent extras.
 */
package com.dalsano.photos.gallery.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaBroadcastReceiver extends BroadcastReceiver {

    MediaBroadcastReceiver(MediaActivity activity) {
        this.activity = activity;
    }

    private final MediaActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action is ignored.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // Switch on the action string by its hash code
            int hashCode = action.hashCode();
            // Each branch also confirms the match with equals, so another action with a colliding
            // hash does nothing.
            if (hashCode != 64794399) {
                if (hashCode == 375631140 && action.equals("album_fav_change")) {
                    timber.log.Timber.d("applog %s", "ACTIVITY_MEDIA onReceive ALBUM_FAV_CHANGE");
                    // getExtras() is assumed non-null here; a missing path extra yields null and a
                    // missing flag yields false.
                    String string = intent.getExtras().getString("album_fav_change_path");
                    boolean favorite = intent.getExtras().getBoolean("album_fav_change_fav");
                    activity.setFavorite(string, favorite);
                }
            } else if (action.equals("data_changed")) {
                timber.log.Timber.d("applog %s", "ACTIVITY_MEDIA onReceive DATA_CHANGED");
                activity.refreshItems();
            }
        }
    }
}
