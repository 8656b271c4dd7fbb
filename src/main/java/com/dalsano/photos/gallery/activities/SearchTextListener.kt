/*
 * Reacts to each text change in the search view with the same steps as a submitted query: it
 * filters the fragments, retitles the toolbar, and toggles search and folder state on empty text,
 * but returns nothing.
 */
package com.dalsano.photos.gallery.activities

import ca.allanwang.kau.searchview.SearchView
import com.dalsano.photos.gallery.R

internal class SearchTextListener(private val owner: MainSearchConfigurator) : (String, SearchView) -> Unit {
    override fun invoke(query: String, searchView: SearchView) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_MAIN textCallback $query")
        MainActivity.filterFragments(owner.activity, query)
        owner.activity.setToolbarTitleAndIcon(query, R.drawable.ic_arrow_back)
        MainActivity.companion.setSearchActive(query.isNotEmpty())
        MainActivity.setFoldersEnabled(owner.activity, query.isEmpty())
    }
}
