/*
 * Adapts a two-argument callback to a no-argument Function0. Each invoke passes false and a newly
 * created empty ArrayList, so no two calls share a list.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

final class EmptyListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function2 callback;

    EmptyListCallback(kotlin.jvm.functions.Function2 callback) {
        super(0);
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        runCallback();
        return kotlin.Unit.INSTANCE;
    }

    public final void runCallback() {
        this.callback.invoke(false, new ArrayList<>());
    }
}
