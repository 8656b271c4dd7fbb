/*
 * Runs on the UI thread once a batch favorite update has finished. If the host's activity is
 * MainActivity, it first refreshes the action callback when the view pager shows page index 2,
 * then reloads the current page and ends the host's update. Any other activity only ends the
 * update. In both cases it then dismisses the progress dialog, if one exists and is showing.
 */
package com.dalsano.photos.gallery.adapters;

import android.app.Dialog;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.database.ActionCallback;
import com.dalsano.photos.gallery.views.MyViewPager;

import kotlin.jvm.internal.Intrinsics;

final class ActivityRefreshTask implements Runnable {
    final FavoriteUpdateTask task;

    ActivityRefreshTask(FavoriteUpdateTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        boolean r1 = task.host.getActivity() instanceof MainActivity;
        if (r1) {
            MyViewPager viewcached = (MyViewPager) task.host.getActivity().findViewCached(ViewIds.viewpager);
            Intrinsics.checkExpressionValueIsNotNull(viewcached, "activity.viewpager");
            // Page index 2 is the only page whose action callback is refreshed here; other pages
            // rely on reloadCurrentPage alone.
            if (viewcached.getCurrentItem() == 2) {
                ActionCallback actionCallback = task.host.getActionCallback();
                if (actionCallback != null) {
                    actionCallback.refresh();
                }
            }
            ((MainActivity) task.host.getActivity()).reloadCurrentPage();
            task.host.finishUpdate();
        } else {
            task.host.finishUpdate();
        }
        r1 = task.progressHolder.getDialog() != null;
        if (r1) {
            Dialog dialog = task.progressHolder.getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "mProgressDialog.dialog");
            r1 = dialog.isShowing();
            if (r1) {
                task.progressHolder.getDialog().dismiss();
            }
        }
    }
}
