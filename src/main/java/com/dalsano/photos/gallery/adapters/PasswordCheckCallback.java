/*
 * Acts on the result of a password check for a DirectoryAdapter. A correct password unlocks
 * folders when password protection is on, and otherwise reloads the directories. A wrong one shows
 * a wrong-password snackbar on the first child of the activity's content view.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.activities.BaseActivity;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PasswordCheckCallback extends Lambda implements Function1 {
    final DirectoryAdapter owner;

    PasswordCheckCallback(DirectoryAdapter owner) {
        super(1);
        this.owner= owner;
    }

    @Override
    public Object invoke(Object obj) {
        // The single argument is unboxed from Boolean, so a null argument fails here.
        onPasswordChecked(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
    public final void onPasswordChecked(boolean correct) {
        if (correct) {
            if (owner.getConfig().isPasswordProtected()) {
                owner.unlockFolders();
            } else {
                owner.reloadDirectories();
            }
        } else {
            BaseActivity activity = owner.getActivity();
            SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
            // The snackbar is anchored to child 0 of android.R.id.content. If the content view is
            // not a ViewGroup or has no child, a NullPointerException is thrown instead.
            View cached = activity.findViewById(android.R.id.content);
            if (!(cached instanceof ViewGroup)) {
                cached = null;
            }
            ViewGroup viewGroup = (ViewGroup) cached;
            if (viewGroup == null) {
                cached = null;
            } else {
                cached = viewGroup.getChildAt(0);
            }
            if (cached != null) {
                ViewKt.showSnackbarRes(cached, R.string.wrong_password, 0, callback);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
