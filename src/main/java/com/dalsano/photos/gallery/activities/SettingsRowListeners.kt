package com.dalsano.photos.gallery.activities

import android.net.Uri
import android.os.Environment
import android.view.View
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.dialogs.PurchaseDialog
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.dialogs.RenameDialog
import com.dalsano.photos.gallery.dialogs.RenameItemDialog
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.models.RadioItem
import com.yalantis.ucrop.UCrop
import java.io.File

// Listeners and callbacks of the settings rows (SettingsActivity's setupX, setupLockedClicks and
// onActivityResult). A switch row stores its own boolean before its listener runs.

/** Switch rows whose stored boolean is the whole effect; the screens that use it read it. */
object SmvBackgroundClickListener : View.OnClickListener { override fun onClick(v: View) {} }
object DeleteConfirmationClickListener : View.OnClickListener { override fun onClick(v: View) {} }
object MaxBrightnessClickListener : View.OnClickListener { override fun onClick(v: View) {} }
object ScreenRotationClickListener : View.OnClickListener { override fun onClick(v: View) {} }
object ZoomClickListener : View.OnClickListener { override fun onClick(v: View) {} }

/** Primary colour row: the picker that writes the primary and toolbar colours (ThemeColorCallback). */
class PrimaryColorClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) = SettingsActivity.showThemeColorPicker(activity)
}

/** Translucent status bar switch: applies the new value at once. */
class TranslucentStatusbarClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.updateTranslucency()
}

/** Developer pro-value switch: the rows that depend on it follow. */
class ProValueClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        SettingsActivity.updateZoomToggle(activity)
        SettingsActivity.updateProFeatures(activity)
    }
}

/** Default tab row: photos, albums or favourites (SortOptionCallback stores it). */
class SettingsDefaultTabClickListener(@JvmField val activity: SettingsActivity, private val tabs: ArrayList<RadioItem>) : View.OnClickListener {
    override fun onClick(v: View) {
        val store = SortOptionCallback(this)
        RadioDialog(activity, tabs, activity.config.defaultTab, R.string.setting_default_tab) { store.invoke(it) }
    }
}

/** Columns row: the column count of the albums grid in the current orientation. */
class ColumnsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val items = (1..6).mapTo(ArrayList()) { RadioItem(it, it.toString()) }
        RadioDialog(activity, items, activity.config.dirColumnCount, R.string.setting_columns) { activity.config.dirColumnCount = it as Int }
    }
}

/** A pro-only row while pro is locked: the purchase dialog, whose unlock button opens the store. */
class LockedSettingClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PurchaseDialog(activity) { if (it) DialogHelper.openUrl(activity, "market://details?id=com.dalsano.photos.gallery.pro") }
    }
}

/** Drawer name row: a text dialog for the name shown in the drawer header. */
class DrawerNameClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        RenameDialog(activity, activity.config.userName) { activity.config.userName = it }
    }
}

/** Drawer picture row: an image from the last used folder, cropped (request 70). */
class DrawerProfilePicClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) = pickAndCrop(activity, 70, "user_photo.jpg")
}

/** Drawer header row: an image from the last used folder, cropped (request 71). */
class DrawerHeaderClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) = pickAndCrop(activity, 71, "drawer_header.jpg")
}

private fun pickAndCrop(activity: SettingsActivity, requestCode: Int, name: String) {
    val folder = activity.config.savedFolder.ifEmpty { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath }
    RenameItemDialog(activity, folder, true) {
        activity.config.savedFolder = File(it).parent ?: folder
        UCrop.of(Uri.fromFile(File(it)), Uri.fromFile(File(activity.cacheDir, name))).start(activity, requestCode)
    }
}

/** After the cropped image is copied into the app's files: it becomes the drawer picture (70) or header (71). */
class CroppedImageCallback(private val activity: SettingsActivity, private val isProfile: Boolean, private val target: String, private val source: String) : (Boolean) -> Unit {
    override fun invoke(copied: Boolean) {
        if (!copied) return
        if (isProfile) activity.config.userPhoto = target else activity.config.drawerHeader = target
        File(source).delete()
    }
}

/** Result of the plain file copy, passed on. */
class FileCopyCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(copied: Boolean) = callback(copied)
}

/** Result of the stream (SAF or OTG) copy, passed on. */
class DocumentCopyCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(copied: Boolean) = callback(copied)
}
