package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.dalsano.photos.gallery.models.ThumbnailItem
import java.io.File

/** Whether the pro version was bought; the vault menu places its items by it. */
fun isPro(context: Context) = AppConfig.getConfig(context).isProVersion

/** Loads the vault's media and hands them to callback. */
fun runProCheck(context: Context, callback: (ArrayList<ThumbnailItem>) -> Any?) = context.getVaultMedia { callback(it) }

/** A vault item can be deleted while its file is still there. */
fun isPathAllowed(path: String) = File(path).exists()
