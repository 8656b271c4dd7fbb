/*
 * A stateless, do-nothing Snackbar callback exposed through a single INSTANCE. It uses the raw
 * Function1 type, so invoke takes any Object.
 */
package com.dalsano.photos.gallery.extensions;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnackbarEmptyCallback extends Lambda implements Function1 {
    public static final SnackbarEmptyCallback INSTANCE = new SnackbarEmptyCallback();

    public SnackbarEmptyCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object snackbar) {
        // The cast throws a ClassCastException for an argument that is not a Snackbar, even though
        // accept ignores it.
        this.accept((Snackbar) snackbar);
        return Unit.INSTANCE;
    }

    // Intentionally does nothing with the snackbar.
    public final void accept(Snackbar snackbar) {
    }
}
