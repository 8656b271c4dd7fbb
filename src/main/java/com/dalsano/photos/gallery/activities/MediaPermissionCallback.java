/*
 * Handles a permission result for deleting the list of items captured at construction. When the
 * permission is granted, the items go to MediaActivity.deleteItemsFor. When it is denied, an error
 * snackbar is shown on the first child of the activity's content view.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediaPermissionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    final MediaActivity activity;
    final ArrayList items;

    MediaPermissionCallback(MediaActivity mediaActivity, ArrayList arrayList) {
        super(1);
        this.activity = mediaActivity;
        this.items = arrayList;
    }

    @Override
    public Unit invoke(Object obj) {
        // The argument must be a Boolean. Any other type throws ClassCastException, and null
        // throws on unboxing.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean granted) {
        if (granted) {
            MediaActivity.deleteItemsFor(this.activity, this.items);
            return;
        }
        MediaActivity mediaActivity = this.activity;
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        View snackView = mediaActivity.findViewById(android.R.id.content);
        // The content view is used only if it is a ViewGroup. If it is not, or if it has no first
        // child, childAt stays null and a NullPointerException is thrown instead of showing a
        // snackbar.
        ViewGroup viewGroup = !(snackView instanceof ViewGroup) ? null : (ViewGroup) snackView;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (childAt != null) {
            ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, snackbarNoOpCallback);
            return;
        }
        throw new NullPointerException();
    }
}
