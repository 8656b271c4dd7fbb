/*
 * Lists FileDirItems in a RecyclerView, each row with a checkbox that is checked when the item's
 * path is among config.includedFolders. Tapping a checkbox only reports the path to itemListener
 * as checked or unchecked; the adapter itself never writes to config. The selection and
 * action-mode hooks inherited from ActionModeAdapter are stubbed out and no row is selectable, so
 * multiselect never engages. A new list arrives through updateItems, which swaps it in and redraws
 * all rows after a short delay.
 */
package com.dalsano.photos.gallery.adapters

import android.os.Handler
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.ItemClickListener
import com.dalsano.photos.gallery.extensions.FileSizeFormatter
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyAppCompatCheckbox
import com.dalsano.photos.gallery.views.MyRecyclerView
import kotlinx.android.synthetic.main.excluded_list_item.view.*
import timber.log.Timber

class ExcludedFolderAdapter(
    activity: BaseActivity,
    var fileDirItems: List<FileDirItem>,
    recyclerView: MyRecyclerView,
    private val itemListener: ItemClickListener?,
    scroller: FastScroller? = null,
    itemClick: (Any, View) -> Unit

) : ActionModeAdapter(activity, recyclerView, scroller, itemClick) {
    private val isCompact = FileUtils.isCompactMode(activity)
    private var showCheckboxes = true

    fun getItems() = fileDirItems

    /**
     * Redraws every row, so each bind reapplies the checkbox visibility.
     */
    fun setShowCheckboxes(show: Boolean) {
        showCheckboxes = show
        notifyDataSetChanged()
    }

    override fun actionItemPressed(id: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(R.layout.excluded_list_item, parent)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = fileDirItems[position]
        val view = holder.bindView(item, true, false) { itemView, _ ->
          bindItem(itemView, item)
        }
        bindItemView(holder, position, view)
     }

    /**
     * children serves as both the plural selector and the format argument, so a count of 3 picks
     * the plural form for many and formats it with 3.
     */
    private fun getItemCountText(item: FileDirItem): String {
        val items = item.children
        return activity.resources.getQuantityString(R.plurals.albums, items, items)
    }

    private fun onItemChecked(view: View, item: FileDirItem) {
        // A CompoundButton toggles before its click listener runs, so isChecked here is the new
        // state. Checked reports onPathChecked; unchecked reports onPathUnchecked.
        if (view.findViewById<MyAppCompatCheckbox>(ViewIds.list_item_icon).isChecked) {
            Timber.d("tracelog %s", "EXCLUDED_ADAPTER listener fired")
            itemListener?.onPathChecked(item.path)
        } else {
            Timber.d("tracelog %s", "EXCLUDED_ADAPTER listener fired")
            itemListener?.onPathUnchecked(item.path)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // Glide.with throws for a destroyed activity, hence the guard; the !! throws if the row
        // lacks the checkbox id.
        if (!activity.isDestroyed) {
            Glide.with(activity).clear(holder.itemView.findViewById<MyAppCompatCheckbox>(ViewIds.list_item_icon)!!)
        }
    }

    private fun bindItem(view: View, item: FileDirItem) {
        view.list_item_name.text = item.name
        view.list_item_name.setTextColor(textColor)
        view.list_item_details.setTextColor(textColor)
        val includedFolders = config.includedFolders
        // This is a case-insensitive exact path match. An included "/sdcard/DCIM/Camera" marks
        // only the row with that path as checked.
        val match = includedFolders.filter { it.equals(item.path,true) }

        Timber.d("tracelog %s", "EXCLUDED_ADAPTER includedFolders: ${item.path} match:${match.size}")
        view.list_item_icon.isChecked = match.isNotEmpty()
        view.list_item_icon.visibility = if (showCheckboxes) View.VISIBLE else View.GONE
        view.list_item_icon.setColors(config.textPrimaryColor, config.accentColor, config.inactiveIconColor)

        // Directories show their child count; files show their size as formatted text.
        if (item.isDirectory) {
            view.list_item_details.text = getItemCountText(item)
        } else {
            view.list_item_details.text = FileSizeFormatter.formatSize(item.size)
        }
        // Set on every bind, replacing the previous listener, so a recycled row reports the item
        // it now shows.
        view.list_item_icon.setOnClickListener {
            onItemChecked(view,item)
        }
     }

    override fun getItemCount() = fileDirItems.size

    override fun getActionMenuId() = 0

    override fun isItemSelectable(position: Int) = false

    override fun setSelectionMode(selected: Boolean) {}

    override fun prepareActionMode(menu: Menu) {}

    override fun setItemSelected(selected: Boolean, holder: ViewHolder?) {}

    override fun clearSelectionColor(holder: ViewHolder?) {}

    override fun prepareViewHolder(viewHolder: ViewHolder) {}

    override fun releaseViewHolder(viewHolder: ViewHolder) {}

    override fun getSelectableItemCount() = fileDirItems.size

    fun updateItems(newMedia: List<FileDirItem>) {
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one. Each call posts its own swap, and the last one posted wins.
        val handler = Handler()
        handler.postDelayed({
            fileDirItems = newMedia
            notifyDataSetChanged()
        }, 100)
    }


}
