package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.o;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import java.util.ArrayList;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class DeleteResultListener extends k implements b_2 {
    final ArrayList items;
    final RecycleBinFragment fragment;

    DeleteResultListener(RecycleBinFragment recycleBinFragment, ArrayList arrayList) {
        super(1);
        this.fragment = recycleBinFragment;
        this.items = arrayList;
    }

    @Override
    public Object a(Object obj) {
        onDeleteResult(((Boolean) obj).booleanValue());
        return p.a;
    }

    public final void onDeleteResult(boolean z) {
        // Success hands the deleted items to the fragment; failure shows an error snackbar
        // instead.
        if (z) {
            RecycleBinFragment.setDeletedItems(this.fragment, items);
            return;
        }
        o activity = RecycleBinFragment.getMainActivity(this.fragment);
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        View findViewById = activity.findViewById(android.R.id.content);
        // The snackbar is anchored on the first child of the content view, used only when that
        // view is a ViewGroup.
        if (!(findViewById instanceof ViewGroup)) {
            findViewById = null;
        }
        ViewGroup viewGroup = (ViewGroup) findViewById;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        // No child means j.a() runs and null is thrown.
        if (childAt == null) {
            j.a();
            throw null;
        }
        ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, snackbarNoOpCallback);
    }
}
