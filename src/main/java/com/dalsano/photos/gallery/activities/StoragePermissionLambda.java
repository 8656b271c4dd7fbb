/*
 * Handles the storage permission result for ViewPagerActivity. If permission is granted, it builds
 * the view pager. If not, it shows a no-permission message and closes the activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoragePermissionLambda extends Lambda implements Function1 {
    final ViewPagerActivity activity;

    StoragePermissionLambda(ViewPagerActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The return after initViewPager keeps a granted result from reaching the message and finish
     * calls below.
     */
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            ViewPagerActivity.initViewPager(this.activity);
            return;
        }
        ViewPagerActivity.showMessageRes(this.activity, R.string.no_storage_permissions, false);
        this.activity.finish();
    }

    @Override
    public Object invoke(Object obj) {
        onPermissionResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
