package com.dalsano.photos.gallery.activities;

final class DrawerItemsCallback extends kotlin.e.b.k implements kotlin.e.a.b_2 {
    final MainActivity activity;

    DrawerItemsCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object o) {
        onDrawerItems((kotlin.j) o);
        return kotlin.p.a;
    }

    public final void onDrawerItems(kotlin.j<? extends d.d.c.k, ? extends d.d.c.a_2> it) {
        kotlin.e.b.j.b(it, "it");
        // Both results are stored before the click listener is attached, because the listener is
        // set on the stored drawer result.
        MainActivity.setDrawerResult(activity, it.c());
        MainActivity.setHeaderResult(activity, it.d());
        MainActivity.getDrawerResult(activity).a(new DrawerItemClickListener(this));
    }
}
