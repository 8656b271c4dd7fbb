package com.dalsano.photos.gallery.activities

import timber.log.Timber

/** Debug log line of the screens, under the same "bigdx" tag the activities log with. */
fun String.bdx() = Timber.d("bigdx %s", this)
