/*
 * Handles a password check result for the media adapter. On success it removes protection when the
 * config says password protection is on, and otherwise reloads the media. On failure it shows a
 * wrong-password snackbar on the first child of the activity's content view.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PasswordResultHandler extends Lambda implements Function1 {
    final MediaAdapter fragment;

    PasswordResultHandler(MediaAdapter fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        onPasswordChecked(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPasswordChecked(boolean success) {
        if (success) {
            // Success turns protection off when it is on. When protection is already off, success
            // only triggers a media reload.
            if (fragment.getConfig().isPasswordProtected()) {
                fragment.removeProtection();
            } else {
                fragment.reloadMedia();
            }
        } else {
            AppCompatActivity activity = fragment.getActivity();
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            // The snackbar needs an anchor view, taken here from the first child of the activity's
            // android.R.id.content frame.
            View content = activity.findViewById(android.R.id.content);
            ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            // If there is no such child, or the content view is not a ViewGroup, the
            // NullPointerException ends the call before any snackbar appears.
            if (childAt == null) {
                throw new NullPointerException();
            }
            ViewKt.showSnackbarRes(childAt, R.string.wrong_password, 0, snackbarNoOpCallback);
        }
    }
}
