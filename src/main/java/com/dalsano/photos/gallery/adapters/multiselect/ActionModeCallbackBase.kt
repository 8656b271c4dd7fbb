package com.dalsano.photos.gallery.adapters.multiselect

import android.view.Menu
import androidx.appcompat.view.ActionMode

// Action mode callback bound to an ActionModeCallbackListener, which is active while the mode is open.
abstract class ActionModeCallbackBase(private val listener: ActionModeCallbackListener) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        listener.setActive(true)
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        listener.setActive(false)
    }
}
