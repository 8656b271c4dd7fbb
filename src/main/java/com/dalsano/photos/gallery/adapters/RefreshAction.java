/*
 * Asks the DirectoryAdapter's listener to refresh when invoked as a no-argument function, and does
 * nothing if no listener is set. The listener is read at call time, so one set after this object
 * was created is still used.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.database.DirectoryFetchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshAction extends Lambda implements Function0 {
    final DirectoryAdapter owner;

    RefreshAction(DirectoryAdapter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        DirectoryFetchListener listener = owner.getListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
