/*
 * Lets the user crop the image in intent.data and set the crop as the wallpaper. Taps on the
 * aspect-ratio and rotate buttons go to listener classes, which reach this activity's private
 * state through the companion's static accessors. Tapping save opens a radio dialog whose answer
 * goes to CropCompleteCallback. Once a crop completes, onCropImageComplete hands the result to
 * WallpaperSetRunnable on a new thread. wallpaperFlags holds the chosen target between the dialog
 * answer and that runnable; it starts at 1, which is WallpaperManager.FLAG_SYSTEM.
 */
package com.dalsano.photos.gallery.activities

import android.app.WallpaperManager
import android.os.Bundle
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.dialogs.RadioDialog
import com.dalsano.photos.gallery.models.RadioItem
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_set_wallpaper.*

/**
 * Crops the image in intent.data to the shape of the screen (portrait or landscape), and sets the
 * crop as the wallpaper of the home screen, the lock screen or both.
 */
class SetWallpaperActivity : BaseActivity(), CropImageView.OnCropImageCompleteListener {
    // Overwritten in onCreate by changeAspectRatio, so this initial value is never what the crop
    // view shows.
    private var isLandscapeRatio = true
    private var wallpaperFlags = 1
    val wallpaperManager: WallpaperManager by lazy { WallpaperManager.getInstance(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_wallpaper)
        // With no image URI the screen closes before any view is set up or any listener is
        // attached.
        val uri = intent.data ?: return finish()
        crop_image_view.setOnCropImageCompleteListener(this)
        crop_image_view.setImageUriAsync(uri)
        // The first ratio follows the current orientation, e.g. a 1080x2340 portrait screen gives
        // false, so the window is 1080:2340.
        changeAspectRatio(resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels)
        bottom_set_wallpaper_aspect_ratio.setOnClickListener(WallpaperToggleListener(this))
        bottom_set_wallpaper_rotate.setOnClickListener(RotateClickListener(this))
        save.setOnClickListener { confirmWallpaper() }
    }

    /** The crop window takes the screen's shape, its long side across when landscape. */
    private fun changeAspectRatio(isLandscape: Boolean) {
        isLandscapeRatio = isLandscape
        val metrics = resources.displayMetrics
        val long = Math.max(metrics.widthPixels, metrics.heightPixels)
        val short = Math.min(metrics.widthPixels, metrics.heightPixels)
        // Long and short are taken from the same metrics whatever the current orientation, so
        // toggling only swaps the two sides.
        if (isLandscape) crop_image_view.setAspectRatio(long, short) else crop_image_view.setAspectRatio(short, long)
    }

    /** Asks which screen gets the wallpaper; the answer starts the crop (CropCompleteCallback). */
    private fun confirmWallpaper() {
        // Item ids and values are wallpaper flag bits; 3 is FLAG_SYSTEM (1) or FLAG_LOCK (2),
        // meaning both screens.
        val items = arrayListOf(
                RadioItem(WallpaperManager.FLAG_SYSTEM, getString(R.string.home_screen), WallpaperManager.FLAG_SYSTEM),
                RadioItem(WallpaperManager.FLAG_LOCK, getString(R.string.lock_screen), WallpaperManager.FLAG_LOCK),
                RadioItem(3, getString(R.string.home_and_lock_screen), 3))
        RadioDialog(this, items, callback = CropCompleteCallback(this) as (Any) -> Unit)
    }

    private fun applyCropMode(mode: Int) {
        wallpaperFlags = mode
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A new thread is started for each completed crop, so the work in WallpaperSetRunnable
        // does not run on the main thread.
        Thread(WallpaperSetRunnable(this, result)).start()
    }

    // Static bridges that let the listener and callback classes read and change the private ratio
    // and flag state.
    companion object {
        @JvmStatic fun applyCropMode(a: SetWallpaperActivity, mode: Int) = a.applyCropMode(mode)
        @JvmStatic fun changeAspectRatio(a: SetWallpaperActivity, isLandscape: Boolean) = a.changeAspectRatio(isLandscape)
        @JvmStatic fun getWallpaperFlags(a: SetWallpaperActivity) = a.wallpaperFlags
        @JvmStatic fun isLandscapeRatio(a: SetWallpaperActivity) = a.isLandscapeRatio
    }
}
