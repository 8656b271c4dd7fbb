/*
 * Handles window insets for the pager screen's bottom action bar. On each inset pass it may push
 * the bottom inset to the host, sets the host's page index, and pads bottom_actions from its
 * first-seen start and end padding plus the side insets. It then lets the view run its default
 * inset handling and calls onInsetsApplied on the host last.
 */
package com.dalsano.photos.gallery.activities

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig

internal class ViewPagerInsetsListener(private val activityHost: BottomActionsUpdater) : OnApplyWindowInsetsListener {

    /**
     * Captured on the first pass and reused, so insets never stack: with start padding 16 and a
     * left inset of 48, every pass yields 64, never 112.
     */
    private var basePaddingStart: Int? = null
    private var basePaddingEnd: Int? = null

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom system inset reaches setBarsAndStatusOffset only when showSystemBars()
        // returns 0.
        if (activityHost.getActivity().showSystemBars() == 0) {
            activityHost.getActivity().setBarsAndStatusOffset(insets.systemWindowInsetBottom)
        }
        val margin = activityHost.getActivity().resources.getDimension(R.dimen.medium_margin).toInt()
        // Landscape on a device without isTablet gets index 0; every other case reuses the
        // showSystemBars() value.
        activityHost.getActivity().setPageIndex(
            if (AppConfig.isLandscape(activityHost.getActivity()) && !activityHost.getActivity().resources.getBoolean(R.bool.isTablet))
                0
            else
                activityHost.getActivity().showSystemBars()
        )

        val bottomActions = activityHost.getActivity().findViewById<ConstraintLayout>(R.id.bottom_actions)
        // Side insets are added to the original start and end padding; bottom padding is replaced
        // by getAdListener() plus medium_margin.
        val startPadding = basePaddingStart ?: bottomActions.paddingStart.also { basePaddingStart = it }
        val endPadding = basePaddingEnd ?: bottomActions.paddingEnd.also { basePaddingEnd = it }
        bottomActions.setPadding(
            startPadding + insets.systemWindowInsetLeft,
            bottomActions.paddingTop,
            endPadding + insets.systemWindowInsetRight,
            activityHost.getActivity().getAdListener() + margin
        )
        // Runs the view's default inset handling; its result is discarded and the unchanged insets
        // are returned.
        ViewCompat.onApplyWindowInsets(view, insets)
        "ACTIVITY_PAGER bottom_actions padding: ${bottomActions.paddingBottom}".bdx()
        "ACTIVITY_PAGER systemWindowInsetBottom: ${insets.systemWindowInsetBottom}".bdx()
        "ACTIVITY_PAGER systemInsetPadding: ${activityHost.getActivity().getAdListener()}".bdx()
        "ACTIVITY_PAGER bottomPadding: ${margin}".bdx()
        // Called after the padding is set, so the host sees the updated bottom_actions.
        activityHost.getActivity().onInsetsApplied()
        return insets
    }
}
