/*
 * A single shared, do-nothing function object for Snackbar callbacks. invoke forwards to accept,
 * which ignores its argument, and then returns Unit.
 */
package com.dalsano.photos.gallery.extensions;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnackbarNoOpCallback extends Lambda<Unit> implements Function1<Snackbar, Unit> {
    public static final SnackbarNoOpCallback INSTANCE = new SnackbarNoOpCallback();

    public SnackbarNoOpCallback() {
        // Passes an arity of 1 to the Kotlin Lambda base class.
        super(1);
    }

    @Override
    public Unit invoke(Snackbar snackbar) {
        this.accept(snackbar);
        return Unit.INSTANCE;
    }

    // Intentionally does nothing with the snackbar.
    public final void accept(Snackbar snackbar) {
    }
}
