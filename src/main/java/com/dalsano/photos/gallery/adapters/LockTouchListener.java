/*
 * Touch listener for the media adapter that acts only while the preview popup is showing. During
 * the press it marks the callback busy, makes the popup non-cancelable and stops the parent from
 * intercepting touches. On ACTION_UP (1) or ACTION_CANCEL (3) it releases the parent and the busy
 * flag, then dismisses the popup with its result.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.dalsano.photos.gallery.dialogs.PreviewPopup;
import com.dalsano.photos.gallery.database.ActionCallback;

final class LockTouchListener implements View.OnTouchListener {
    final MediaAdapter fragment;
    final PreviewPopup lock;

    LockTouchListener(MediaAdapter fragment, PreviewPopup previewPopup) {
        this.fragment = fragment;
        this.lock = previewPopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!lock.isShowing()) {
            return false;
        }
        ActionCallback actionCallback = fragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.setBusy(true);
        }
        // Set on every event while the popup shows, so back presses or outside taps cannot close
        // it during the press. The popup is closed through dismissWithResult instead.
        lock.getPopup().setCancelable(false);
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int actionMasked = motionEvent.getActionMasked();
        // Down and move events return false, so they are not consumed here.
        if (actionMasked != 1 && actionMasked != 3) {
            return false;
        }
        view.getParent().requestDisallowInterceptTouchEvent(false);
        ActionCallback actionCallback2 = fragment.getActionCallback();
        if (actionCallback2 != null) {
            actionCallback2.setBusy(false);
        }
        lock.dismissWithResult();
        return true;
    }
}
