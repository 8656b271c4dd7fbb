/*
 * Callback that receives the built drawer and account header as a pair. It stores both on the
 * MainActivity, then installs a DrawerItemClickListener on the stored drawer.
 */
package com.dalsano.photos.gallery.activities;

final class DrawerItemsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MainActivity activity;

    DrawerItemsCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onDrawerItems((kotlin.Pair) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void onDrawerItems(kotlin.Pair<? extends com.mikepenz.materialdrawer.Drawer, ? extends com.mikepenz.materialdrawer.AccountHeader> it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        MainActivity.setDrawerResult(activity, it.getFirst());
        MainActivity.setHeaderResult(activity, it.getSecond());
        // The drawer is read back after it is stored, so the listener goes on the same instance
        // just saved.
        MainActivity.getDrawerResult(activity).setOnDrawerItemClickListener(new DrawerItemClickListener(this));
    }
}
