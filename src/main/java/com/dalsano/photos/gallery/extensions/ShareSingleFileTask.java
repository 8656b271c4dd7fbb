/*
 * Shares a single file through the system chooser with ACTION_SEND. The path is turned into a
 * shareable URI, and AppConfig.getUriMimeType sets the MIME type from both the file name and the
 * URI. The receiving app is granted read access. A missing receiver, an oversized transaction and
 * any other runtime error each show a different snackbar on the activity's root layout.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.TransactionTooLargeException;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;

final class ShareSingleFileTask implements Runnable {
    final Activity activity;
    final String fileName;
    final String folderPath;

    ShareSingleFileTask(Activity activity, String fileName, String folderPath) {
        this.activity = activity;
        this.fileName = fileName;
        this.folderPath = folderPath;
    }

    @Override
    public final void run() {
        Uri uri = DialogHelper.getShareUri(this.activity, this.fileName, this.folderPath);
        // Without a URI the method returns quietly and nothing is shared.
        if(uri != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(AppConfig.getUriMimeType(this.activity, this.fileName, uri));
            // Lets the receiving app read the shared URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // resolveActivity checks that at least one app accepts the intent before the
                // chooser is opened.
                if(intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_via)));
                }
                else {
                    View content = this.activity.findViewById(android.R.id.content);
                    // The root is child 0 of the content frame, or null when that frame is not a
                    // ViewGroup.
                    ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
                    View rootView = group != null ? group.getChildAt(0) : null;
                    ViewKt.showSnackbarRes(rootView, R.string.no_app_found, 0, SnackbarNoOpCallback.INSTANCE);
                }
            }
            catch(RuntimeException e) {
                Crashlytics.logException(e);
                if((e.getCause() instanceof TransactionTooLargeException)) {
                    View content = this.activity.findViewById(android.R.id.content);
                    ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
                    View rootView = group != null ? group.getChildAt(0) : null;
                    ViewKt.showSnackbarRes(rootView, R.string.maximum_share_reached, 0, SnackbarNoOpCallback.INSTANCE);
                }
                else {
                    View content = this.activity.findViewById(android.R.id.content);
                    ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
                    View rootView = group != null ? group.getChildAt(0) : null;
                    ViewKt.showSnackbar(rootView, e.toString(), 0, SnackbarEmptyCallback.INSTANCE);
                }
            }
        }
    }
}
