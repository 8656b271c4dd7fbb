/*
 * Wraps the DirectoryAdapter's reloadDirectories call as a no-argument function, so it can be
 * passed where a callback is expected and run later.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReloadDirectoriesAction extends Lambda implements Function0 {
    final DirectoryAdapter owner;

    ReloadDirectoriesAction(DirectoryAdapter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        reload();
        return Unit.INSTANCE;
    }
    public final void reload() {
        owner.reloadDirectories();
    }
}
