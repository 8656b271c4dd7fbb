/*
 * Flips the favorite flag of one medium, stores it through the media DAO, broadcasts the new state
 * and updates the favorite icon on the given view. In MainActivity it also posts two jobs to the
 * UI thread: a refresh of the action callback when the pager shows page 2, and a reload of the
 * current page.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.views.MyViewPager;

import kotlin.jvm.internal.Intrinsics;

final class FavoriteToggleTask implements Runnable {
    final Medium medium;
    final MediaAdapter host;
    final View view;

    FavoriteToggleTask(MediaAdapter host, Medium medium, View view) {
        this.host = host;
        this.medium = medium;
        this.view = view;
    }

    @Override
    public final void run() {
        MediaDao mediaDao = AppConfig.getDatabase(this.host.getActivity()).getMediaDao();
        // The flag is toggled in memory first, and every later step reads isFavorite(), so the
        // stored value, the broadcast and the icon all agree.
        this.medium.setFavorite(!this.medium.isFavorite());
        mediaDao.updateFavorite(this.medium.getPath(), this.medium.isFavorite());
        // The other screens that list it (the main tabs, an album) hear of the change.
        AppConfig.broadcastManager(this.host.getActivity()).sendBroadcast(new Intent("album_fav_change")
                .putExtra("album_fav_change_path", this.medium.getPath()).putExtra("album_fav_change_fav", this.medium.isFavorite()));
        if (this.host.getActivity() instanceof MainActivity) {
            MyViewPager viewcached = (MyViewPager) this.host.getActivity().findViewCached(ViewIds.viewpager);
            Intrinsics.checkExpressionValueIsNotNull(viewcached, "activity.viewpager");
            if (viewcached.getCurrentItem() == 2) {
                this.host.getActivity().runOnUiThread(new FavoritePagerRefreshTask(this));
            }
            this.host.getActivity().runOnUiThread(new ReloadCurrentPageTask(this));
        }
        // Unlike the pager work, the icon update is called directly on the thread that runs this
        // task.
        this.host.updateFavoriteIcon(this.view, this.medium.isFavorite());
    }
}
