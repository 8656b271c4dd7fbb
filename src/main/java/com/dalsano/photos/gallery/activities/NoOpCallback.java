package com.dalsano.photos.gallery.activities;

final class NoOpCallback extends kotlin.e.b.k implements kotlin.e.a.a_2 {
    /**
     * One shared instance; calling it has no effect, for callers that need a callback.
     */
    public static final NoOpCallback INSTANCE;

    NoOpCallback() {
        super(0);
    }

    @Override
    public Object c() {
        doNothing();
        return kotlin.p.a;
    }

    public final void doNothing() {
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
