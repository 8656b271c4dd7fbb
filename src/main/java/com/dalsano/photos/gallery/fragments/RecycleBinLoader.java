/*
 * Zero-argument function object that, when invoked, sets its captured list as the recycle bin
 * fragment's current media and returns Unit.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecycleBinLoader extends Lambda implements Function0 {
    final RecycleBinFragment activity;
    /**
     * List fixed at construction; repeated calls set the same list.
     */
    final ArrayList items;

    RecycleBinLoader(RecycleBinFragment fragment, ArrayList media) {
        super(0);
        this.activity = fragment;
        this.items = media;
    }

    @Override
    public Object invoke() { this.applyItems(); return Unit.INSTANCE; }

    public final void applyItems() { RecycleBinFragment.setCurrentMedia(this.activity, this.items); }
}
