/*
 * Two-argument Kotlin click callback for the rename dialog's media list. Clicking a Medium passes
 * its path to the dialog's callback and then dismisses the dialog.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MediumClickHandler extends Lambda implements Function2 {
    final RenameItemDialog host;

    MediumClickHandler(final RenameItemDialog host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object any, Object view) {
        this.onMediumClick(any, (View) view);
        return Unit.INSTANCE;
    }

    public final void onMediumClick(Object any, View view) {
        Intrinsics.checkParameterIsNotNull(any, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Items of any other type are ignored, which leaves the dialog open.
        if (any instanceof Medium) {
            this.host.getCallback().invoke(((Medium) any).getPath());
            this.host.getDialog().dismiss();
        }

    }
}
