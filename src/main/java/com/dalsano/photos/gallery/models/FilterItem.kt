package com.dalsano.photos.gallery.models

import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter

/** A filter with the preview bitmap it is shown on. */
data class FilterItem(var bitmap: Bitmap, val filter: Filter)
