package com.dalsano.photos.gallery.helpers

/** Conflict resolution of a copy or move: leave the existing file and skip this one. */
const val CONFLICT_SKIP = 1

fun isNougatPlus() = MediaUtils.isNougatOrLater()
