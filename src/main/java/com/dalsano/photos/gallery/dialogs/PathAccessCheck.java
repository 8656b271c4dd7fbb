/*
 * Kotlin no-argument function object that uses DocumentFile to check whether an entry now exists
 * at the given path. It looks up the parent's DocumentFile and searches it for the file name. On a
 * match it tells the owning CreateFolderDialog to report success with the dialog and path. A
 * missing parent or child shows an unknown-error snackbar. A SecurityException is logged to
 * Crashlytics and its text is shown as a snackbar instead.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.extensions.SnackbarEmptyCallback;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.documentfile.provider.DocumentFile;

final class PathAccessCheck extends Lambda implements Function0 {
    final CreateFolderDialog owner;
    final String path;
    final AlertDialog dialog;

    PathAccessCheck(CreateFolderDialog owner, String path, AlertDialog dialog) {
        super(0);
        this.owner = owner;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        checkAccess();
        return Unit.INSTANCE;
    }

    public final void checkAccess() {
        try {
            // Parent path and child name both come from PathUtils; a null parent document is
            // treated like a missing child and falls through to the error snackbar.
            DocumentFile document = FileUtils.getDocumentFile(this.owner.getActivity(), PathUtils.getParentPath(this.path));
            Object findFile = document != null ? document.findFile(PathUtils.getFilenameFromPath(this.path)) : null;
            if (findFile != null) {
                this.owner.sendSuccess(this.dialog, this.path);
                return;
            }
            AppCompatActivity activity = this.owner.getActivity();
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            // The snackbar is anchored to the first child of the activity's content frame; if that
            // frame is not a ViewGroup or has no child, a NullPointerException is thrown instead
            // of showing anything.
            View findViewById = activity.findViewById(android.R.id.content);
            ViewGroup group = (ViewGroup) (!(findViewById instanceof ViewGroup) ? null : findViewById);
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ViewKt.showSnackbarRes(childAt, R.string.unknown_error_occurred, 0, snackbarNoOpCallback);
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            AppCompatActivity activity = this.owner.getActivity();
            SnackbarEmptyCallback snackbarEmptyCallback = SnackbarEmptyCallback.INSTANCE;
            View findViewById2 = activity.findViewById(android.R.id.content);
            ViewGroup group2 = (ViewGroup) (!(findViewById2 instanceof ViewGroup) ? null : findViewById2);
            View childAt2 = group2 != null ? group2.getChildAt(0) : null;
            if (childAt2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ViewKt.showSnackbar(childAt2, e.toString(), 0, snackbarEmptyCallback);
        }
    }
}
