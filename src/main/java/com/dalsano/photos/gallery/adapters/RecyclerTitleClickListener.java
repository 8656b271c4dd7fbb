package com.dalsano.photos.gallery.adapters;

import android.view.View;

/**
 * Tapping the selection counter selects every item, or ends the selection when all are selected.
 */
final class RecyclerTitleClickListener implements View.OnClickListener {
    private final SelectableRecyclerAdapter adapter;

    RecyclerTitleClickListener(SelectableRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.isSelectedCount(adapter.getSelectedPositions().size())) {
            adapter.finishActionMode();
        } else {
            adapter.selectAll();
        }
    }
}
