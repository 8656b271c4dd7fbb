/*
 * Handles the result of a copy or move started from ViewPagerActivity. invoke unboxes a success
 * flag, a none-copied flag and the destination path, then passes them to onCopyMoveResult. On
 * success it clears the temp folder path, rescans both the destination and the captured source
 * path, refreshes the activity, broadcasts a media-scanner request for the captured uri and shows
 * a message. On failure it only shows the failure message.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.net.Uri;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class CopyMoveResultCallback2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    final ViewPagerActivity activity;
    final String path;
    final Uri uri;

    CopyMoveResultCallback2(ViewPagerActivity viewPagerActivity, String path, Uri uri) {
        super(3);
        this.activity = viewPagerActivity;
        this.path = path;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object success, Object noneCopied, Object destination) {
        onCopyMoveResult(((Boolean) success).booleanValue(), ((Boolean) noneCopied).booleanValue(), (String) destination);
        return kotlin.Unit.INSTANCE;
    }

    public final void onCopyMoveResult(boolean success, boolean noneCopied, String destination) {
        // A null destination throws here, even when success is false and the destination would not
        // be used.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(destination, "destination");
        int i = 0 >> 2;
        if (success) {
            AppConfig.getConfig(this.activity).setTempFolderPath("");
            AsyncManager.asyncRescanFolderMedia(this.activity, kotlin.collections.CollectionsKt.listOf(new String[]{destination, this.path}));
            DialogHelper.scanPath(this.activity, destination);
            ViewPagerActivity.refreshAfterCopy(this.activity);
            AppConfig.getBroadcastManager(this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", this.uri));
            ViewPagerActivity viewPagerActivity = this.activity;
            int messageId = R.string.saving_success;
            // For example, (true, true, dest) still takes the success path but shows
            // copying_success_none instead of saving_success.
            if (noneCopied) {
                messageId = R.string.copying_success_none;
            }
            ViewPagerActivity.showMessage(viewPagerActivity, messageId, false, 2, null);
            return;
        }
        ViewPagerActivity.showMessage(this.activity, R.string.copy_move_failed, false, 2, null);
    }
}
