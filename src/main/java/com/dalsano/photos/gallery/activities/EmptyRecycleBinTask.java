/*
 * Runnable that empties the recycle bin and then confirms it. It deletes the recycle-bin directory
 * tree, clears the recycle-bin table and the recycled media rows, shows a recycle_bin_emptied
 * snackbar, and finally calls the optional completion callback.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyRecycleBinTask implements Runnable {

    EmptyRecycleBinTask(BaseActivity activity, Function0 onComplete) {
        this.activity = activity;
        this.onComplete = onComplete;
    }

    private final BaseActivity activity;
    private final Function0 onComplete;

    @Override
    public final void run() {
        // The boolean returned by deleteRecursively is not checked, so the database steps run
        // whatever it returns.
        kotlin.io.FilesKt.deleteRecursively(AppConfig.getRecycleBinPath(this.activity));
        AppConfig.getDatabase(this.activity).recycleBinDao().clearAll();
        AppConfig.getDatabase(this.activity).mediumDao().deleteRecycled();
        BaseActivity baseActivity = this.activity;
        int i = R.string.recycle_bin_emptied;
        BaseActivity baseActivity2 = baseActivity;
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        View view = baseActivity2.findViewById(android.R.id.content);
        View view2 = null;
        if (!(view instanceof ViewGroup)) {
            view = null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup != null) {
            view2 = viewGroup.getChildAt(0);
        }
        // onComplete runs only when the snackbar could be shown, and a null callback is allowed.
        if (view2 != null) {
            ViewKt.showSnackbarRes(view2, i, 0, snackbarNoOpCallback);
            Function0 callback = this.onComplete;
            if (callback != null) {
                Unit result = (Unit) callback.invoke();
                return;
            }
            return;
        }
        // Reached when the content view has no first child; by then the files and database rows
        // are already gone.
        throw new NullPointerException();
    }
}
