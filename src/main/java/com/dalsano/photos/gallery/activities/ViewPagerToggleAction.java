/*
 * Function0 that continues a ViewPagerActivity flow: it continues after the update if
 * startMediaUpdateTask returns true, and continues directly otherwise.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewPagerToggleAction extends Lambda implements Function0 {

    ViewPagerToggleAction(ViewPagerActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final ViewPagerActivity activity;

    @Override
    public Object invoke() {
        toggleDisplay();
        return Unit.INSTANCE;
    }

    public final void toggleDisplay() {
        // This is the same branch as PasswordCheckCallback's correct-password path, but without
        // the delete-confirmation check.
        if (activity.startMediaUpdateTask()) {
            ViewPagerActivity.continueAfterUpdate(activity);
        } else {
            ViewPagerActivity.continueDirectly(activity);
        }
    }
}
