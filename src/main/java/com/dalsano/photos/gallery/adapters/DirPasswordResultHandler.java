/*
 * Handles a password check result for the albums adapter. On success it removes protection when
 * the config says password protection is on, and otherwise reloads the albums. On failure it shows
 * a wrong-password snackbar anchored on the first child of the activity's content view.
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

final class DirPasswordResultHandler extends Lambda implements Function1 {
    final AlbumsAdapter fragment;

    DirPasswordResultHandler(AlbumsAdapter dirAdapter) {
        super(1);
        this.fragment = dirAdapter;
    }

    @Override
    public Object invoke(Object p1) {
        onPasswordChecked(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPasswordChecked(boolean success) {
        if (success) {
            // A successful check while protection is on turns protection off. When protection is
            // already off, success only reloads the albums.
            if (fragment.getConfig().isPasswordProtected()) {
                fragment.removeProtection();
            } else {
                fragment.reloadAlbums();
            }
        } else {
            AppCompatActivity activity = fragment.getActivity();
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            // android.R.id.content is the activity's root content frame. Its first child is used
            // as the snackbar anchor.
            View content = activity.findViewById(android.R.id.content);
            ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            // If the content view is not a ViewGroup, or has no child, a NullPointerException is
            // thrown instead of a snackbar being shown.
            if (childAt == null) {
                throw new NullPointerException();
            }
            ViewKt.showSnackbarRes(childAt, R.string.wrong_password, 0, snackbarNoOpCallback);
        }
    }
}
