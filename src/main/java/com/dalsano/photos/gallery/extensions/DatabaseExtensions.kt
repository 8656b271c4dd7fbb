package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.dalsano.photos.gallery.database.GalleryDatabase

// The names Kotlin callers reach the one database by; each is GalleryDatabase.getInstance.
val Context.galleryDB: GalleryDatabase get() = GalleryDatabase.getInstance(this)

val Context.mDb: GalleryDatabase get() = GalleryDatabase.getInstance(this)

val Context.db: GalleryDatabase get() = GalleryDatabase.getInstance(this)

val Context.database: GalleryDatabase get() = GalleryDatabase.getInstance(this)

val Context.mediaDatabase: GalleryDatabase get() = GalleryDatabase.getInstance(this)
