/*
 * Base adapter for the folder lists that keeps multi-select state. selectedKeys stores content
 * positions, which are the adapter position minus headerCount. viewHolders caches each bound
 * holder by position so that selection changes can restyle rows already on screen. Subclasses
 * supply the menu, selectability and drawing through the abstract hooks. The colour fields start
 * as a snapshot of the preferences. Each setter except setAccentColors redraws every row.
 */
package com.dalsano.photos.gallery.adapters

import android.content.res.Resources
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackListener
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.helpers.AppPreferences
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView

/**
 * Selectable base of the folder lists: a long press opens the action mode and selects, a click
 * toggles while it is open and calls itemClick otherwise. Colours start from the settings and are
 * replaced through the setters when the settings change.
 */
abstract class ActionModeAdapter(val activity: BaseActivity, val recyclerView: MyRecyclerView, val fastScroller: FastScroller?, val itemClick: (Any, View) -> Unit) : RecyclerView.Adapter<ActionModeAdapter.ViewHolder>() {
    /**
     * Read once when the adapter is built; the colour fields below copy from it only at
     * construction.
     */
    val config: AppPreferences = AppConfig.getPrefs(activity)
    val resources: Resources = activity.resources
    val layoutInflater: LayoutInflater = activity.layoutInflater
    /**
     * Non-null while the action mode is open; startSelectionMode, clearViewHolder and the row
     * click handler each branch on it.
     */
    var actMode: ActionMode? = null
    var actModeTitle: TextView? = null
    /**
     * -1 means there is no anchor for range selection on the next long press.
     */
    var lastLongPressedItem = -1
    /**
     * Subtracted from adapterPosition in the click handlers, so selected keys never count header
     * rows.
     */
    var headerCount = 0
    val selectedKeys = HashSet<Int>()
    /**
     * Another name for selectedKeys; both refer to the same set.
     */
    val selectedPositions get() = selectedKeys
    /**
     * Holders of selected rows that are currently bound, keyed by position and kept in sync by
     * bindItemView and toggleItemSelection.
     */
    val selectedHolders = SparseArray<ViewHolder>()
    /**
     * Holders bound to positions and not yet recycled; toggleItemSelection finds on-screen rows
     * here.
     */
    val viewHolders = SparseArray<ViewHolder>()
    private val multiSelector = ActionModeCallbackListener()
    private val actModeCallback = ExcludedActionModeCallback(this, multiSelector)
    private var selectable = false
    private var scrollPosition = -1

    private var primary = config.primaryColor
    private var accent = config.accentColor
    private var accentAlt = config.accentIconColor
    private var actionTextColor = config.getTextColor(config.isPrimaryMaterialSet)
    private var popupThemeRes = config.actionModeOverflowStyle
    private var text = config.textPrimaryColor
    private var secondary = config.textSecondaryColor
    private var cardBackground = config.cardBackground
    private var windowBackground = config.windowBackground
    protected var spacing = config.spacing
    protected var fastScrollerEnabled = config.fastScrollerEnabled

    abstract fun getActionMenuId(): Int
    abstract fun prepareActionMode(menu: Menu)
    abstract fun actionItemPressed(id: Int)
    abstract fun isItemSelectable(position: Int): Boolean
    abstract fun setItemSelected(selected: Boolean, holder: ViewHolder?)
    abstract fun clearSelectionColor(holder: ViewHolder?)
    abstract fun prepareViewHolder(viewHolder: ViewHolder)
    abstract fun releaseViewHolder(viewHolder: ViewHolder)
    abstract fun setSelectionMode(selected: Boolean)
    abstract fun getSelectableItemCount(): Int

    /** The primary colour, or the text colour on a card too close to it (album names stay readable). */
    fun primaryColor() = if (ColorUtils.calculateContrast(primary, cardBackground or 0xFF000000.toInt()) >= 3) primary else text
    fun accentColor() = accent
    fun accentColorAlt() = accentAlt
    fun actionBarColor() = primary
    fun textPrimaryColor() = actionTextColor
    fun popupTheme() = popupThemeRes
    val textColor get() = text
    fun secondaryColor() = secondary
    fun cardBackgroundColor() = cardBackground
    fun backgroundColor() = windowBackground

    fun setPrimaryColor(color: Int) { primary = color; notifyDataSetChanged() }
    fun setAccentColor(color: Int) { accent = color; notifyDataSetChanged() }
    /**
     * Unlike the other setters, this one does not call notifyDataSetChanged, so rows pick the new
     * values up only when they are next bound.
     */
    fun setAccentColors(accentIcon: Int, textColor: Int, overflowStyle: Int) {
        accentAlt = accentIcon
        actionTextColor = textColor
        popupThemeRes = overflowStyle
    }
    fun setTextColor(color: Int) { text = color; notifyDataSetChanged() }
    fun setSecondaryTextColor(color: Int) { secondary = color; notifyDataSetChanged() }
    fun setCardBackground(color: Int) { cardBackground = color; notifyDataSetChanged() }
    fun setWindowBackground(color: Int) { windowBackground = color; notifyDataSetChanged() }
    /**
     * The update* methods forward to the matching setters and behave the same way.
     */
    fun updatePrimaryColor(color: Int) = setPrimaryColor(color)
    fun updateAccentColor(color: Int) = setAccentColor(color)
    fun updateTextColor(color: Int) = setTextColor(color)
    fun updateSecondaryTextColor(color: Int) = setSecondaryTextColor(color)
    fun updateBackgroundColor(color: Int) = setWindowBackground(color)
    fun updateSpacing(value: Int) { spacing = value; notifyDataSetChanged() }
    fun updateFastScrollerEnabled(enabled: Boolean) { fastScrollerEnabled = enabled; notifyDataSetChanged() }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        // Drag selection is installed only while selectable; passing null removes it.
        recyclerView.setupDragListener(if (selectable) ActionModeScrollListener(this) else null)
    }

    fun setScrollListener(listener: MyRecyclerView.AdapterScrollListener?) = recyclerView.setupZoomListener(listener)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    fun createItemViewHolder(layoutRes: Int, parent: ViewGroup) = ViewHolder(layoutInflater.inflate(layoutRes, parent, false))

    fun createViewHolder(layoutRes: Int, parent: ViewGroup) = createItemViewHolder(layoutRes, parent)

    // caches the holder under its position and shows whether that position is selected
    fun bindItemView(holder: ViewHolder, position: Int, view: View) {
        // A holder rebound to a new position is cached again under that position; any older entry
        // for that holder stays until it is recycled.
        viewHolders.put(position, holder)
        prepareViewHolder(holder)
        val selected = selectedKeys.contains(position)
        setItemSelected(selected, holder)
        // Without this, a holder reused for an unselected row would stay in selectedHolders from
        // its previous position.
        if (selected) selectedHolders.put(position, holder) else selectedHolders.remove(position)
        view.tag = holder
    }

    fun bindViewHolder(holder: ViewHolder, position: Int, view: View) = bindItemView(holder, position, view)

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val index = viewHolders.indexOfValue(holder)
        // indexOfValue searches the cache by holder, so a recycled holder is no longer restyled by
        // later selection changes.
        if (index != -1) viewHolders.removeAt(index)
    }

    fun isActModeActive() = actMode != null

    /**
     * Actions such as rename make sense only for exactly one selected item.
     */
    fun isEditable() = selectedKeys.size == 1

    fun startSelectionMode() {
        // A second call while the mode is open, or a call on a non-selectable list, does nothing.
        if (actMode == null && selectable) {
            activity.startSupportActionMode(actModeCallback)
            setSelectionMode(true)
            // The rows already on screen switch to their selection-mode look at once instead of on
            // their next bind.
            for (i in 0 until viewHolders.size()) prepareViewHolder(viewHolders.valueAt(i))
        }
    }

    fun finishActMode() {
        actMode?.finish()
    }

    fun finishActionMode() = finishActMode()

    fun toggleItemSelection(select: Boolean, position: Int) {
        // Deselecting always goes ahead; only selecting checks isItemSelectable.
        if (select && !isItemSelectable(position)) return
        if (select) selectedKeys.add(position) else selectedKeys.remove(position)
        // The holder is null for rows that are off screen; their key still changes, and
        // bindItemView shows the state once the row is bound.
        val holder = viewHolders[position]
        setItemSelected(select, holder)
        if (holder != null) {
            if (select) {
                selectedHolders.put(position, holder)
                releaseViewHolder(holder)
            } else {
                selectedHolders.remove(position)
            }
        }
        // Removing the last selected item closes the mode instead of showing a 0 count.
        if (selectedKeys.isEmpty()) {
            finishActMode()
            return
        }
        // For example, 3 selected out of 12 selectable items shows "3 / 12".
        actModeTitle?.text = "${selectedKeys.size} / ${getSelectableItemCount()}"
        actMode?.invalidate()
    }

    fun selectAll() {
        // With 13 rows and 1 header this selects positions 0 to 11. Each goes through
        // toggleItemSelection, so unselectable rows are skipped and the title is updated.
        for (i in 0 until itemCount - headerCount) {
            toggleItemSelection(true, i)
        }
        lastLongPressedItem = -1
    }

    fun removeSelectedItems() {
        // sortedDescending makes a new list, e.g. {2, 5} becomes [5, 2]. The positions are
        // therefore fixed before finishActMode runs, and each runnable runs later from the
        // RecyclerView's queue.
        selectedKeys.sortedDescending().forEach { recyclerView.post(NotifyRemovedRunnable(it, this)) }
        finishActMode()
        fastScroller?.refresh()
    }

    fun clearViewHolder(holder: ViewHolder) {
        // Outside selection mode the row loses its selection colour; inside it the row gets its
        // selection-mode look.
        if (actMode == null) clearSelectionColor(holder) else prepareViewHolder(holder)
    }

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    // drag selection: from..to gets selected, what min..max reached outside of it is cleared again
    fun onScrolled(from: Int, to: Int, min: Int, max: Int) {
        // For example, from 8, to 5, min 3 and max 10 selects 5 to 8 and clears 3 to 4 and 9 to
        // 10; a min or max of -1 clears nothing on that side.
        val low = Math.min(from, to)
        val high = Math.max(from, to)
        for (i in low..high) toggleItemSelection(true, i)
        if (min > -1) for (i in min until low) toggleItemSelection(false, i)
        if (max > -1) for (i in high + 1..max) toggleItemSelection(false, i)
    }

    private fun itemLongClicked(position: Int) {
        if (!selectable) return
        startSelectionMode()
        // With an anchor at 2, a long press on 6 selects 2 to 6. A long press on the anchor
        // itself, or with no anchor, selects only that row.
        if (lastLongPressedItem != -1 && lastLongPressedItem != position) {
            for (i in Math.min(lastLongPressedItem, position)..Math.max(lastLongPressedItem, position)) toggleItemSelection(true, i)
        } else {
            toggleItemSelection(true, position)
        }
        lastLongPressedItem = position
        // The pressed row becomes both the new anchor and the start of drag selection.
        recyclerView.setDragSelectActive(position)
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The callback draws the row first; the listeners are set afterwards, on every bind,
         * because holders are reused.
         */
        fun bindView(item: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (itemView: View, adapterPosition: Int) -> Unit): View {
            return itemView.apply {
                callback(this, adapterPosition)
                if (allowSingleClick) {
                    setOnClickListener {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays right after rows move.
                        val position = adapterPosition - headerCount
                        if (actMode != null) toggleItemSelection(!selectedKeys.contains(position), position) else itemClick(item, this)
                    }
                } else {
                    setOnClickListener(null)
                }
                if (allowLongClick) {
                    // Returning true consumes the long press, so no click follows it.
                    setOnLongClickListener { itemLongClicked(adapterPosition - headerCount); true }
                } else {
                    setOnLongClickListener(null)
                }
            }
        }
    }
}
