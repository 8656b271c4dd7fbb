/*
 * Drives the contextual action bar for a selectable list adapter. Creating the mode stores it on
 * the owner, installs a clickable counter title and the owner's menu, and hides the system bars on
 * the main screen. Item clicks and menu preparation go straight to the owner, and ending the mode
 * clears all selection state and shows the bars again.
 */
package com.dalsano.photos.gallery.adapters

import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackBase
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackListener

class RecyclerActionModeCallback(
    private val owner: SelectableRecyclerAdapter,
    listener: ActionModeCallbackListener
) : ActionModeCallbackBase(listener) {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        super.onCreateActionMode(mode, menu)
        owner.actionMode = mode
        owner.counterView = owner.layoutInflater.inflate(R.layout.actionbar_title, null) as TextView
        // The counter has to be inflated before it is set as the mode's title and given its click
        // listener.
        owner.actionMode!!.setCustomView(owner.counterView)
        owner.counterView!!.setOnClickListener(RecyclerTitleClickListener(owner))
        if (owner.activity is MainActivity) {
            (owner.activity as MainActivity?)?.hideSystemBars()
        }
        owner.activity.menuInflater.inflate(owner.actionMenuResId, menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        owner.handleActionItem(item.itemId)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
        owner.prepareActionMenu(menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        owner.config.isSelectionModeActive = false
        owner.isSelectionMode = false
        owner.onSelectionModeChanged(false)
        // Bound holders are first unmarked for each selected position, and then every bound holder
        // is refreshed through onHolderSelected.
        for (id in owner.selectedPositions) {
            owner.onSelectionToggled(false, owner.viewHolders[id])
        }
        val arraySize = owner.viewHolders.size()
        for (i in 0 until arraySize) {
            val key = owner.viewHolders.keyAt(i)
            val view = owner.viewHolders.valueAt(i)
            Log.d("","")
            owner.onHolderSelected(owner.viewHolders[key])
        }
        // The set is cleared only after both loops have read it; resetting lastSelectedPosition
        // ends any pending range selection.
        owner.selectedPositions.clear()
        owner.counterView?.text = ""
        owner.actionMode = null
        owner.lastSelectedPosition = -1
        if (owner.activity is MainActivity) {
            (owner.activity as MainActivity?)?.showSystemBars()
        }

    }

}
