/*
 * Handles a tap on an item in the editor's filter strip. It applies the chosen filter through
 * EditActivity, then nudges the horizontal list so that neighbouring thumbnails come into view.
 * The activity and scroll step come from the FilterListUpdater it holds.
 */
package com.dalsano.photos.gallery.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.models.FilterItem
import com.dalsano.photos.gallery.views.MyRecyclerView

internal class FilterSelectListener(private val holder: FilterListUpdater, private val filterItems: ArrayList<FilterItem>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onFilterSelected(position)
    }

    fun onFilterSelected(position: Int) {
        val activity = holder.loader.activity
        val itemManager = activity.findViewById<MyRecyclerView>(ViewIds.bottom_actions_filter_list).layoutManager as LinearLayoutManager

        // The position must be a valid index into filterItems, or this throws before any filter is
        // applied.
        val filterItem = filterItems[position]
        EditActivity.applyFilter(activity, filterItem)
        // Scroll the filter list by one thumbnail when the selected item sits at one of its edges
        if (position == itemManager.findLastVisibleItemPosition() || position == itemManager.findLastCompletelyVisibleItemPosition()) {
            activity.findViewById<MyRecyclerView>(ViewIds.bottom_actions_filter_list).smoothScrollBy(holder.thumbnailSize, 0)
        } else if (position == itemManager.findFirstVisibleItemPosition() || position == itemManager.findFirstCompletelyVisibleItemPosition()) {
            activity.findViewById<MyRecyclerView>(ViewIds.bottom_actions_filter_list).smoothScrollBy(-holder.thumbnailSize, 0)
        }
    }
}
