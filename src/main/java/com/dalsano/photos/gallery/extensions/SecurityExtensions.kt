package com.dalsano.photos.gallery.extensions

import android.app.Activity
import com.dalsano.photos.gallery.dialogs.SecurityDialog

/** Asks for the app's pattern, PIN or fingerprint; callback learns whether it was given right. */
fun Activity.showPasswordDialog(callback: (Boolean) -> Unit) {
    SecurityDialog(this, config.passwordHash, config.protectionType, BooleanForwardFunction(callback))
}

/** Runs callback once the right password is given. */
fun Activity.askPassword(callback: () -> Unit) = showPasswordDialog { if (it) callback() }

/** The hidden folders open after the password, or at once when no password is set. */
fun Activity.handleHiddenFolderPasswordProtection(callback: () -> Unit) = if (config.passwordHash.isEmpty()) callback() else askPassword(callback)

/** The vault's overlay asks for the password again; callback learns whether it was given right. */
fun addOverlayListener(activity: Activity, callback: (Boolean) -> Any?) = activity.showPasswordDialog { callback(it) }
