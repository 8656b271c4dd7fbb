package com.dalsano.photos.gallery.adapters.multiselect

// Shared selection state of one adapter: active while its contextual action mode is open.
class ActionModeCallbackListener {
    private var active = false

    fun isActive() = active

    fun setActive(active: Boolean) {
        this.active = active
    }
}
