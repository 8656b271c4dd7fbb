/*
 * Holds the activity, medium, rotation and completion callback for one image rotation. When
 * invoked with a target directory path, it starts a new thread that runs RotateImageRunnable,
 * which reads these fields, so the rotation work runs off the calling thread.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RotateImageCallback extends Lambda implements Function1 {
    final BaseActivity activity;
    final Medium medium;
    final Function0 onComplete;
    final int rotation;

    RotateImageCallback(BaseActivity baseActivity, Medium medium2, int i, Function0 callback) {
        super(1);
        this.activity = baseActivity;
        this.medium = medium2;
        this.rotation = i;
        this.onComplete = callback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        new Thread(new RotateImageRunnable(this, it)).start();
    }
}
