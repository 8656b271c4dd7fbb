package com.dalsano.photos.gallery.models

/** title and text are each a string resource id or a String. */
data class FAQItem(val title: Any, val text: Any)
