/*
 * Callback that receives the drawer and account header built for MainActivity as a pair. It stores
 * the first as the drawer result and the second as the header result. Unlike MainPairConsumer, it
 * attaches no click listener and sets no selection.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainFragmentPairConsumer extends Lambda implements Function1 {
    final MainActivity activity;

    MainFragmentPairConsumer(MainActivity mainActivity) {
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
    }
}
