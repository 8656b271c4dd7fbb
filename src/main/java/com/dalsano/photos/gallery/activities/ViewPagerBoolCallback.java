/*
 * Receives a boolean outcome for a pager fragment. On true it passes the photo fragment's path and
 * file items to runAfterCheck with a ViewPagerUiLambda. On false it closes the vault at once.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.fragments.MediumFragment;
import com.dalsano.photos.gallery.fragments.PhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPagerBoolCallback extends Lambda implements Function1 {
    final MediumFragment fragment;
    final ViewPagerActivity activity;

    ViewPagerBoolCallback(MediumFragment fragment, ViewPagerActivity activity) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1) {
        this.onConfirmed(((Boolean) o1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onConfirmed(boolean confirmed) {
        if (confirmed) {
            // The fragment is cast to PhotoFragment, so any other MediumFragment subtype throws
            // ClassCastException here.
            this.activity.runAfterCheck(((PhotoFragment) this.fragment).getFilePath(),
                    ((PhotoFragment) this.fragment).getFileDirItems(),
                    new ViewPagerUiLambda(this));
        } else {
            // This path closes the vault directly, on the thread that invoked the callback,
            // without the UI-thread post used by ViewPagerUiLambda.
            ViewPagerActivity.closeVault(this.activity);
        }

    }
}
