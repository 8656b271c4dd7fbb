/*
 * Serves as a layout callback that sets up the media pager once the activity is alive and holds
 * media.
 */
package com.dalsano.photos.gallery.activities

internal class ViewPagerLayoutListener(private val activity: ViewPagerActivity) : () -> Unit {
    override fun invoke() {
        initViewPager()
    }

    fun initViewPager() {
        if (!activity.isDestroyed && activity.mediaFiles.isNotEmpty()) {
            timber.log.Timber.d("bigdx %s", "ACTIVITY_PAGER initViewPager onGlobalLayout mMediaFiles.isNotEmpty()")

            // When startMediaUpdateTask returns false, the pager is built directly from the
            // current list.
            if (!activity.startMediaUpdateTask()) {
                activity.setupPager(activity.mediaFiles)
            }
        }
    }
}
