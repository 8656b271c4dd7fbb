/*
 * Zero-argument Kotlin function object that, when invoked, passes its captured media list to the
 * fragment's scroller-content update and returns Unit.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AllPhotosLoader extends Lambda implements Function0 {
    final AllPhotosFragment2 owner;
    final ArrayList items;

    AllPhotosLoader(AllPhotosFragment2 fragment, ArrayList media) {
        // Arity 0 tells the Kotlin lambda base class that this function takes no arguments.
        super(0);
        this.owner = fragment;
        this.items = media;
    }

    @Override
    public Object invoke() { this.applyItems(); return Unit.INSTANCE; }

    public final void applyItems() {
        AllPhotosFragment2.updateScrollerContent(this.owner, this.items);
    }
}
