/*
 * Completion callback for a media-adapter operation. It clears the last destination, removes the
 * handled items from the adapter unless skipTrash is set, then ends action mode and finishes the
 * hosting activity.
 */
package com.dalsano.photos.gallery.adapters;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FinishCopyCallback extends Lambda implements Function3 {
    final MediaAdapter fragment;
    final boolean skipTrash;
    final ArrayList items;

    FinishCopyCallback(MediaAdapter fragment, boolean skipTrash, ArrayList items) {
        super(3);
        this.fragment = fragment;
        this.skipTrash = skipTrash;
        this.items = items;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        onCopyFinished(((Boolean) p1).booleanValue(), ((Boolean) p2).booleanValue(), (String) p3);
        return Unit.INSTANCE;
    }

    public final void onCopyFinished(boolean success, boolean ignored, String destination) {
        fragment.getConfig().setLastDestination("");
        // With skipTrash true, the adapter's list is left as it is.
        if (!skipTrash) {
            fragment.getItems().removeAll(items);
            fragment.updateItems();
        }
        fragment.finishActionMode();
        // The activity is finished whatever the success flag says.
        fragment.getActivity().finish();
    }
}
