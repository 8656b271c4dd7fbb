package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the album screen's purchase dialog: the unlock button opens the pro app's store page.
 * Nothing is unlocked here.
 */
final class PurchaseCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final MediaActivity activity;

    PurchaseCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean unlock) {
        if (unlock) {
            DialogHelper.openUrl(this.activity, "market://details?id=com.dalsano.photos.gallery.pro");
        }
        return Unit.INSTANCE;
    }
}
