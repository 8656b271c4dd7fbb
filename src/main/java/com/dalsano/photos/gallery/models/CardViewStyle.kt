package com.dalsano.photos.gallery.models

import com.dalsano.photos.gallery.R

/** Folder card styles: value is what the settings store, layout the grid card it inflates. */
enum class CardViewStyle(val value: Int, val layout: Int) {
    COMPACT(0, R.layout.card_album_compact),
    FLAT(1, R.layout.card_album_flat),
    MATERIAL(2, R.layout.card_album_material),
    ELEGANT(3, R.layout.card_album_elegant),
    MODERN(4, R.layout.card_album_modern);

    companion object {
        // An unknown stored value falls back to the material card.
        fun fromValue(value: Int): CardViewStyle = values().firstOrNull { it.value == value } ?: MATERIAL
    }
}
