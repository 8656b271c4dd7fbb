/*
 * Touch listener for the albums adapter that acts only while the preview popup is showing. During
 * the press it marks the action callback busy and stops the parent from intercepting touches. On
 * release or cancel it undoes both and dismisses the popup with its result.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.dalsano.photos.gallery.dialogs.PreviewPopup;
import com.dalsano.photos.gallery.database.ActionCallback;

final class DirLockTouchListener implements View.OnTouchListener {
    final AlbumsAdapter dirFragment;
    final PreviewPopup lock;

    DirLockTouchListener(AlbumsAdapter dirAdapter, PreviewPopup previewPopup) {
        this.dirFragment = dirAdapter;
        this.lock = previewPopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With the popup hidden, returning false leaves the touch to other handlers untouched.
        if (!lock.isShowing()) {
            return false;
        }
        ActionCallback actionCallback = dirFragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.setBusy(true);
        }
        // Stops ancestor views from taking over the gesture, such as a scroll, while the finger
        // stays down.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int actionMasked = motionEvent.getActionMasked();
        // 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL. Any other action returns false,
        // after marking the callback busy.
        if (actionMasked != 1 && actionMasked != 3) {
            return false;
        }
        view.getParent().requestDisallowInterceptTouchEvent(false);
        ActionCallback actionCallback2 = dirFragment.getActionCallback();
        if (actionCallback2 != null) {
            actionCallback2.setBusy(false);
        }
        lock.dismissWithResult();
        // Returning true consumes the final event once the popup has been dismissed.
        return true;
    }
}
