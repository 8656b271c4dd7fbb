package com.dalsano.photos.gallery.activities

import ca.allanwang.kau.searchview.SearchView

/**
 * Search of the album screen: typed text filters the album's media (MediaSearchTask); closing
 * the search loads the whole album again.
 */
class MediaSearchCallback(private val activity: MediaActivity) : (SearchView.Configs) -> Unit {
    override fun invoke(configs: SearchView.Configs) {
        configs.textCallback = { query, _ ->
            if (query.isNotEmpty()) {
                activity.mFiltered = true
                activity.searchMedia(query)
            }
        }
        configs.openListener = { activity.setSearchOpen(true) }
        configs.closeListener = {
            activity.setSearchOpen(false)
            if (activity.mFiltered) {
                activity.mFiltered = false
                MediaActivity.reloadMediaFor(activity)
            }
        }
    }
}
