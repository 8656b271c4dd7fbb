/*
 * Callback that unboxes a boolean and passes it to the media adapter's setShowHidden. The
 * adapter's hidden-item setting follows whatever value the caller supplies.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToggleHiddenHandler extends Lambda implements Function1 {
    final MediaAdapter fragment;

    ToggleHiddenHandler(MediaAdapter fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        applyVisibility(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void applyVisibility(boolean showHidden) {
        fragment.setShowHidden(showHidden);
    }
}
