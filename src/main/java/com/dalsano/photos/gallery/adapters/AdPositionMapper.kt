/*
 * Adapter that merges native ad rows into another adapter's list. MoPubStreamAdPlacer decides
 * which adjusted positions hold ads. Every call is routed either to the ad renderer or to the
 * content adapter at the position it knows. Changes in the content are observed by AdDataObserver,
 * and ad loads and removals come back through onAdLoaded and onAdRemoved. Content rows are tracked
 * for visibility so that ads are requested around the rows on screen. destroy must be called to
 * detach the observer and release the placer and tracker.
 */
package com.dalsano.photos.gallery.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mopub.common.VisibilityTracker
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.mopub.nativeads.MoPubStreamAdPlacer
import com.mopub.nativeads.NativeAd
import java.util.WeakHashMap

/**
 * Other code can refer to this adapter by either name.
 */
typealias AdsAdapter = AdPositionMapper

/**
 * Wraps a content adapter and places native ad rows between its rows at the given positions.
 * Content notifications are translated to the adjusted positions by AdDataObserver.
 */
class AdPositionMapper(private val activity: Activity, @JvmField val contentAdapter: RecyclerView.Adapter<*>, clientPositioning: MoPubNativeAdPositioning.MoPubClientPositioning) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the mapping between adjusted positions (content plus ads) and content positions.
     */
    @JvmField val positioning = MoPubStreamAdPlacer(activity, clientPositioning)
    @JvmField var strategy = MoPubRecyclerAdapter.ContentChangeStrategy.INSERT_AT_END
    @Suppress("UNCHECKED_CAST")
    private val content = contentAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val visibilityTracker = VisibilityTracker(activity)
    private val observer = AdDataObserver(this)
    /**
     * Maps a content row's view to the adjusted position it was last bound at; weak keys do not
     * keep dropped views alive.
     */
    private val viewPositions = WeakHashMap<View, Int>()

    init {
        // The observer is registered before the count is set, so later content changes reach the
        // placer.
        contentAdapter.registerAdapterDataObserver(observer)
        positioning.setAdLoadedListener(AdLoadedListener(this))
        positioning.setItemCount(contentAdapter.itemCount)
        visibilityTracker.setVisibilityTrackerListener(VisibilityListener(this))
    }

    /** Ads at the fixed positions the settings give for the folder. */
    constructor(activity: Activity, contentAdapter: RecyclerView.Adapter<*>, fixedPositions: List<Int>) :
        this(activity, contentAdapter, MoPubNativeAdPositioning.clientPositioning().apply { fixedPositions.forEach { addFixedPosition(it) } })

    fun registerAdRenderer(renderer: MoPubAdRenderer<*>) = positioning.registerAdRenderer(renderer)

    fun isAd(position: Int) = positioning.isAd(position)

    fun getOriginalPosition(position: Int) = positioning.getOriginalPosition(position)

    /**
     * Ad loads and removals change the adjusted list, so RecyclerView is told about the row that
     * appeared or disappeared.
     */
    fun onAdLoaded(position: Int) = notifyItemInserted(position)

    fun onAdRemoved(position: Int) = notifyItemRemoved(position)

    // ads are placed around the rows that are on screen
    fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
        // Only content rows are in viewPositions. For example, visible rows at 4, 5 and 7 place
        // ads in 4 until 8, with the end bound exclusive.
        val positions = visibleViews.mapNotNull { viewPositions[it] }
        if (positions.isNotEmpty()) positioning.placeAdsInRange(positions.minOrNull()!!, positions.maxOrNull()!! + 1)
    }

    fun destroy() {
        // Unregistering first stops content changes from reaching the placer after it is
        // destroyed.
        contentAdapter.unregisterAdapterDataObserver(observer)
        positioning.destroy()
        visibilityTracker.destroy()
    }

    /**
     * The content count plus the ads placed within it.
     */
    override fun getItemCount() = positioning.getAdjustedCount(contentAdapter.itemCount)

    override fun getItemViewType(position: Int): Int {
        val adType = positioning.getAdViewType(position)
        // A non-zero ad type is shifted below the content types, e.g. type 1 becomes -55. Content
        // rows keep the type the content adapter gives for their original position.
        return if (adType != 0) AD_VIEW_TYPE_BASE + adType else content.getItemViewType(positioning.getOriginalPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isAdViewType(viewType)) {
            // Any view type in the ad range maps back to its renderer by removing the base.
            val view = positioning.getAdRendererForViewType(viewType - AD_VIEW_TYPE_BASE)!!.createAdView(activity, parent)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return content.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adData = positioning.getAdData(position)
        // Ad rows are bound by the placer and are neither tracked for visibility nor passed to the
        // content adapter.
        if (adData != null) {
            positioning.bindAdView(adData as NativeAd, holder.itemView)
            return
        }
        viewPositions[holder.itemView] = position
        visibilityTracker.addView(holder.itemView, 0, null)
        // The content adapter receives its own position, e.g. with one ad at 2, adjusted row 3
        // binds content row 2.
        content.onBindViewHolder(holder, positioning.getOriginalPosition(position))
    }

    /**
     * Accepts from AD_VIEW_TYPE_BASE + 1 up to the base plus the placer's ad view type count.
     */
    private fun isAdViewType(viewType: Int) = viewType > AD_VIEW_TYPE_BASE && viewType <= AD_VIEW_TYPE_BASE + positioning.adViewTypeCount

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        viewPositions.remove(holder.itemView)
        visibilityTracker.removeView(holder.itemView)
        // Only content holders are handed back to the content adapter, which created them.
        if (!isAdViewType(holder.itemViewType)) content.onViewRecycled(holder)
    }

    companion object {
        private const val AD_VIEW_TYPE_BASE = -56
    }
}
