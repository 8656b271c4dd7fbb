/*
 * Reports the outcome of a delete to the user and to a pending callback held by BaseActivity. Each
 * of the three DirectoryListCallback methods follows the same three steps. It shows a snackbar on
 * the first child of the activity's content view unless the confirm-pending flag is set, then
 * invokes the activity's pending file callback with a flag and a file list, then sets the pending
 * success callback to null. onStart shows delete_failed with an empty list, onItemsLoaded shows
 * user_cancelled with the given files, and onItemsUpdated shows a full or partial success message.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.DirectoryListCallback;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteFilesCallback implements DirectoryListCallback {

    DeleteFilesCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The snackbar is skipped whenever confirm-pending is true; the callback steps below run
        // either way.
        if (!this.activity.getConfirmPending()) {
            BaseActivity baseActivity = activity;
            int i = R.string.delete_failed;
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            // The snackbar is shown on the first child of the content view
            View view = baseActivity.findViewById(android.R.id.content);
            View view2 = null;
            // A content view that is not a ViewGroup is treated like a missing one, which leaves
            // view2 null.
            if (!(view instanceof ViewGroup)) {
                view = null;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup != null) {
                view2 = viewGroup.getChildAt(0);
            }
            if (view2 != null) {
                ViewKt.showSnackbarRes(view2, i, 0, snackbarNoOpCallback);
            } else {
                // When there is no first child to attach to, the method throws before the pending
                // callback is invoked or the success callback is cleared.
                throw new NullPointerException();
            }
        }
        Function2<Boolean, ArrayList<FileDirItem>, Unit> pendingFileCallback = this.activity.getPendingFileCallback();
        if (pendingFileCallback != null) {
            // The callback receives false and a fresh empty list, so it sees no files at all.
            Unit result = pendingFileCallback.invoke(Boolean.valueOf(false), new ArrayList<>());
        }
        // This runs after the callback returns, so the success callback is still set while the
        // file callback executes.
        this.activity.setPendingSuccessCallback(null);
    }

    @Override
    public void onItemsLoaded(ArrayList<FileDirItem> deletedFiles) {
        boolean confirmPending = this.activity.getConfirmPending();
        int ignored = 2 >> 0;
        if (!confirmPending) {
            BaseActivity baseActivity = this.activity;
            int i = R.string.user_cancelled;
            BaseActivity baseActivity2 = baseActivity;
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            View view = baseActivity2.findViewById(android.R.id.content);
            View view2 = null;
            if (!(view instanceof ViewGroup)) {
                view = null;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup != null) {
                view2 = viewGroup.getChildAt(0);
            }
            if (view2 != null) {
                ViewKt.showSnackbarRes(view2, i, 0, snackbarNoOpCallback);
            } else {
                throw new NullPointerException();
            }
        }
        Function2<Boolean, ArrayList<FileDirItem>, Unit> pendingFileCallback = this.activity.getPendingFileCallback();
        if (pendingFileCallback != null) {
            // Unlike onStart, the given files reach the callback, still paired with false.
            Unit result = pendingFileCallback.invoke(Boolean.valueOf(false), deletedFiles);
        }
        this.activity.setPendingSuccessCallback(null);
    }

    @Override
    public void onItemsUpdated(boolean success, ArrayList<FileDirItem> deletedFiles) {
        if (!this.activity.getConfirmPending()) {
            BaseActivity baseActivity = this.activity;
            // For example, success=false shows delete_success_partial, while success=true shows
            // delete_success.
            int i = success ? R.string.delete_success : R.string.delete_success_partial;
            BaseActivity baseActivity2 = baseActivity;
            SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
            View view = baseActivity2.findViewById(android.R.id.content);
            View view2 = null;
            if (!(view instanceof ViewGroup)) {
                view = null;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup != null) {
                view2 = viewGroup.getChildAt(0);
            }
            if (view2 != null) {
                ViewKt.showSnackbarRes(view2, i, 0, snackbarNoOpCallback);
            } else {
                throw new NullPointerException();
            }
        }
        Function2<Boolean, ArrayList<FileDirItem>, Unit> pendingFileCallback = this.activity.getPendingFileCallback();
        if (pendingFileCallback != null) {
            // Only this method passes true, whether success was true or false.
            Unit result = pendingFileCallback.invoke(Boolean.valueOf(true), deletedFiles);
        }
        this.activity.setPendingSuccessCallback(null);
    }

    /**
     * The activity whose flags and callbacks every method here reads and updates.
     */
    private final BaseActivity activity;
}
