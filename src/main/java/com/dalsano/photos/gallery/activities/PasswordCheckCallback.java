/*
 * Acts on a password check in ViewPagerActivity. A wrong password shows a toast. A correct one
 * asks for confirmation or continues, depending on the delete-confirmation setting and on whether
 * a media update task starts.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PasswordCheckCallback extends Lambda implements Function1 {

    PasswordCheckCallback(ViewPagerActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final ViewPagerActivity activity;

    @Override
    public Object invoke(Object obj) {
        onPasswordChecked(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPasswordChecked(boolean isCorrect) {
        if (isCorrect) {
            // Confirmation takes priority: when it is enabled, startMediaUpdateTask is not called
            // at all.
            if (AppConfig.getConfig(activity).isDeleteConfirmation()) {
                ViewPagerActivity.showConfirmation(activity);
            } else if (activity.startMediaUpdateTask()) {
                ViewPagerActivity.continueAfterUpdate(activity);
            } else {
                ViewPagerActivity.continueDirectly(activity);
            }
        } else {
            ViewPagerActivity.showToast(activity, R.string.wrong_password, false, 2, null);
        }
    }
}
