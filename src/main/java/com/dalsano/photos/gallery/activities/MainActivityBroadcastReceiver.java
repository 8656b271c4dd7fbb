/*
 * Reacts to the album_delete, data_changed and album_fav_change broadcasts by refreshing
 * MainActivity's fragments. A delete or a data change reloads both the photo list and the folder
 * list. A favorite change resets the favorites page and updates one path's favorite state in the
 * photo list. Each fragment is fetched from the activity on every broadcast and skipped when it is
 * null, so a tab that does not exist yet is left out. A null intent, a null action or any other
 * action has no effect.
 */
package com.dalsano.photos.gallery.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityBroadcastReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // A null intent is mapped to a null action, so the switch below is skipped entirely.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        if (action != null) {
            // The hash only picks a branch, and the equals check inside each case rules out a
            // different action that happens to share the same hash.
            switch (action.hashCode()) {
                case -1897547397:
                    // Both album_delete and data_changed refresh the same two fragments in the
                    // same order.
                    if (action.equals("album_delete")) {
                        timber.log.Timber.d("gallerydbg %s", "ACTIVITY_MAIN onReceive ALBUM_DELETE");
                        // The photos fragment reloads its media list first, then the folder
                        // fragment refreshes.
                        AllPhotosFragment photosFragment = MainActivity.getPhotosFragment(this.activity);
                        if (photosFragment != null) {
                            photosFragment.refreshMediaList();
                        }

                        FoldersFragment folderFragment = MainActivity.getFoldersFragment(this.activity);
                        if (folderFragment != null) {
                            folderFragment.refresh();
                        }
                        return;
                    }
                    break;
                case 64794399:
                    if (action.equals("data_changed")) {
                        timber.log.Timber.d("gallerydbg %s", "ACTIVITY_MAIN onReceive DATA_CHANGED");
                        AllPhotosFragment photosFragment = MainActivity.getPhotosFragment(this.activity);
                        if (photosFragment != null) {
                            photosFragment.refreshMediaList();
                        }
                        FoldersFragment folderFragment = MainActivity.getFoldersFragment(this.activity);
                        if (folderFragment != null) {
                            folderFragment.refresh();
                        }
                        return;
                    }
                    break;
                case 375631140:
                    if (action.equals("album_fav_change")) {
                        timber.log.Timber.d("gallerydbg %s", "ACTIVITY_MAIN onReceive ALBUM_FAV_CHANGE");
                        // The path and the new favorite state come from the extras; a missing
                        // boolean extra reads as false.
                        String string = intent.getExtras().getString("album_fav_change_path");
                        boolean z = intent.getExtras().getBoolean("album_fav_change_fav");
                        // Whatever page is shown, favorites reload and photos update the heart,
                        // so each tab shows the change the next time it is looked at.
                        AllPhotosFragment2 favsFragment = MainActivity.getFavsFragment(this.activity);
                        if (favsFragment != null) {
                            favsFragment.resetAdapter();
                        }
                        AllPhotosFragment photosFragment = MainActivity.getPhotosFragment(this.activity);
                        if (photosFragment != null) {
                            // The null check on the path runs only when the photos fragment
                            // exists, so with no photos fragment a missing path goes unnoticed.
                            Intrinsics.checkExpressionValueIsNotNull((Object) string, "path");
                            photosFragment.updateFavorite(string, z);
                        }
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
