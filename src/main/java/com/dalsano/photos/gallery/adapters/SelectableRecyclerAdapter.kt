/*
 * Provides an abstract RecyclerView adapter that tracks multi-selection of data positions and
 * drives a support action mode. Bound holders are kept in viewHolders, keyed by data position, and
 * the chosen positions are kept in selectedPositions. toggleItemSelection updates that set, calls
 * the subclass hooks, refreshes the "count / max" counter and ends the action mode when the set
 * becomes empty. Holders send clicks and long clicks to a shared selection holder and
 * ActionModeCallbackListener. They subtract the header offset to get data positions, after an
 * optional pass through a position mapper. Drag range selection, select-all and removal of
 * selected items with position shifting complete the selection workflow.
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
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackBase
import com.dalsano.photos.gallery.adapters.multiselect.ActionModeCallbackListener
import com.dalsano.photos.gallery.adapters.multiselect.MultiSelectViewHolder
import com.dalsano.photos.gallery.database.SelectionHolder
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.helpers.AppPreferences
import com.dalsano.photos.gallery.views.FastScroller
import com.dalsano.photos.gallery.views.MyRecyclerView
import timber.log.Timber

/**
 * Holders only enter viewHolders through bindHolder, so subclasses build holders with
 * createViewHolder and call bindHolder from their binding code to have selection state tracked and
 * reapplied.
 */
abstract class SelectableRecyclerAdapter(val activity: BaseActivity, val recyclerView: MyRecyclerView, val multiSelectAllowed: Boolean, private val itemClick: (item: Any?, view: View) -> Unit, private val fastScroller: FastScroller?) : RecyclerView.Adapter<SelectableRecyclerAdapter.AdapterViewHolder>() {
    /**
     * Number of leading adapter rows that are not data; adapter position equals data position plus
     * headerCount, e.g. with one header, data position 3 is adapter row 4.
     */
    var headerCount = 0
    var isSelectionMode = false
    var actionMode: ActionMode? = null
    var counterView: TextView? = null
    val config: AppPreferences = AppConfig.getPrefs(activity)
    val resources: Resources = activity.resources!!
    val layoutInflater: LayoutInflater = activity.layoutInflater
    val isMultiSelectAllowed get() = multiSelectAllowed

    var baseBackgroundColor = config.primaryColor
    var baseHeaderColor = config.accentIconColor
    var baseIconColor = config.getTextColor(config.isPrimaryMaterialSet)
    var baseContentColor = config.actionModeOverflowStyle
    var baseImageColor = config.textPrimaryColor
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var baseSecondaryTextColor = config.textSecondaryColor
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var baseAccentColor = config.accentColor
    var baseThemeColor = config.themeColor
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var baseSurfaceColor = config.surfaceColor
    var baseOverlayColor = config.overlayColor
    /**
     * Maps each data position to the holder currently bound there; bindHolder fills it,
     * onViewRecycled prunes it and removeSelectedItems rebuilds it.
     */
    var viewHolders = SparseArray<AdapterViewHolder>()
    /**
     * Selected data positions, header rows excluded; being a HashSet, each position is held at
     * most once.
     */
    val selectedPositions = HashSet<Int>()
    /**
     * One instance is shared by the action mode callback and every holder, so isActive() reflects
     * a single selection mode for the whole adapter.
     */
    private val multiSelector = ActionModeCallbackListener()
    var lastSelectedPosition = -1

    init {
        Timber.d("bigdx %s","RECYCLER_AD_ADAPTER init")
        fastScroller?.refresh()
    }

    /**
     * Created once and handed to every holder by createViewHolder, so all holders report selection
     * changes to the same object.
     */
    private val selectionManager: SelectionHolder = RecyclerAdListener(this)
    private val selectionItem: ActionModeCallbackBase = RecyclerActionModeCallback(this, multiSelector)

    abstract val actionMenuResId: Int
    abstract fun handleActionItem(itemId: Int)
    abstract fun prepareActionMenu(menu: Menu)
    abstract fun onHolderSelected(holder: AdapterViewHolder?)
    abstract fun onPositionChanged(position: Int)
    abstract fun onBindItem(holder: AdapterViewHolder, position: Int)
    abstract fun getDataCount(): Int
    abstract fun getSelectableCount(): Int
    abstract fun getPositionMapper(): AdPositionMapper?
    abstract fun onItemSelectionRemoved(holder: AdapterViewHolder)
    abstract fun onItemSelectionAdded(holder: AdapterViewHolder)
    abstract fun isItemSelectable(position: Int): Boolean
    abstract fun onSelectionModeChanged(enabled: Boolean)
    abstract fun onSelectionToggled(select: Boolean, holder: AdapterViewHolder?)

    protected fun createViewHolder(res: Int, vg: ViewGroup): AdapterViewHolder {
        // The holder receives headerCount and getPositionMapper() as they are at creation time;
        // later changes to headerCount do not reach holders that already exist.
        return AdapterViewHolder(layoutInflater.inflate(res, vg, false), selectionManager, activity, selectionItem, multiSelector, headerCount, getPositionMapper(), itemClick)
    }

    fun setZoomListener(listener: MyRecyclerView.AdapterScrollListener?) {
        recyclerView.setupZoomListener(listener)
    }

    // enters selection mode and selects the first bound holder
    fun startSelectionMode() {
        isSelectionMode = true
        if (viewHolders.size() > 0) {
            // SparseArray keeps its keys in ascending order, so index 0 is the lowest bound data
            // position, not necessarily position 0 of the data.
            val key = viewHolders.keyAt(0)
            viewHolders.get(key)?.selectItem()
        }
    }

    protected fun bindHolder(holder: AdapterViewHolder, position: Int, view: View) {
        // Registering the holder first lets toggleItemSelection find it for its callbacks.
        viewHolders.put(position, holder)
        // Reapplies the stored state on every bind; for an unselected position this runs the
        // deselect path, which can reach finishActionMode when the selection is empty.
        toggleItemSelection(selectedPositions.contains(position), position)
        holder.itemView.tag = holder
    }

    /**
     * Selecting an unselectable position is ignored, while deselecting always goes through. With
     * long-click preview on and multi-select disallowed, an empty selection keeps the action mode
     * open and only updates the counter.
     */
    fun toggleItemSelection(select: Boolean, pos: Int) {
        if (select && !isItemSelectable(pos)) {
            return
        }

        if (select) {
            selectedPositions.add(pos)
        } else {
            selectedPositions.remove(pos)
        }

        if (select && viewHolders.get(pos) != null) {
            onItemSelectionAdded(viewHolders.get(pos))
        }
        // Runs for both directions and passes null when no holder is bound at pos.
        onSelectionToggled(select,viewHolders[pos])
        if (selectedPositions.isEmpty() && (!config.isLongClickPreview || multiSelectAllowed)) {
            finishActionMode()
        } else {

            // This is the only call of onItemSelectionRemoved, so it is skipped when the last
            // deselection finishes the action mode above.
            if (!select && viewHolders.get(pos)!=null) {
                onItemSelectionRemoved(viewHolders.get(pos))
            }

            Timber.d("bigdx %s","RECYCLER_AD_ADAPTER toggleItemSelection - selectedPositions.size:${selectedPositions}.size")
            refreshCounter(selectedPositions.size)
        }
    }


    /**
     * These three fields have no redrawing setter, so the new colors show only after something
     * like notifyColumnsChanged redraws the rows.
     */
    fun updateGridConfig(headerColor: Int, iconColor: Int, textColor: Int) {
        baseHeaderColor = headerColor
        baseIconColor = iconColor
        baseContentColor = textColor
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    override fun onViewRecycled(holder: AdapterViewHolder) {
        super.onViewRecycled(holder)
        // indexOfValue compares holders by reference and returns an array index, not a data
        // position; removeAt takes that index.
        val position = viewHolders.indexOfValue(holder)
        if (position != -1) {
            try {
                viewHolders.removeAt(position)
            } catch (e: ArrayIndexOutOfBoundsException) {
                Crashlytics.logException(e)
            }

        }
    }

    protected fun setupDragListener(enable: Boolean) {
        Timber.d("bigdx %s",  "RECYCLER_AD_ADAPTER setupDragListener - enable:${enable}")
        if (enable) {
            // Enabling installs a listener built around this adapter; disabling passes null to
            // detach it.
            recyclerView.setupDragListener(ViewHolderScrollListener(this))
        } else {
            recyclerView.setupDragListener(null)
        }
    }

    /**
     * Scans every data row and counts the selectable ones; e.g. 10 data rows with 2 unselectable
     * give true only for selectCount 8.
     */
    protected fun isSelectedCount(selectCount: Int): Boolean {
        var selectableCount = 0
        val dataCount = itemCount - headerCount
        for (i in 0 until dataCount) {
            if (isItemSelectable(i)) {
                selectableCount++
            }
        }
        return selectableCount == selectCount
    }

    protected fun selectItemPosition(pos: Int) {
        Timber.d("bigdx %s","RECYCLER_AD_ADAPTER selectItemPosition - pos:${pos}")
        toggleItemSelection(true, pos)
    }

    /**
     * position is the drag start, lastPosition the current row, and min/max the extremes reached
     * so far, with -1 meaning none. It selects everything between start and current and deselects
     * reached rows outside that span.
     */
    protected fun selectItemRange(position: Int, lastPosition: Int, minReachablePosition: Int, maxReachablePosition: Int) {
        Timber.d("bigdx %s","RECYCLER_AD_ADAPTER selectItemRange - from:${position} to:${lastPosition} min:${minReachablePosition} max:${maxReachablePosition}")

        if (position == lastPosition) {
            // back at the start: deselect everything reached so far except the start position
            for (i in (minReachablePosition..maxReachablePosition)) {
                if (i != position) {
                    toggleItemSelection(false, i)
                }
            }
        } else if (lastPosition < position) {
            // Example: start 5, current 2, min 0, max 7 selects 2..5, then deselects 0 and 1, then
            // 6 and 7.
            for (i in lastPosition..position) {
                toggleItemSelection(true, i)
            }

            // deselect previously reached items above the dragged range
            if (minReachablePosition > -1 && minReachablePosition < lastPosition) {
                for (i in minReachablePosition until lastPosition) {
                    if (i != position) {
                        toggleItemSelection(false, i)
                    }
                }
            }

            // deselect previously reached items below the start position
            if (maxReachablePosition > -1) {
                for (i in position + 1..maxReachablePosition) {
                    toggleItemSelection(false, i)
                }
            }
        } else {
            // Example: start 5, current 8, min 3, max 10 selects 5..8, then deselects 9 and 10,
            // then 3 and 4.
            for (i in position..lastPosition) {
                toggleItemSelection(true, i)
            }

            // deselect previously reached items below the dragged range
            if (maxReachablePosition > -1 && maxReachablePosition > lastPosition) {
                for (i in lastPosition + 1..maxReachablePosition) {
                    if (i != position) {
                        toggleItemSelection(false, i)
                    }
                }
            }

            // deselect previously reached items above the start position
            if (minReachablePosition > -1) {
                for (i in minReachablePosition until position) {
                    toggleItemSelection(false, i)
                }
            }
        }
    }

    protected fun isSingleSelection() = selectedPositions.size == 1

    protected fun hasSelection() = selectedPositions.size >= 1

    fun refreshCounterOf(count: Int) = refreshCounter(count)

    fun notifyColumnsChanged() = notifyDataSetChanged()

    /**
     * The argument is a count despite its name and is capped by getDataCount, so 12 selected of 10
     * data rows shows "10 / 10". When counterView is null the comparison never matches, so the
     * action mode is invalidated on every call.
     */
    private fun refreshCounter(position: Int) {
        val maxCount = getDataCount()
        val count = Math.min(position, maxCount)
        val text = "$count / $maxCount"
        if (counterView?.text != text) {
            counterView?.text = text
            actionMode?.invalidate()
        }
    }

    /**
     * Every bound holder first goes through onHolderSelected. Then only unselected holders are
     * kept, re-keyed to the positions they take once the selected rows are gone.
     */
    protected fun removeSelectedItems() {
        val positions = SparseArray<AdapterViewHolder>()
        for (i in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(i)
            onHolderSelected(viewHolders[key])
        }
        // keep the remaining holders, shifted by the number of removed positions before them
        for (i in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(i)
            if (!selectedPositions.contains(key)) {
                val newPosition = viewHolders.get(key, null)
                // key itself is unselected, so this counts the selected positions below it; e.g.
                // selected {2, 4} moves the holder at 5 to key 3.
                val move = selectedPositions.count { it <= key }
                positions.put(key - move, newPosition)
            }
        }

        viewHolders = positions
        // Notifying from the highest position down keeps the lower adapter positions valid while
        // each removal is announced.
        selectedPositions.sortedDescending().forEach {
            notifyItemRemoved(it + headerCount)
        }
        finishActionMode()
        fastScroller?.refresh()
    }

    fun selectAll() {
        val cnt = itemCount - headerCount
        // Positions are added straight to the set, bypassing toggleItemSelection and its subclass
        // callbacks; each newly selected row is redrawn through notifyItemChanged instead.
        for (i in 0 until cnt) {
            if (isItemSelectable(i)) {
                selectedPositions.add(i)
                notifyItemChanged(headerCount + i)
            }
        }
        // This passes the number of selected positions, so the counter shows that count capped by
        // getDataCount().
        refreshCounter(selectedPositions.size)
        lastSelectedPosition = -1
    }

    /**
     * Converts adapterPosition into a data position by subtracting headerOffset, after translating
     * it through positionMapper on the mapped path. Clicks then go either to the selection holder
     * or to clickCallback.
     */
    open class AdapterViewHolder(view: View, private val selectionManager: SelectionHolder?, private val activity: BaseActivity?, private val selectionItem: ActionModeCallbackBase?, private val multiSelector: ActionModeCallbackListener, private val headerOffset: Int, private val positionMapper: AdPositionMapper?, private val clickCallback: ((item: Any?, view: View) -> Unit)?) : MultiSelectViewHolder(view, multiSelector) {
        private var clickEnabled = false

        fun viewClicked(any: Any, view: View) {
            // activity must be non-null or the !! throws. The mapped path is taken only when
            // ensureProUnlocked() returns false and a mapper was supplied; it translates
            // adapterPosition with getOriginalPosition.
            val visiblePowerUps = AppConfig.getPrefs(activity!!).ensureProUnlocked()
            if (!visiblePowerUps && positionMapper != null) {
                if (multiSelector.isActive()) {
                    val adPosition = positionMapper.getOriginalPosition(adapterPosition)
                    // While selection mode is active a click flips that data position's selection;
                    // without a selection manager isSelected counts as false.
                    val isSelected = selectionManager?.selectedIds?.contains(adPosition - headerOffset) ?: false

                    selectionManager?.setSelected(!isSelected, adPosition - headerOffset)

                } else {
                    clickCallback?.invoke(any, view)
                }
            } else {
                if (multiSelector.isActive()) {
                    val isSelected = selectionManager?.selectedIds?.contains(adapterPosition - headerOffset) ?: false
                    selectionManager?.setSelected(!isSelected, adapterPosition - headerOffset)
                } else {
                    clickCallback?.invoke(any, view)
                }
            }
        }

        /**
         * forceSelection is the longClickEnabled flag that bindItem wired into the long-click
         * listener.
         */
        fun viewLongClicked(forceSelection: Boolean) {
            val visiblePowerUps = AppConfig.getPrefs(activity!!).ensureProUnlocked()
            if (!visiblePowerUps && positionMapper != null) {

                val adPosition = positionMapper.getOriginalPosition(adapterPosition)

                Timber.d("bigdx %s","RECYCLER_AD_ADAPTER viewLongClicked - adPosition:${adPosition}")
                // As below, long-click preview without forced selection starts no action mode. Else
                // the mode is started before the first item is marked; select() runs either way.
                if (!multiSelector.isActive() && (!AppConfig.getPrefs(activity).isLongClickPreview || forceSelection)) {
                    selectionItem?.let {
                        activity.startSupportActionMode(it)
                        selectionManager?.setSelected(true, adPosition - headerOffset)
                    }
                }


                selectionManager?.select(adPosition - headerOffset)
            } else {
                // Long-click preview without forced selection only calls select() and starts no
                // action mode.
                if (AppConfig.getPrefs(activity).isLongClickPreview && !forceSelection) {  // long click preview
                    selectionManager?.select(adapterPosition - headerOffset)
                } else { // normal long click
                    if (!multiSelector.isActive()) {
                        selectionItem?.let {
                            activity.startSupportActionMode(it)
                            selectionManager?.setSelected(true, adapterPosition - headerOffset)
                        }
                    }
                    selectionManager?.select(adapterPosition - headerOffset)
                }
            }
        }

        /**
         * Disables haptic feedback and passes the view and current adapterPosition to callback. It
         * then installs or clears both listeners and returns the item view; the long-click
         * listener returns true, so the event is consumed.
         */
        fun bindItem(any: Any, listenersEnabled: Boolean, clickEnabled: Boolean, longClickEnabled: Boolean, callback: (view: View, position: Int) -> Unit): View {
            this.clickEnabled = clickEnabled
            return itemView.apply {
                isHapticFeedbackEnabled = false
                callback.invoke(this, adapterPosition)
                if (listenersEnabled) {
                    setOnClickListener { viewClicked(any, it) }
                    setOnLongClickListener { viewLongClicked(longClickEnabled); true }
                } else {
                    setOnClickListener(null)
                    setOnLongClickListener(null)
                }
            }
        }

        /**
         * startSelectionMode calls this on the lowest bound holder. It starts the action mode when
         * none is active, then asks the selection holder to select all, passing this holder's data
         * position.
         */
        fun selectItem() {
            if (!multiSelector.isActive()) {
                selectionItem?.let {
                    activity!!.startSupportActionMode(it)
                }
            }
            selectionManager?.setAllSelected(true, adapterPosition - headerOffset)
        }
    }
}
