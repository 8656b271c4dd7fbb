/*
 * Builds and shows an alert that lists the given licences under the app name. Within each licence
 * the title and text strings are joined with one line break, and a blank line separates one
 * licence from the next. Only the OK button runs callback.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.models.License

// Credits of the About screen: the licences AboutActivity passes, each with its note.
class AboutDialog(val activity: Activity, val licenses: Array<License>, val callback: () -> Unit) {
    init {
        val text = licenses.joinToString("\n\n") { activity.getString(it.titleId) + "\n" + activity.getString(it.textId) }
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setTitle(R.string.app_name)
                .setMessage(text)
                .setPositiveButton(R.string.ok) { _, _ -> callback() }
                .show()
    }
}
