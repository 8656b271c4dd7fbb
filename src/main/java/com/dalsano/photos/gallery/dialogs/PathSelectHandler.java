/*
 * One-argument Kotlin callback for the rename dialog that passes a chosen path to the dialog's
 * callback and then dismisses the dialog. A non-String argument fails the cast in invoke, and a
 * null fails the parameter check.
 */
package com.dalsano.photos.gallery.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PathSelectHandler extends Lambda implements Function1 {
    final RenameItemDialog host;

    PathSelectHandler(final RenameItemDialog host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object path) {
        this.onPathSelected((String) path);
        return Unit.INSTANCE;
    }

    public final void onPathSelected(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.host.getCallback().invoke(it);
        this.host.getDialog().dismiss();
    }
}
