package com.dalsano.photos.gallery.extensions

import android.app.Activity
import android.content.Context
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.models.ThumbnailItem
import java.io.File

/** Whether the pro version was bought; the vault menu places its items by it. */
fun isPro(context: Context) = AppConfig.getConfig(context).isProVersion

/** Loads the vault's media and hands them to callback; without pro, the purchase dialog instead (as in the viewer). */
fun runProCheck(context: Context, callback: (ArrayList<ThumbnailItem>) -> Any?) {
    if (!isPro(context)) PurchaseDialog(context as Activity) { runProCheck(context, callback) } else context.getVaultMedia { callback(it) }
}

/** A vault item can be deleted while its file is still there. */
fun isPathAllowed(path: String) = File(path).exists()
