package com.dalsano.photos.gallery.extensions

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.Toast
import com.dalsano.photos.gallery.R

/** Activity helpers: toasts, links, sharing, file streams and folders, dialogs and media actions. */
object DialogHelper {
    @JvmStatic fun showMessage(activity: Activity, id: Int, length: Int) = Toast.makeText(activity, id, length).show()
    @JvmStatic fun showMessage(activity: Activity, text: String, length: Int) = Toast.makeText(activity, text, length).show()
    @JvmStatic fun showMessage(activity: Activity, id: Int) = showMessage(activity, id, Toast.LENGTH_SHORT)

    /** Shows the toast on the main thread, from whatever thread calls. */
    @JvmStatic @JvmOverloads fun toast(activity: Activity, id: Int, length: Int = Toast.LENGTH_SHORT) =
        if (Looper.myLooper() == Looper.getMainLooper()) showMessage(activity, id, length) else activity.runOnUiThread(ActivityIntIntRunnable(activity, id, length))
    @JvmStatic @JvmOverloads fun toastText(activity: Activity, text: String, length: Int = Toast.LENGTH_SHORT) =
        if (Looper.myLooper() == Looper.getMainLooper()) showMessage(activity, text, length) else activity.runOnUiThread(ActivityStringIntRunnable(activity, text, length))
    @JvmStatic @JvmOverloads fun showToast(activity: Activity, id: Int, length: Int = Toast.LENGTH_SHORT) = toast(activity, id, length)
    @JvmStatic @JvmOverloads fun showErrorToast(activity: Activity, exception: Exception, length: Int = Toast.LENGTH_LONG) =
        toastText(activity, String.format(activity.getString(R.string.an_error_occurred), exception.toString()), length)
}

fun Activity.toast(id: Int, length: Int = Toast.LENGTH_SHORT) = DialogHelper.toast(this, id, length)
