package com.dalsano.photos.gallery.adapters.multiselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Row holder that knows the shared selection state of its adapter.
open class MultiSelectViewHolder(view: View, protected val listener: ActionModeCallbackListener) : RecyclerView.ViewHolder(view)
