package com.dalsano.photos.gallery.models

/** Section header in the thumbnail lists; title is the group label. */
class ThumbnailSection(val title: String) : ThumbnailItem()
