package com.dalsano.photos.gallery.models

/** id is the licence's bit; the rest are string resource ids. */
data class License(val id: Int, val titleId: Int, val textId: Int, val urlId: Int)
