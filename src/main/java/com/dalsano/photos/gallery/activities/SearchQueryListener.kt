/*
 * Runs on a submitted search query. It filters the main fragments, shows the query in the toolbar
 * with a back arrow, and marks search active and folders disabled only while the query is
 * non-empty.
 */
package com.dalsano.photos.gallery.activities

import ca.allanwang.kau.searchview.SearchView
import com.dalsano.photos.gallery.R

internal class SearchQueryListener(private val owner: MainSearchConfigurator) : (String, SearchView) -> Boolean {
    override fun invoke(query: String, searchView: SearchView): Boolean {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_MAIN searchCallback $query")
        MainActivity.filterFragments(owner.activity, query)
        owner.activity.setToolbarTitleAndIcon(query, R.drawable.ic_arrow_back)
        MainActivity.companion.setSearchActive(query.isNotEmpty())
        MainActivity.setFoldersEnabled(owner.activity, query.isEmpty())
        // Returning true reports the query as handled.
        return true
    }
}
