/*
 * Handles tab selection in the main activity. It re-tints the system bars, records the new tab and
 * runs a pending refresh if one is flagged. It then pauses or invalidates the adapters of
 * fragments other than the one for the chosen tab. Fragments come from MainActivity's static
 * accessors and may be null, so every call is guarded.
 */
package com.dalsano.photos.gallery.activities;

import com.google.android.material.tabs.TabLayout;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tint uses the tab stored before this selection, because setSelectedTab runs only
        // after this line.
        this.activity.applySystemBarTint(MainActivity.getSelectedTab(this.activity));
        MainActivity host = this.activity;
        // A null tab ends in a Kotlin null-pointer failure rather than being ignored.
        if (tab == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            MainActivity.setSelectedTab(host, tab.getPosition());

            MainActivity current;
            String title;
            // The shared pending flag triggers one refresh of the fragment at getScrollPosition: 0
            // resets the photos media, 1 reloads folders and 2 resets the AllPhotosFragment2
            // adapter. The flag is then cleared, so later switches skip this block until it is set
            // again.
            if (MainActivity.companion2.isPending()) {
                current = this.activity;
                title = current.getString(R.string.app_name);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.app_name)");
                current.setToolbarTitleAndIcon(title, R.drawable.ic_menu);
                if (this.activity.getScrollPosition() == 0) {
                    AllPhotosFragment photos = MainActivity.getPhotosFragment(this.activity);
                    if (photos != null) {
                        photos.resetMedia();
                    }
                } else if (this.activity.getScrollPosition() == 1) {
                    FoldersFragment folders = MainActivity.getFoldersFragment(this.activity);
                    if (folders != null) {
                        folders.reload();
                    }
                } else if (this.activity.getScrollPosition() == 2) {
                    AllPhotosFragment2 favs = MainActivity.getFavsFragment(this.activity);
                    if (favs != null) {
                        favs.resetAdapter();
                    }
                }

                MainActivity.companion2.setPending(false);
            }

            // Positions other than 0, 1 and 2 change nothing. Variables declared in earlier cases
            // share the switch block's scope, so later cases assign favs, photos and folders
            // before reading them.
            switch (tab.getPosition()) {
                case 0:
                    // On tab 0 the photos fragment is left alone; folders are paused and the
                    // AllPhotosFragment2 adapter is invalidated.
                    FoldersFragment folders = MainActivity.getFoldersFragment(this.activity);
                    if (folders != null) {
                        folders.pauseAdapter();
                    }

                    AllPhotosFragment2 favs = MainActivity.getFavsFragment(this.activity);
                    if (favs != null) {
                        favs.invalidateAdapter();
                    }
                    break;
                case 1:
                    AllPhotosFragment photos = MainActivity.getPhotosFragment(this.activity);
                    if (photos != null) {
                        photos.pauseAdapter();
                    }

                    favs = MainActivity.getFavsFragment(this.activity);
                    if (favs != null) {
                        favs.invalidateAdapter();
                    }
                    break;
                // On tab 2 both other fragments are paused and nothing is invalidated. This is the
                // last case, so no break is needed.
                case 2:
                    photos = MainActivity.getPhotosFragment(this.activity);
                    if (photos != null) {
                        photos.pauseAdapter();
                    }

                    folders = MainActivity.getFoldersFragment(this.activity);
                    if (folders != null) {
                        folders.pauseAdapter();
                    }
            }

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
