/*
 * Zero-argument Kotlin callback that passes its captured item list to
 * AllPhotosFragment.updateScrollerHeight for the captured fragment and returns Unit.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AllPhotosListUpdateAction extends Lambda<Unit> implements Function0<Unit> {

    final AllPhotosFragment fragment;
    final ArrayList items;

    AllPhotosListUpdateAction( AllPhotosFragment fragment, ArrayList items) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public Unit invoke() {
        updateItems();
        return Unit.INSTANCE;
    }

    public final void updateItems() {
        AllPhotosFragment.updateScrollerHeight(fragment, this.items);
    }
}
