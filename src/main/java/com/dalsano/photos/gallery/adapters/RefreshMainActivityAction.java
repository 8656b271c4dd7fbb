/*
 * Refresh routine for the media adapter. It asks the action callback to refresh, reloads the
 * photos and folders views when the host is a MainActivity, and then ends action mode.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.database.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshMainActivityAction extends Lambda implements Function0 {
    final MediaAdapter fragment;

    RefreshMainActivityAction(MediaAdapter fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        refreshMain();
        return Unit.INSTANCE;
    }

    public final void refreshMain() {
        ActionCallback actionCallback = fragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.refresh();
        }
        // Casting to MainActivity or else null makes both reloads no-ops in any other activity,
        // while the callback refresh and finishActionMode still run.
        BaseActivity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            activity = null;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.reloadMyPhotos();
        }
        BaseActivity activity2 = fragment.getActivity();
        if (!(activity2 instanceof MainActivity)) {
            activity2 = null;
        }
        MainActivity mainActivity2 = (MainActivity) activity2;
        if (mainActivity2 != null) {
            mainActivity2.reloadFolders();
        }
        // Action mode ends only after the reloads have been requested.
        fragment.finishActionMode();
    }
}
