/*
 * Completion callback that CreateNoMediaFileTask hands to the media scan. It reads that task's
 * onDone field and calls it, so the .nomedia flow finishes only when the scan reports back.
 */
package com.dalsano.photos.gallery.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoMediaCallbackAction extends Lambda<Unit> implements Function0<Unit> {
    final CreateNoMediaFileTask parent;

    NoMediaCallbackAction(CreateNoMediaFileTask parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        parent.onDone.invoke();
    }
}
