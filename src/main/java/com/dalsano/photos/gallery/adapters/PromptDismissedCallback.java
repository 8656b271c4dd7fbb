/*
 * One-argument callback that dismisses the given BlurBack whenever it is invoked. The boolean
 * argument is unboxed but ignored, so true and false act alike.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.views.blur.BlurBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PromptDismissedCallback extends Lambda implements Function1 {
    final BlurBack prompt;

    PromptDismissedCallback(BlurBack blurBack) {
        super(1);
        this.prompt = blurBack;
    }

    @Override
    public Object invoke(Object p1) {
        onPromptDismissed(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPromptDismissed(boolean ignored) {
        prompt.dismiss();
    }
}
