/*
 * Zero-argument Kotlin action that asks the security dialog to refresh itself when invoked. It
 * keeps no state besides that dialog and returns Unit.
 */
package com.dalsano.photos.gallery.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetLockAction extends Lambda implements Function0 {
    final SecurityDialog host;

    ResetLockAction(final SecurityDialog host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        this.refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        this.host.refresh();
    }
}
