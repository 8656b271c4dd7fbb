/*
 * Share button handler for PhotoVideoActivity. When the activity has a URI and the bottom action
 * bar is fully opaque, it passes the URI as a string to DialogHelper.shareUri. When there is no
 * URI or the bar is faded, the tap is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

final class PhotoVideoShareClickListener implements View.OnClickListener {
    final PhotoVideoActivity activity;

    PhotoVideoShareClickListener(PhotoVideoActivity photoVideoActivity) {
        this.activity = photoVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Checking the URI first skips the bar lookup when there is nothing to share.
        if (PhotoVideoActivity.getUri(this.activity) != null) {
            ConstraintLayout bottom_actions = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            Intrinsics.checkExpressionValueIsNotNull(bottom_actions, "bottom_actions");
            // only share while the bottom actions are fully shown
            if (bottom_actions.getAlpha() == 1.0f) {
                // The URI is read again after the alpha check; if it has become null in between, a
                // NullPointerException is thrown instead of sharing.
                Uri uri = PhotoVideoActivity.getUri(this.activity);
                if (uri != null) {
                    String uriString = uri.toString();
                    Intrinsics.checkExpressionValueIsNotNull(uriString, "mUri!!.toString()");
                    DialogHelper.shareUri(this.activity, uriString);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
