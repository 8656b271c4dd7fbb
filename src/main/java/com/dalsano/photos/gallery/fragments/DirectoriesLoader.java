/*
 * Zero-argument function object that, when invoked, shows its captured directory list through the
 * hidden-folders fragment and returns Unit.
 */
package com.dalsano.photos.gallery.fragments;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DirectoriesLoader extends Lambda implements Function0 {
    final HiddenFoldersFragment owner;
    /**
     * Directory list fixed at construction; invoking again shows the same list.
     */
    final ArrayList items;

    DirectoriesLoader(HiddenFoldersFragment fragment, ArrayList directories) {
        super(0);
        this.owner = fragment;
        this.items = directories;
    }

    @Override
    public Object invoke() { this.applyItems(); return Unit.INSTANCE; }

    public final void applyItems() {
        HiddenFoldersFragment.showDirectories(this.owner, this.items);
    }
}
