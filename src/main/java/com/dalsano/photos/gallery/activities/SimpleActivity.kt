package com.dalsano.photos.gallery.activities

/** The plain screen base (ExcludedFolders): BaseActivity's theming and view cache, no extra hooks. */
open class SimpleActivity : BaseActivity()
