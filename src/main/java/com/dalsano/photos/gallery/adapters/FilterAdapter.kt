/*
 * The adapter keeps the index of the chosen filter. onFilterClicked moves that index, has
 * RecyclerView rebind the old and the new row, then passes the position to itemClick. bindView
 * paints the thumbnail background in the accent colour when the holder's position equals the
 * chosen index and leaves it transparent otherwise. It also gives each row a FilterClickListener
 * holding the holder and its item.
 */
package com.dalsano.photos.gallery.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.models.FilterItem

/**
 * Strip of filter previews in the editor: each row shows the filtered thumbnail and the filter
 * name, and a tap marks the row as chosen and reports its position.
 */
class FilterAdapter(val context: Context, val filterItems: ArrayList<FilterItem>, val itemClick: (Int) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Starts at 0, so the first filter shows as chosen before any tap.
     */
    private var currentSelection = 0
    /**
     * Read once, when the adapter is built.
     */
    private val accentColor = AppConfig.getConfig(context).accentColor

    override fun getItemCount() = filterItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.editor_filter_item, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) = holder.bindView(filterItems[position])

    fun onFilterClicked(position: Int) {
        // A holder with no position, or a tap on the row already chosen, does nothing, so
        // itemClick does not fire twice for the same filter.
        if (position == RecyclerView.NO_POSITION || position == currentSelection) return
        val previous = currentSelection
        currentSelection = position
        // Both rows must be rebound: going from 2 to 5, row 2 loses the accent background and row
        // 5 gains it.
        notifyItemChanged(previous)
        notifyItemChanged(position)
        itemClick(position)
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Exposes the owning adapter as a plain field for code outside this holder.
         */
        @JvmField val adapter = this@FilterAdapter

        fun bindView(item: FilterItem) {
            itemView.findViewById<TextView>(R.id.editor_filter_item_label).text = item.filter.name
            itemView.findViewById<ImageView>(R.id.editor_filter_item_thumbnail).apply {
                setImageBitmap(item.bitmap)
                setBackgroundColor(if (adapterPosition == currentSelection) accentColor else Color.TRANSPARENT)
            }
            itemView.setOnClickListener(FilterClickListener(this, item))
        }
    }
}
