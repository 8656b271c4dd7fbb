/*
 * A single shared, stateless one-argument Kotlin function object for callers that need a Snackbar
 * callback. It ignores the snackbar, and invoke always returns Unit.
 */
package com.dalsano.photos.gallery.extensions;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SnackbarDismissNoOp extends Lambda<Unit> implements Function1<Snackbar, Unit> {
    public static final SnackbarDismissNoOp INSTANCE = new SnackbarDismissNoOp();

    public SnackbarDismissNoOp() {
        // 1 is the function's arity.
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
