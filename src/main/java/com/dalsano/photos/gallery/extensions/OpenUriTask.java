/*
 * Opens a URI string with an app that handles ACTION_VIEW for it, or shows a no-app snackbar.
 * Checking resolveActivity first avoids calling startActivity when no handler exists, which would
 * otherwise throw ActivityNotFoundException.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.photos.gallery.R;

import kotlin.jvm.internal.Intrinsics;

final class OpenUriTask implements Runnable {
    final Activity activity;
    final String uri;

    OpenUriTask(Activity activity, String uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            // The snackbar is anchored to the first child of the content frame, and throwNpe ends
            // the call if that child is missing.
            View view = activity.findViewById(android.R.id.content);
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
            View childAt = group != null ? group.getChildAt(0) : null;
            if (childAt == null) {
                Intrinsics.throwNpe();
            }
            ViewKt.showSnackbarRes(childAt, R.string.no_app_found, 0, SnackbarNoOpCallback.INSTANCE);
        }
    }
}
