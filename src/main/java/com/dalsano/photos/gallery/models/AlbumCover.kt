package com.dalsano.photos.gallery.models

/** A custom cover for a folder: the folder's path and the image shown as its thumbnail. */
data class AlbumCover(val path: String, val tmb: String)
