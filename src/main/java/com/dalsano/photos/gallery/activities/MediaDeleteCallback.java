/*
 * A one-argument callback that runs once deletion has been confirmed. It passes the captured
 * items, the confirmation flag, the activity's ad listener and a MoveDestinationLambda wrapping
 * itself to DialogHelper.deleteMedia.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.DialogHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediaDeleteCallback extends Lambda implements Function1 {
    final MediaActivity activity;
    final ArrayList items;

    MediaDeleteCallback(MediaActivity mediaActivity, ArrayList list) {
        super(1);
        this.activity = mediaActivity;
        this.items = list;
    }

    @Override
    public Object invoke(Object o) {
        this.onConfirm(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onConfirm(boolean canDelete) {
        MediaActivity mediaActivity = this.activity;
        // The flag is forwarded unchanged, so deleteMedia decides what a false value means.
        DialogHelper.deleteMedia(mediaActivity, this.items, canDelete, mediaActivity.getAdListener(), new MoveDestinationLambda(this));
    }
}
