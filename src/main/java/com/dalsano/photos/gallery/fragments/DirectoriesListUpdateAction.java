/*
 * Zero-argument Kotlin callback that hands its captured item list to
 * FoldersFragment.updateScrollerContent for the owning fragment and returns Unit.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DirectoriesListUpdateAction extends Lambda<Unit> implements Function0<Unit> {

    final FoldersFragment owner;
    final ArrayList items;

    DirectoriesListUpdateAction(FoldersFragment owner, ArrayList items) {
        // Arity 0 matches Function0, as invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public Unit invoke() {
        updateItems();
        return Unit.INSTANCE;
    }

    public final void updateItems() {
        FoldersFragment.updateScrollerContent(owner, this.items);
    }
}
