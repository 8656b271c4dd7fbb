/*
 * Handles a storage permission result for MediaActivity. When the permission is granted, it picks
 * a toolbar title from the current path, then loads media and updates the layout manager. When it
 * is denied, it shows a no-storage-permissions snackbar and finishes the activity.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediaTitleCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    final MediaActivity activity;

    MediaTitleCallback(MediaActivity mediaActivity) {
        super(1);
        this.activity = mediaActivity;
    }

    @Override
    public Unit invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean granted) {
        String str;
        if (granted) {
            // Special paths are matched exactly first. favorites, recycle_bin and the otg root
            // each map to a string resource, so "otg:/" itself never reaches the prefix branch
            // below.
            if (Intrinsics.areEqual((Object) MediaActivity.getCurrentPath(this.activity), (Object) "favorites")) {
                str = this.activity.getString(R.string.favorites);
            } else if (Intrinsics.areEqual((Object) MediaActivity.getCurrentPath(this.activity), (Object) "recycle_bin")) {
                str = this.activity.getString(R.string.recycle_bin);
            } else if (Intrinsics.areEqual((Object) MediaActivity.getCurrentPath(this.activity), (Object) "otg:/")) {
                str = this.activity.getString(R.string.otg);
            } else if (kotlin.text.StringsKt.startsWith(MediaActivity.getCurrentPath(this.activity), "otg:/", false)) {
                // Deeper otg paths use their last segment. Trailing slashes are trimmed, then the
                // text after the final '/' is taken, falling back to the whole trimmed path. For
                // example, "otg:/DCIM/Camera/" becomes "otg:/DCIM/Camera" and then "Camera".
                str = kotlin.text.StringsKt.substringAfterLast(kotlin.text.StringsKt.trimEnd(MediaActivity.getCurrentPath(this.activity), new char[]{'/'}), '/', kotlin.text.StringsKt.trimEnd(MediaActivity.getCurrentPath(this.activity), new char[]{'/'}));
            } else {
                MediaActivity mediaActivity = this.activity;
                str = AppConfig.getFolderName(mediaActivity, MediaActivity.getCurrentPath(mediaActivity));
            }
            Toolbar myToolbar = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
            // When isShowAll is true, the all-folders title replaces the path-derived one,
            // although that one has already been computed.
            myToolbar.setTitle(MediaActivity.isShowAll(this.activity) ? this.activity.getResources().getString(R.string.all_folders) : str);
            MediaActivity.loadMedia(this.activity);
            MediaActivity.updateLayoutManagerFor(this.activity);
            return;
        }
        MediaActivity mediaActivity2 = this.activity;
        SnackbarNoOpCallback snackbarNoOpCallback = SnackbarNoOpCallback.INSTANCE;
        View snackView = mediaActivity2.findViewById(android.R.id.content);
        // The snackbar needs the content view to be a ViewGroup with a first child. Otherwise a
        // NullPointerException is thrown and finish() is never reached.
        ViewGroup viewGroup = !(snackView instanceof ViewGroup) ? null : (ViewGroup) snackView;
        View childAt = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (childAt != null) {
            ViewKt.showSnackbarRes(childAt, R.string.no_storage_permissions, 0, snackbarNoOpCallback);
            this.activity.finish();
            return;
        }
        throw new NullPointerException();
    }
}
