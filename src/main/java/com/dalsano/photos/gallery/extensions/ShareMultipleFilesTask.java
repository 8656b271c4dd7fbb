/*
 * Shares one or more files through the system chooser. With exactly one path it defers to
 * DialogHelper.shareSingleFile. Otherwise it turns each path into a shareable URI, picks a MIME
 * type and sends an ACTION_SEND_MULTIPLE intent that grants read access. When no app can receive
 * the intent, when the Binder payload is too large, or on any other runtime error, it shows a
 * snackbar on the activity's root layout.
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

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class ShareMultipleFilesTask implements Runnable {
    final Activity activity;
    final ArrayList paths;
    final String folderPath;

    ShareMultipleFilesTask(Activity activity, ArrayList paths, String folderPath) {
        this.activity = activity;
        this.paths = paths;
        this.folderPath = folderPath;
    }

    @Override
    public final void run() {
        // An empty list is not caught here and goes down the multiple-file branch.
        if(this.paths.size() == 1) {
            DialogHelper.shareSingleFile(this.activity, (String) CollectionsKt.first(this.paths), this.folderPath);
        }
        else {
            ArrayList<String> uriPaths = new ArrayList<>();
            // The capacity is the size of paths, because collectionSizeOrDefault returns the size
            // for any Collection.
            ArrayList<Uri> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.paths, 10));
            for(String path : (Iterable<String>) this.paths) {
                Uri uri = DialogHelper.getShareUri(this.activity, path, this.folderPath);
                if(uri != null) {
                    uriPaths.add(uri.getPath());
                    uris.add(uri);
                }
                else {
                    // One path without a URI abandons the whole share before any intent is built.
                    return;
                }
            }

            // The type is first computed from the paths of the URIs collected above.
            String mimeType = MimeTypes.getMimeType(uriPaths);
            // Fall back to the original paths when the URIs give no specific type
            if(mimeType.length() == 0 || mimeType.equals("*/*")) {
                mimeType = MimeTypes.getMimeType(this.paths);
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
            shareIntent.setType(mimeType);
            // Grants read permission on every URI in the stream list.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            try {
                if(shareIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.share_via)));
                }
                else {
                    View content = this.activity.findViewById(android.R.id.content);
                    // Child 0 of the content frame is the activity's own root layout; if the
                    // content view is not a ViewGroup, null is passed on.
                    ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
                    View rootView = group != null ? group.getChildAt(0) : null;
                    ViewKt.showSnackbarRes(rootView, R.string.no_app_found, 0, SnackbarNoOpCallback.INSTANCE);
                }
            }
            catch(RuntimeException e) {
                // Every caught exception is logged to Crashlytics before the user sees any
                // message.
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
                    // Any other failure shows the exception's toString() text directly.
                    ViewKt.showSnackbar(rootView, e.toString(), 0, SnackbarEmptyCallback.INSTANCE);
                }
            }
        }
    }
}
