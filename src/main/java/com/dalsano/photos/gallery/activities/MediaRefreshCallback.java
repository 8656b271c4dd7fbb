/*
 * One-argument callback taking a boxed Boolean: true reloads the MediaActivity's media, and false
 * does nothing.
 */
package com.dalsano.photos.gallery.activities;

final class MediaRefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MediaActivity activity;

    MediaRefreshCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument would throw a NullPointerException when unboxed.
        onRefresh(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onRefresh(boolean refresh) {
        if (refresh){
            MediaActivity.reloadMediaFor(activity);
        }
    }
}
