/*
 * Runs the contextual action bar for a selectable adapter without touching the system bars.
 * Creating the mode stores it on the host and installs a clickable counter title along with the
 * host's menu. Clicks and menu preparation are passed to the host, and ending the mode resets all
 * selection state.
 */
package com.dalsano.photos.gallery.adapters

import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackBase
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackListener

class SelectionActionModeCallback(
    private val host: SelectableRecyclerAdapter,
    listener: ActionModeCallbackListener
) : ActionModeCallbackBase(listener) {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        super.onCreateActionMode(mode, menu)
        host.actionMode = mode
        host.counterView = host.layoutInflater.inflate(R.layout.actionbar_title, null) as TextView
        // The counter view is inflated before it is attached, because both of the next calls
        // dereference it.
        host.actionMode!!.setCustomView(host.counterView)
        host.counterView!!.setOnClickListener(RecyclerTitleClickListener(host))
        host.activity.menuInflater.inflate(host.actionMenuResId, menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        host.handleActionItem(item.itemId)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
        host.prepareActionMenu(menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        host.config.isSelectionModeActive = false
        host.isSelectionMode = false
        // Selected holders are unmarked first, and then every bound holder is refreshed, before
        // the position set is cleared.
        host.selectedPositions.forEach { host.onSelectionToggled(false, host.viewHolders[it]) }
        val arraySize = host.viewHolders.size()
        for (i in 0 until arraySize) {
            val key = host.viewHolders.keyAt(i)
            val view = host.viewHolders.valueAt(i)
            host.onHolderSelected(host.viewHolders[key])
        }
        host.selectedPositions.clear()
        host.counterView?.text = ""
        host.actionMode = null
        // Resetting the anchor stops a later long press from selecting a range that starts from
        // the old mode.
        host.lastSelectedPosition = -1
    }

}
