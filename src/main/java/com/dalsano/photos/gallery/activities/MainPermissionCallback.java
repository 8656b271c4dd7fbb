/*
 * Handles the storage permission result for MainActivity. When permission is granted, it calls
 * checkMediaUpdate and then opens either the picker or the gallery. When it is denied, it shows a
 * toast and finishes the activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainPermissionCallback extends Lambda implements Function1 {

    MainPermissionCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final MainActivity activity;

    @Override
    public Object invoke(Object obj) {
        handlePermissionResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void handlePermissionResult(boolean granted) {
        if (granted) {
            // Storage is indexed, also after a late grant that skipped the first run's index; the tabs reload on data_changed.
            activity.checkMediaUpdate();
            // Pick mode and the add-media action both lead to the picker; every other launch loads
            // the gallery.
            if (activity.isPickMode() || activity.isActionAddMedia()) {
                MainActivity.showPicker(activity);
            } else {
                MainActivity.loadGallery(activity);
            }
        } else {
            DialogHelper.toast(activity, R.string.no_storage_permissions);
            // The activity closes right after the toast, so nothing runs without the permission.
            activity.finish();
        }
    }
}
