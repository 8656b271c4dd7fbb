/*
 * A zero-argument lambda that holds an activity, a file item, a flag and a callback. When it is
 * invoked it passes all four unchanged to FileUtils.runFileAction and returns Unit.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActionRunnable extends Lambda implements Function0 {
    final BaseActivity activity;
    final FileDirItem item;
    final boolean flag;
    final Function1 callback;

    ActionRunnable(BaseActivity baseActivity, FileDirItem fileDirItem, boolean z, Function1 function) {
        super(0);
        this.activity = baseActivity;
        this.item = fileDirItem;
        this.flag = z;
        this.callback = function;
    }

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        BaseActivity baseActivity = this.activity;
        FileDirItem fileDirItem = this.item;
        boolean flag = this.flag;
        Function1 callback = this.callback;
        // Only the callback is checked here. A null callback throws a NullPointerException before
        // runFileAction is reached, while a null activity or item is passed through as is.
        if (callback == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        FileUtils.runFileAction(baseActivity, fileDirItem, flag, callback);
    }
}
