/*
 * Loads a medium's thumbnail into the square image view of an item view, using the AlbumsAdapter's
 * thumbnail mode, corner radius and placeholder.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.views.MySquareImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class ThumbnailLoadTask implements Runnable {
    final View itemView;
    final File file;
    final AlbumsAdapter adapter;
    final Medium medium;
    ThumbnailLoadTask(View view, File file, AlbumsAdapter adapter, Medium medium) {
        this.itemView = view;
        this.file = file;
        this.adapter = adapter;
        this.medium = medium;
    }

    @Override
    public final void run() {
        // Only load if the medium is still part of the adapter's current paths
        if (this.adapter.getPaths().contains(this.medium.getPath())) {
            BaseActivity toContext = this.adapter.getActivity();
            int imageType = this.medium.getType();
            File file = this.file;
            // The image view is found when the task runs, not when it was created; a missing view
            // fails the not-null check.
            MySquareImageView into = (MySquareImageView) this.itemView.findViewById(ViewIds.medium_thumbnail);
            Intrinsics.checkExpressionValueIsNotNull(into, "medium_thumbnail");
            // Type and file come from the medium and the captured file, while the adapter's
            // settings are read now, so setting changes made before the task runs still apply.
            AppConfig.loadImage(toContext, imageType, file, into, this.adapter.getThumbnailMode(), this.adapter.getCornerRadius(), this.adapter.getPlaceholder());
        }
    }
}
