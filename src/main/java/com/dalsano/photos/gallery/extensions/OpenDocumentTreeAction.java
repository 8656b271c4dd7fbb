/*
 * Launches the system folder picker with the activity and request code held by its
 * ShowFilePickerTask, so the chosen tree returns to that activity under that code. If no app can
 * handle the intent, an error snackbar is shown instead.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenDocumentTreeAction extends Lambda<Unit> implements Function0<Unit> {
    final ShowFilePickerTask parent;

    OpenDocumentTreeAction(ShowFilePickerTask parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        openDocumentTree();
        return Unit.INSTANCE;
    }

    public final void openDocumentTree() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // This extra asks the system picker to show its advanced storage roots as well.
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        if (intent.resolveActivity(parent.activity.getPackageManager()) == null) {
            intent.setType("*/*");
        }
        if (intent.resolveActivity(parent.activity.getPackageManager()) != null) {
            parent.activity.startActivityForResult(intent, parent.requestCode);
        } else {
            Activity activity = parent.activity;
            View view = activity.findViewById(android.R.id.content);
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
            }
            ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, SnackbarNoOpCallback.INSTANCE);
        }
    }
}
