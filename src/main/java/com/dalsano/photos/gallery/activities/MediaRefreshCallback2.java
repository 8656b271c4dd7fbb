/*
 * Boolean callback for MediaActivity. True reloads media through MediaActivity.reloadMediaFor and
 * false does nothing. A null argument fails in the untyped invoke when it is unboxed.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediaRefreshCallback2 extends Lambda implements Function1 {
    final MediaActivity activity;

    MediaRefreshCallback2(MediaActivity mediaActivity) {
        super(1);
        this.activity = mediaActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean refresh) {
        if (refresh) {
            MediaActivity.reloadMediaFor(this.activity);
        }
    }
}
