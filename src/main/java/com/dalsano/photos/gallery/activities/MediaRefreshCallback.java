package com.dalsano.photos.gallery.activities;

final class MediaRefreshCallback extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    final MediaActivity activity;

    MediaRefreshCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object o) {
        onRefresh(((Boolean) o).booleanValue());
        return kotlin.p.a;
    }

    public final void onRefresh(boolean refresh) {
        // A false value leaves the media as loaded; only true reloads them.
        if (refresh){
            MediaActivity.reloadMediaFor(activity);
        }
    }
}
