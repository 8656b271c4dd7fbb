package com.dalsano.photos.gallery.activities;

final class MediaVisibilityCallback extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    final MediaActivity activity;

    MediaVisibilityCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object o) {
        onToggle(((Boolean) o).booleanValue());
        return kotlin.p.a;
    }

    public final void onToggle(boolean visible) {
        // Only a true value reloads the media; false leaves the list as it is.
        if (visible){
            MediaActivity.reloadMediaFor(activity);
        }
    }
}
