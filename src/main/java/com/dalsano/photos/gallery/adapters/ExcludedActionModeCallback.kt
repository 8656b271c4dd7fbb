/*
 * Drives the contextual action bar for an ActionModeAdapter and keeps its state in the adapter's
 * fields. Creation stores the mode and a custom title view on the adapter, hides the system bars
 * when the host is MainActivity and inflates the adapter's menu. Item clicks and menu preparation
 * are passed to the adapter. Destruction reverses this: it deselects and uncolors the held view
 * holders, empties the keys, drops the mode and title, resets the long-press marker and shows the
 * system bars again.
 */
package com.dalsano.photos.gallery.adapters

import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.core.util.forEach
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackBase
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackListener

class ExcludedActionModeCallback(
    private val adapter: ActionModeAdapter,
    listener: ActionModeCallbackListener

) : ActionModeCallbackBase(listener) {

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        adapter.setSelectionMode(false)
        // Holders are looked up by key here, so this must run before selectedKeys is cleared
        // below.
        for(index in adapter.selectedKeys){
            adapter.setItemSelected(false, adapter.selectedHolders.get(index))
        }

        adapter.selectedHolders.forEach { key, value ->
            adapter.clearSelectionColor(adapter.selectedHolders[key])
        }
        adapter.selectedKeys.clear()

        //clears the title of action bar
        adapter.actModeTitle?.setText("")
        adapter.actMode = null
        adapter.lastLongPressedItem = -1

        val activity=adapter.activity
        if(activity is MainActivity){
            activity.showSystemBars()
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        super.onCreateActionMode(mode, menu)
        adapter.actMode = mode
        adapter.actModeTitle = adapter.layoutInflater.inflate(R.layout.actionbar_title, null) as TextView
        adapter.actMode!!.setCustomView(adapter.actModeTitle)
        // An empty listener makes the title clickable, so taps on it are consumed.
        adapter.actModeTitle!!.setOnClickListener {  }


        val activity = adapter.activity
        if(activity is MainActivity){
            activity.hideSystemBars()
        }
        adapter.activity.menuInflater.inflate(adapter.getActionMenuId(), menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        adapter.actionItemPressed(item.itemId)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {

        adapter.prepareActionMode(menu)
        return true
    }


}
