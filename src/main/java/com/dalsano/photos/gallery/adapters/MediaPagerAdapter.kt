/*
 * Supplies full-screen pages for a list of media. getItem builds a video or photo fragment from
 * each medium and the vault flag, and instantiateItem and destroyItem keep a map of live pages by
 * position. The activity uses that map to reach one page through getFragment, or to set visibility
 * on every live page at once.
 */
package com.dalsano.photos.gallery.adapters

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalsano.photos.gallery.activities.ViewPagerActivity
import com.dalsano.photos.gallery.fragments.PhotoFragment
import com.dalsano.photos.gallery.fragments.VideoFragment
import com.dalsano.photos.gallery.fragments.MediumFragment
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.util.CrashReporter

class MediaPagerAdapter(
    private val activity: ViewPagerActivity,
    fm: FragmentManager,
    private val media: List<Medium>,
    private val vault: Boolean
) : FragmentStatePagerAdapter(fm) {

    private val fragmentsByPosition = HashMap<Int, MediumFragment>()

    override fun getCount() = media.size

    override fun getItemPosition(item: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a changed
        // media list is not shown through stale fragments.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as MediumFragment
        fragmentsByPosition[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        fragmentsByPosition.remove(position)
        try {
            super.destroyItem(container, position, any)
        } catch (e: IllegalStateException) {
            CrashReporter.INSTANCE.log(1, "MyPagerAdapter", "position: $position", e)
        }
    }

    fun setFragmentsUserVisible(visible: Boolean) {
        for (pair in fragmentsByPosition) {
            pair.value.setFragmentVisible(visible)
        }
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        // Clear the saved fragment states
        bundle?.putParcelableArray("states", null)
        // With the per-page states dropped, pages built after a restore start from their getItem
        // arguments alone.
        return bundle
    }

    override fun getItem(position: Int): Fragment {
        val medium = media[position]
        val args = Bundle()
        args.putSerializable("medium", medium)
        args.putBoolean("vault", vault)

        val fragment = if (medium.isVideo()) VideoFragment() else PhotoFragment()
        fragment.arguments = args
        // The activity receives each page's events.
        fragment.listener = activity
        return fragment
    }

    fun getFragment(position: Int): MediumFragment? {
        return fragmentsByPosition[position]
    }

}
