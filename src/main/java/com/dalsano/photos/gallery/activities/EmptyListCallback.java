package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

/**
 * Calls the callback with false and a new empty list. Each call gets its own list.
 */
final class EmptyListCallback extends kotlin.e.b.k implements kotlin.e.a.a_2 {
    final kotlin.e.a.c_2 callback;

    EmptyListCallback(kotlin.e.a.c_2 callback) {
        super(0);
        this.callback = callback;
    }

    @Override // kotlin.e.a.a_2
    public Object c() {
        runCallback();
        return kotlin.p.a;
    }

    public final void runCallback() {
        this.callback.a(false, new ArrayList<>());
    }
}
