/*
 * Pinch-zoom listener for the recycle bin grid. Zoom in acts only above one column and calls the
 * fragment's updateScrollerHeightFor; zoom out acts below five columns in portrait, or below eight
 * otherwise, and calls updateGridCount. Any change then ends the media adapter's action mode, when
 * an adapter exists.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;

import com.dalsano.photos.gallery.adapters.SelectableRecyclerAdapter;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class RecycleBinZoomListener implements MyRecyclerView.AdapterScrollListener {
    final RecycleBinFragment activity;
    final MyGridLayoutManager layoutManager;

    RecycleBinZoomListener(RecycleBinFragment fragment, MyGridLayoutManager manager) {
        this.activity = fragment;
        this.layoutManager = manager;
    }

    @Override
    public void onZoomIn() {
        if(this.layoutManager.getSpanCount() > 1) {
            RecycleBinFragment.updateScrollerHeightFor(this.activity);
            SelectableRecyclerAdapter adapter = RecycleBinFragment.getMediaAdapter(this.activity);
            // No adapter means nothing to finish; the fragment call has already run.
            if(adapter != null) {
                adapter.finishActionMode();
            }
        }

    }

    @Override
    public void onZoomOut() {
        // getContext returns null while the fragment is not attached; zoom out then throws a
        // NullPointerException instead of returning.
        Context context = this.activity.getContext();
        if(context == null) {
            Intrinsics.throwNpe();
            throw ((RuntimeException)null);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The column limit depends on the screen mode.
            if(AppConfig.isPortrait(context)) {
                // E.g. at span 5 zoom out is ignored in portrait but still runs otherwise, where
                // the limit is 8.
                if(this.layoutManager.getSpanCount() < 5) {
                    RecycleBinFragment.updateGridCount(this.activity);
                    SelectableRecyclerAdapter adapter = RecycleBinFragment.getMediaAdapter(this.activity);
                    if(adapter != null) {
                        adapter.finishActionMode();
                    }
                }
            } else if(this.layoutManager.getSpanCount() < 8) {
                RecycleBinFragment.updateGridCount(this.activity);
                SelectableRecyclerAdapter adapter = RecycleBinFragment.getMediaAdapter(this.activity);
                if(adapter != null) {
                    adapter.finishActionMode();
                }
            }

        }
    }
}
