/*
 * Zero-argument Kotlin lambda that carries out a delete request: invoke stores the given
 * three-argument callback on the activity as its action callback, then asks the activity to run a
 * DeferredCallAction once it has access to the path.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

final class ConfirmDeleteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseActivity activity;
    final kotlin.jvm.functions.Function3 callback;
    final String path;
    final ArrayList items;
    final String title;
    final boolean permanent;
    final boolean showConfirm;

    ConfirmDeleteAction(BaseActivity activity, kotlin.jvm.functions.Function3 callback, String path, ArrayList items, String title, boolean permanent, boolean showConfirm) {
        super(0);
        this.activity = activity;
        this.callback = callback;
        this.path = path;
        this.items = items;
        this.title = title;
        this.permanent = permanent;
        this.showConfirm = showConfirm;
    }

    @Override
    public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }

    public final void execute() {
        // Set first so the callback is already in place when runWithPathAccess runs the deferred
        // action.
        activity.setActionCallback(callback);
        activity.runWithPathAccess(path, new DeferredCallAction(this));
    }
}
