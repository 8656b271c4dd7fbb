/*
 * One-argument callback taking a boxed Boolean: when it is true the MediaActivity's media are
 * reloaded, otherwise nothing happens.
 */
package com.dalsano.photos.gallery.activities;

final class MediaVisibilityCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MediaActivity activity;

    MediaVisibilityCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing here means a null argument throws a NullPointerException.
        onToggle(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onToggle(boolean visible) {
        if (visible){
            MediaActivity.reloadMediaFor(activity);
        }
    }
}
