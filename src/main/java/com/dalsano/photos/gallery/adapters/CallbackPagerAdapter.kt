/*
 * Wraps the state-saving fragment pager so each page it instantiates is recorded by position and
 * handed to the constructor callback; destroyed pages drop out of that record.
 */
package com.dalsano.photos.gallery.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class CallbackPagerAdapter(fm: FragmentManager, private val callback: (Fragment) -> Unit) : FragmentStatePagerAdapter(fm) {

    private val fragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        // This also runs for restored pages, since super can return an existing fragment instead
        // of building a new one.
        callback(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

}
