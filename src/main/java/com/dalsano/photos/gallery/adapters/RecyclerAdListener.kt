/*
 * Adapts the selectable adapter to the SelectionHolder contract, exposing its selected positions
 * and turning long presses into drag or range selection.
 */
package com.dalsano.photos.gallery.adapters

import com.dalsano.photos.gallery.database.SelectionHolder
import timber.log.Timber

class RecyclerAdListener(private val owner: SelectableRecyclerAdapter) : SelectionHolder {

    override fun getSelectedIds(): HashSet<Int> {
        return owner.selectedPositions
    }

    override fun select(position: Int) {
        Timber.d("bigdx %s", "RECYCLER_AD_ADAPTER itemLongClicked - position:" + position)
        // Selection applies when multi-select is allowed, long-click preview is off, or selection
        // mode is already on; otherwise the item is only rebound.
        if (owner.isMultiSelectAllowed || !owner.config.isLongClickPreview || owner.config.isSelectionModeActive) {
            owner.onSelectionModeChanged(true)
            owner.recyclerView.setDragSelectActive(position)
            var dragReset = position
            // A second press selects the inclusive range from the remembered position and then
            // forgets that anchor; for example, an anchor of 3 and a press on 7 select items 3
            // through 7.
            if (owner.lastSelectedPosition != -1) {
                // Select the whole range between the last selected item and this one
                val min = Math.min(owner.lastSelectedPosition, position)
                val max = Math.max(owner.lastSelectedPosition, position)
                for (i in min..max) {
                    owner.toggleItemSelection(true, i)
                }
                dragReset = -1
            }
            owner.lastSelectedPosition = dragReset
            return
        }
        owner.onBindItem(owner.viewHolders[position], position)
    }

    override fun setSelected(isSelected: Boolean, deviceId: Int) {
        owner.toggleItemSelection(isSelected, deviceId)
        // An explicit toggle ends any pending range.
        owner.lastSelectedPosition = -1
    }

    override fun setAllSelected(isSelectedAll: Boolean, deviceId: Int) {
        Timber.d("bigdx %s", "RECYCLER_AD_ADAPTER toggleEmptySelectionAdapter - select:$isSelectedAll position:$deviceId")
        // Each bound holder loses its selection mark, and the counter then shows zero.
        val count = owner.viewHolders.size()
        for (i in 0 until count) {
            val index = owner.viewHolders.keyAt(i)
            owner.viewHolders[index]?.let { owner.onItemSelectionRemoved(it) }
        }
        owner.lastSelectedPosition = -1
        owner.refreshCounterOf(0)
    }

}
