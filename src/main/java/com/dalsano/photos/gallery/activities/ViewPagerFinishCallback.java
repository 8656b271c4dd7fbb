package com.dalsano.photos.gallery.activities;

final class ViewPagerFinishCallback extends kotlin.e.b.k implements kotlin.e.a.a_2 {
    final RotateImageRunnable holder;

    ViewPagerFinishCallback(RotateImageRunnable holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Object c() {
        finishActivity();
        return kotlin.p.a;
    }

    public final void finishActivity() {
        // Forwards to the callback held by the holder's owner; nothing else happens here.
        this.holder.owner.callback.c();
    }
}
