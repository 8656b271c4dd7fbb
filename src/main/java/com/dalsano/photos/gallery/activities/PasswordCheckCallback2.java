/*
 * Reacts to a password check in MainActivity. A correct password selects drawer item 103, stops
 * refreshing, triggers a delayed refresh and runs VaultFragmentOpener 500 ms later. A wrong
 * password shows the wrong_password snackbar on the first child of the content view.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

final class PasswordCheckCallback2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MainActivity activity;

    PasswordCheckCallback2(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object isCorrect) {
        onPasswordChecked(((Boolean) isCorrect).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onPasswordChecked(boolean isCorrect) {
        if (isCorrect) {
            // The stored drawer item is updated first, so the drawer selection that follows reads
            // the new value 103.
            MainActivity.setDrawerItem(this.activity, 103);
            MainActivity.getDrawerResult(this.activity).setSelection(MainActivity.getDrawerItem(this.activity));
            MainActivity.setRefreshing(this.activity, false);
            MainActivity.triggerDelayedRefresh(this.activity);
            // new Handler() binds to the looper of the calling thread, so this branch must run on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new VaultFragmentOpener(this), 500L);
            return;
        }
        MainActivity mainActivity = this.activity;
        View contentView = mainActivity.findViewById(android.R.id.content);
        // If the content view is missing or is not a ViewGroup, the child is null and the branch
        // below throws NullPointerException instead of showing the snackbar.
        ViewGroup group = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        View childAt = group != null ? group.getChildAt(0) : null;
        if (childAt != null) {
            ViewKt.showSnackbarRes(childAt, R.string.wrong_password, 0, SnackbarNoOpCallback.INSTANCE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
