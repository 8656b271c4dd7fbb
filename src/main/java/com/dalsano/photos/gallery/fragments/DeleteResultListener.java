/*
 * Reports the outcome of a recycle-bin delete. On true, the captured list goes to
 * RecycleBinFragment.setDeletedItems. On false, it finds the first child of the activity's content
 * view and shows the unknown-error snackbar on it, passing a callback that does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DeleteResultListener extends Lambda implements Function1 {
    /**
     * The items the delete acted on. They are captured when the listener is built and passed on
     * unchanged on success.
     */
    final ArrayList items;
    final RecycleBinFragment fragment;

    DeleteResultListener(RecycleBinFragment recycleBinFragment, ArrayList arrayList) {
        super(1);
        this.fragment = recycleBinFragment;
        this.items = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        onDeleteResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onDeleteResult(boolean z) {
        if (z) {
            RecycleBinFragment.setDeletedItems(this.fragment, items);
            return;
        }
        AppCompatActivity activity = RecycleBinFragment.getMainActivity(this.fragment);
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        // android.R.id.content is the activity's root content container. The instanceof check
        // below turns a non-ViewGroup result into null, so no ClassCastException is thrown.
        View findViewById = activity.findViewById(android.R.id.content);
        if (!(findViewById instanceof ViewGroup)) {
            findViewById = null;
        }
        ViewGroup viewGroup = (ViewGroup) findViewById;
        // A null container and a container with no children both leave childAt null here.
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        // No child means Intrinsics.throwNpe() runs and null is thrown.
        if (childAt == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, snackbarNoOpCallback);
    }
}
