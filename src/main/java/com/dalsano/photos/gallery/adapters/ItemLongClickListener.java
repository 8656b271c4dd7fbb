/*
 * Long-click listener for a SelectableRecyclerAdapter row. When selectOnLongClick is set, it asks
 * the holder to start selection; otherwise it treats the long press as an ordinary click on the
 * stored item.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class ItemLongClickListener implements View.OnLongClickListener {
    final SelectableRecyclerAdapter.AdapterViewHolder holder;
    final Function2 callback;
    final boolean multiSelect;
    final Object item;
    final boolean selectOnLongClick;

    ItemLongClickListener(SelectableRecyclerAdapter.AdapterViewHolder holder, Function2 callback, boolean multiSelect, Object item, boolean selectOnLongClick) {
        this.holder = holder;
        this.callback = callback;
        this.multiSelect = multiSelect;
        this.item = item;
        this.selectOnLongClick = selectOnLongClick;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.selectOnLongClick) {
            // In this branch the stored item is not passed on; only the flag true reaches the
            // holder.
            this.holder.viewLongClicked(true);
        } else {
            SelectableRecyclerAdapter.AdapterViewHolder holder = this.holder;
            Object item = this.item;
            view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            holder.viewClicked(item, view);
        }
        // Returning true consumes the long press in both branches, so Android does not also fire
        // the ordinary click listener afterwards.
        return true;
    }
}
