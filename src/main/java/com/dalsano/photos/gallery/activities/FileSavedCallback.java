/*
 * Zero-argument callback run after an edit is saved. It marks the EditActivity's result as
 * RESULT_OK with the intent it was started with, shows a saved toast, and finishes the activity.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class FileSavedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final EditActivity activity;

    FileSavedCallback(EditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        onFileSaved();
        return kotlin.Unit.INSTANCE;
    }

    public final void onFileSaved() {
        // The result is set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        DialogHelper.toast(activity, R.string.file_saved);
        activity.finish();
    }
}
