package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.mDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Fire-and-forget on the IO dispatcher in GlobalScope, so the insert is not tied to the caller's
 * lifecycle.
 */
fun Context.asyncAddDirectory(paths: ArrayList<String>) {
    GlobalScope.launch(Dispatchers.IO) {
        i.a.b_2.a("bigdx %s", "ASYNC_MANAGER - " + (Thread.currentThread().name + " asyncAddDirectory size:" + paths.size))
        mDb.getDirectoryDao().insertAll(paths)
    }
}
