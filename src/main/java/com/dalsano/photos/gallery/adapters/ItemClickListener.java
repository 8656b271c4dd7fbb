/*
 * Click listener for a SelectableRecyclerAdapter row that passes the stored item and the holder's
 * itemView to viewClicked.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickListener implements View.OnClickListener {
    final SelectableRecyclerAdapter.AdapterViewHolder holder;
    final Function2 callback;
    final boolean multiSelect;
    final Object item;
    final boolean selectOnLongClick;

    ItemClickListener(SelectableRecyclerAdapter.AdapterViewHolder holder, Function2 callback, boolean multiSelect, Object item, boolean selectOnLongClick) {
        this.holder = holder;
        this.callback = callback;
        this.multiSelect = multiSelect;
        this.item = item;
        this.selectOnLongClick = selectOnLongClick;
    }

    @Override
    public final void onClick(View view) {
        SelectableRecyclerAdapter.AdapterViewHolder holder = this.holder;
        Object item = this.item;
        // The clicked view is replaced by the holder's root itemView, so viewClicked always gets
        // the whole row even when this listener is attached to a child view.
        view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        holder.viewClicked(item, view);
    }
}
