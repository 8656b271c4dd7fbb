/*
 * A ConfigCallback that reports a copy or move to the user and to a waiting caller. Each of its
 * three callbacks can first show a snackbar on the first child of the activity's content view. The
 * snackbar is skipped while the activity reports a confirmation as pending. Each callback then
 * calls the activity's pending path callback if one is set, clears it, and marks copy/move as no
 * longer in progress. onStart and onEnd hand the pending callback a fixed no-result triple, while
 * onResult hands over the real flags and destination.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.ConfigCallback;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the outcome of a copy or move operation in a snackbar and forwards it to the pending path callback.
 */
public final class CopyMoveListener implements ConfigCallback {
    /**
     * The activity whose confirm-pending flag, syncing flag, pending path callback and in-progress
     * flag this listener reads and resets.
     */
    final BaseActivity activity;

    CopyMoveListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onStart() {
        boolean confirmPending = this.activity.getConfirmPending();
        // One false value is used for both the all-succeeded and none-succeeded arguments, so the
        // waiting caller sees neither outcome.
        Boolean noResult = false;
        if (!confirmPending && !this.activity.getConfirmPending()) {
            SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
            // The snackbar is attached to the first child of the content view
            View content = this.activity.findViewById(android.R.id.content);
            // The content view is used only if it is a ViewGroup; otherwise lookup falls through
            // to null.
            ViewGroup group = (ViewGroup) (!(content instanceof ViewGroup) ? null : content);
            View childAt;
            if (group != null) {
                childAt = group.getChildAt(0);
            } else {
                childAt = null;
            }
            // With no ViewGroup content or no first child, this throws instead of silently
            // skipping the snackbar.
            if (childAt == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ViewKt.showSnackbar(childAt, R.string.user_cancelled, 0, callback);
        }

        Function3<Boolean, Boolean, String, Unit> pendingCallback = this.activity.getPendingPathCallback();
        if (pendingCallback != null) {
            // The destination passed is the four-character string "null", not a null reference,
            // since the callback's third argument is a String.
            pendingCallback.invoke(noResult, noResult, "null");
        }

        // Clearing the callback right after the call means it fires at most once per operation,
        // even if another callback of this listener runs later.
        this.activity.setPendingPathCallback(null);
        // Reset on every path, including when the snackbar is suppressed, so a later copy or move
        // can start.
        this.activity.setCopyMoveInProgress(false);
    }

    @Override
    public void onResult(boolean isCopy, boolean allSucceeded, boolean noneSucceeded, String destinationPath) {
        Intrinsics.checkParameterIsNotNull(destinationPath, "destinationPath");
        if (isCopy) {
            boolean syncing = this.activity.isSyncing();
            // Default message when nothing was copied; the branches below replace it when at least
            // one item succeeded.
            int messageId = R.string.copying_success_none;
            // In syncing mode the syncing flag is cleared even when a confirmation is pending and
            // no snackbar shows. For example, syncing with noneSucceeded false gives
            // saving_success, and with noneSucceeded true gives copying_success_none.
            if (syncing) {
                this.activity.setSyncing(false);
                if (!this.activity.getConfirmPending()) {
                    if (!noneSucceeded) {
                        messageId = R.string.saving_success;
                    }
                    SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
                    View content = this.activity.findViewById(android.R.id.content);
                    ViewGroup group = (ViewGroup) (!(content instanceof ViewGroup) ? null : content);
                    View childAt;
                    if (group != null) {
                        childAt = group.getChildAt(0);
                    } else {
                        childAt = null;
                    }
                    if (childAt == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ViewKt.showSnackbar(childAt, messageId, 0, callback);
                }
            } else if (!this.activity.getConfirmPending()) {
                // noneSucceeded wins over allSucceeded. For example, all false/none false gives
                // copying_success_partial, all true/none false gives copying_success, and none
                // true gives copying_success_none.
                if (!noneSucceeded) {
                    if (allSucceeded) {
                        messageId = R.string.copying_success;
                    } else {
                        messageId = R.string.copying_success_partial;
                    }
                }
                SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
                View content = this.activity.findViewById(android.R.id.content);
                ViewGroup group = (ViewGroup) (!(content instanceof ViewGroup) ? null : content);
                View childAt;
                if (group != null) {
                    childAt = group.getChildAt(0);
                } else {
                    childAt = null;
                }
                if (childAt == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ViewKt.showSnackbar(childAt, messageId, 0, callback);
            }
        } else if (!this.activity.getConfirmPending()) {
            // Same priority for moves: none true gives moving_success_none regardless of
            // allSucceeded; otherwise allSucceeded picks full or partial success.
            int messageId = noneSucceeded ? R.string.moving_success_none
                    : allSucceeded ? R.string.moving_success : R.string.moving_success_partial;
            SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
            View content = this.activity.findViewById(android.R.id.content);
            ViewGroup group = (ViewGroup) (!(content instanceof ViewGroup) ? null : content);
            View childAt;
            if (group != null) {
                childAt = group.getChildAt(0);
            } else {
                childAt = null;
            }
            if (childAt == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ViewKt.showSnackbar(childAt, messageId, 0, callback);
        }

        Function3<Boolean, Boolean, String, Unit> pendingCallback = this.activity.getPendingPathCallback();
        if (pendingCallback != null) {
            // Unlike onStart and onEnd, the real flags and destination path reach the waiting
            // caller here.
            pendingCallback.invoke(allSucceeded, noneSucceeded, destinationPath);
        }

        this.activity.setPendingPathCallback(null);
        this.activity.setCopyMoveInProgress(false);
    }

    @Override
    public void onEnd() {
        boolean confirmPending = this.activity.getConfirmPending();
        Boolean noResult = false;
        if (!confirmPending && !this.activity.getConfirmPending()) {
            SnackbarNoOpCallback callback = SnackbarNoOpCallback.INSTANCE;
            View content = this.activity.findViewById(android.R.id.content);
            ViewGroup group = (ViewGroup) (!(content instanceof ViewGroup) ? null : content);
            View childAt;
            if (group != null) {
                childAt = group.getChildAt(0);
            } else {
                childAt = null;
            }
            if (childAt == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Reports a failed copy or move; the pending callback below still gets the no-result
            // triple.
            ViewKt.showSnackbar(childAt, R.string.copy_move_failed, 0, callback);
        }

        Function3<Boolean, Boolean, String, Unit> pendingCallback = this.activity.getPendingPathCallback();
        if (pendingCallback != null) {
            pendingCallback.invoke(noResult, noResult, "null");
        }

        this.activity.setPendingPathCallback(null);
        this.activity.setCopyMoveInProgress(false);
    }
}
