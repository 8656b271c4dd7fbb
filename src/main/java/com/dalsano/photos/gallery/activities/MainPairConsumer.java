/*
 * Callback that takes the built drawer and account header as a pair and stores both on
 * MainActivity. It then wires item clicks to DrawerItemClickListener2 and restores the selected
 * item.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainPairConsumer extends Lambda implements Function1 {
    final MainActivity activity;

    MainPairConsumer(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object o) {
        handlePair((Pair) o);
        return Unit.INSTANCE;
    }

    public final void handlePair(Pair<? extends com.mikepenz.materialdrawer.Drawer, ? extends com.mikepenz.materialdrawer.AccountHeader> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "it");
        MainActivity.setDrawerResult(this.activity, pair.getFirst());
        MainActivity.setHeaderResult(this.activity, pair.getSecond());
        // The drawer has to be stored first, because this line and the next read it back through
        // getDrawerResult.
        MainActivity.getDrawerResult(this.activity).setOnDrawerItemClickListener(new DrawerItemClickListener2(this));
        // false keeps the click listener from firing for this programmatic selection.
        MainActivity.getDrawerResult(this.activity).setSelection((long) MainActivity.getDrawerItem(this.activity), false);
    }
}
