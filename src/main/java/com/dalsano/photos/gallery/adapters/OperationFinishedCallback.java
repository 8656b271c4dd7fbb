/*
 * Completion callback after a media-adapter file operation. It always clears the remembered
 * destination and ends action mode. Inside MainActivity, a successful operation either refreshes
 * everything when skipTrash is set, or updates the page's list in place, or refreshes the photos
 * and favourites pages. Inside MediaActivity, it passes the destination to the action callback and
 * sends a local "data_changed" broadcast.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Intent;

import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.activities.MediaActivity;
import com.dalsano.photos.gallery.database.ActionCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

final class OperationFinishedCallback extends Lambda implements Function3 {
    final MediaAdapter fragment;
    final boolean skipTrash;
    final ArrayList items;

    OperationFinishedCallback(MediaAdapter fragment, boolean skipTrash, ArrayList items) {
        super(3);
        this.fragment = fragment;
        this.skipTrash = skipTrash;
        this.items = items;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        onOperationFinished(((Boolean) p1).booleanValue(), ((Boolean) p2).booleanValue(), (String) p3);
        return Unit.INSTANCE;
    }

    public final void onOperationFinished(boolean success, boolean ignored, String destination) {
        fragment.getConfig().setLastDestination("");
        // On failure, or in any activity other than MainActivity, this whole branch is skipped and
        // no page is refreshed.
        if ((fragment.getActivity() instanceof MainActivity) && success) {
            // With skipTrash set, a full refreshAll replaces any per-list editing.
            if (skipTrash) {
                BaseActivity activity = fragment.getActivity();
                if (!(activity instanceof MainActivity)) {
                    activity = null;
                }
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity != null) {
                    mainActivity.refreshAll();
                }
            } else {
                // Items removed from this list in place skip the page refresh
                refreshPages:
                {
                    // A non-folder view whose MainActivity is not on page 0 edits the list in
                    // place. A folder view, or page 0, falls through to refreshMyPhotos and
                    // refreshFavs. For example, a flat list on page 2 has its items removed, moved
                    // to the recycle bin if enabled and updated, while a folder view on page 2
                    // gets both pages refreshed.
                    if (!fragment.isFolderView()) {
                        BaseActivity activity2 = fragment.getActivity();
                        if (!(activity2 instanceof MainActivity)) {
                            activity2 = null;
                        }
                        MainActivity mainActivity2 = (MainActivity) activity2;
                        // A null mainActivity2 also takes the in-place path, because the
                        // cast-or-null above yields null for any non-MainActivity host.
                        if (mainActivity2 == null || mainActivity2.getCurrentPage() != 0) {
                            fragment.getItems().removeAll(items);
                            if (fragment.isRecycleBinEnabled()) {
                                fragment.moveToRecycleBin(items);
                            }
                            fragment.updateItems();
                            break refreshPages;
                        }
                    }
                    BaseActivity activity3 = fragment.getActivity();
                    if (!(activity3 instanceof MainActivity)) {
                        activity3 = null;
                    }
                    MainActivity mainActivity3 = (MainActivity) activity3;
                    if (mainActivity3 != null) {
                        mainActivity3.refreshMyPhotos();
                    }
                    BaseActivity activity4 = fragment.getActivity();
                    if (!(activity4 instanceof MainActivity)) {
                        activity4 = null;
                    }
                    MainActivity mainActivity4 = (MainActivity) activity4;
                    if (mainActivity4 != null) {
                        mainActivity4.refreshFavs();
                    }
                }
            }
        }
        // This step does not depend on success or skipTrash. The destination is reported, then a
        // broadcast with action "data_changed" goes through LocalBroadcastManager to receivers in
        // this process.
        if (fragment.getActivity() instanceof MediaActivity) {
            ActionCallback actionCallback = fragment.getActionCallback();
            if (actionCallback != null) {
                actionCallback.onDestinationSet(destination);
            }
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent().setAction("data_changed"));
        }
        // Reached on every path, so action mode ends even after a failure.
        fragment.finishActionMode();
    }
}
