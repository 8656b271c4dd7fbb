package com.dalsano.photos.gallery.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.dalsano.photos.gallery.helpers.AppPreferences

// The settings object under the names the Kotlin files use; all are AppConfig.getConfig.
val Context.config: AppPreferences get() = AppConfig.getConfig(this)
val Fragment.config: AppPreferences get() = ConfigProvider.getConfig(this)
val Context.mConfig: AppPreferences get() = AppConfig.getConfig(this)
val Context.prefs: AppPreferences get() = AppConfig.getConfig(this)
