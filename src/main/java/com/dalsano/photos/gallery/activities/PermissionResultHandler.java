/*
 * Handles the outcome of a storage permission request for PhotoVideoActivity. If the permission is
 * granted, it initializes the activity from the saved bundle. If not, it shows a snackbar about
 * missing storage permission on the first child of the content view and finishes the activity.
 */
package com.dalsano.photos.gallery.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionResultHandler extends Lambda implements Function1 {
    final PhotoVideoActivity activity;
    final Bundle bundle;

    PermissionResultHandler(PhotoVideoActivity photoVideoActivity, Bundle bundle) {
        super(1);
        this.activity = photoVideoActivity;
        this.bundle = bundle;
    }

    @Override
    public Object invoke(Object o) {
        onPermissionResult(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPermissionResult(boolean granted) {
        if (granted) {
            PhotoVideoActivity.initWithBundle(this.activity, this.bundle);
            // Returning here keeps the snackbar and finish from running after a successful init.
            return;
        }
        androidx.appcompat.app.AppCompatActivity compatActivity = this.activity;
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        View contentView = compatActivity.findViewById(16908290);
        // A content view that is not a ViewGroup is treated the same as a missing one.
        if (!(contentView instanceof ViewGroup)) {
            contentView = null;
        }
        ViewGroup viewGroup = (ViewGroup) contentView;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (childAt != null) {
            ViewKt.showSnackbarRes(childAt, R.string.no_storage_permissions, 0, snackbarNoOpCallback);
            this.activity.finish();
            return;
        }
        // Reached when the content view is not a ViewGroup or has no child: a NullPointerException
        // is thrown and the activity is not finished.
        Intrinsics.throwNpe();
        throw null;
    }
}
