/*
 * A two-argument callback for a vault operation on one path in the pager. On success it reports
 * the single-item success message, removes that path from the pager's media and queues a pager
 * refresh on the UI thread. On failure it reports a generic vault error. The list argument is
 * required to be non-null but is otherwise unused.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VaultCallback extends Lambda implements Function2 {
    final ViewPagerActivity activity;
    final String path;

    VaultCallback(ViewPagerActivity viewPagerActivity, String s) {
        super(2);
        this.activity = viewPagerActivity;
        this.path = s;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        this.onVaultResult(((Boolean) o1).booleanValue(), (ArrayList) o2);
        return Unit.INSTANCE;
    }

    public final void onVaultResult(boolean success, ArrayList<String> arrayList) {
        // Throws if the list is null, even though its contents are not read.
        Intrinsics.checkParameterIsNotNull(arrayList, "<anonymous parameter 1>");
        if (success) {
            ViewPagerActivity.access$1400(this.activity, R.string.vault_success_single, false, 2, null);
            // The path is removed before the refresh is queued, so the refreshed pager no longer
            // shows the moved item.
            ViewPagerActivity.removeMediumPath(this.activity, this.path);
            // runOnUiThread is used because this result may arrive off the UI thread, and the
            // pager must be updated on it.
            this.activity.runOnUiThread(new ViewPagerRefreshRunnable3(this));
        } else {
            ViewPagerActivity.access$1400(this.activity, R.string.vault_error_generic, false, 2, null);
        }
    }
}
