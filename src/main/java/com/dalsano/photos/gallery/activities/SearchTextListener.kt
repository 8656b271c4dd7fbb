package com.dalsano.photos.gallery.activities

import c.a.a.d.q
import com.dalsano.photos.gallery.R

/**
 * An empty query turns search off and re-enables folders; any non-empty text disables folders.
 */
internal class SearchTextListener(private val owner: MainSearchConfigurator) : (String, q) -> Unit {
    override fun invoke(query: String, searchView: q) {
        i.a.b_2.a("bigdx %s", "ACTIVITY_MAIN textCallback $query")
        MainActivity.filterFragments(owner.activity, query)
        owner.activity.setToolbarTitleAndIcon(query, R.drawable.ic_arrow_back)
        MainActivity.companion.setSearchActive(query.isNotEmpty())
        MainActivity.setFoldersEnabled(owner.activity, query.isEmpty())
    }
}
