/*
 * Opens the image named by the intent's data and works out a file path for it. It wires each
 * bottom button to a listener object, and those listeners reach the private members through the
 * companion's static entries. selectAction switches the screen between the cropper and the filter
 * preview, and filterAction and currentFilter decide which way saveImage saves. A crop save goes
 * through the cropper's async crop to onCropImageComplete, while a filter save goes straight to
 * the save-as dialog. writeBitmapToStream picks the format from the extension and scales the image
 * once both crop sizes are above zero.
 */
package com.dalsano.photos.gallery.activities

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.dialogs.SaveAsParent
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.beGone
import com.dalsano.photos.gallery.extensions.beVisible
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.getStringValue
import com.dalsano.photos.gallery.models.FilterItem
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_edit.*
import java.io.File
import java.io.OutputStream

/**
 * Photo editor for the image in intent.data: crop (free or fixed aspect ratio), rotate and flip in
 * the cropper, or one of the photo filters on a preview; the result is saved under a name chosen in
 * the save-as dialog.
 */
class EditActivity : BaseActivity(), CropImageView.OnCropImageCompleteListener {
    /**
     * Null only until onCreate. Without intent data the screen finishes, so the later non-null
     * assertions rely on that early return.
     */
    private var uri: Uri? = null
    private var sourceUri: Uri? = null
    /**
     * Holds the uri's own path, replaced for content uris by the _data column when the query
     * returns a row; it is empty only if neither gives one.
     */
    private var path = ""
    private val defaultMode = 0
    private val cropMode = 1
    /**
     * Either defaultMode (0) or cropMode (1); the aspect-ratio bar is shown only while it equals
     * cropMode.
     */
    private var selectedMode = defaultMode
    private var filterAction = false
    /**
     * Holds the filter picked last. The worker thread in applyFilter compares against it, so a
     * slow render of an older pick never replaces a newer one.
     */
    private var currentFilter: FilterItem? = null
    /**
     * The output size for saving; 0 in either one means the bitmap is written at its own size.
     */
    private var cropWidth = 0
    private var cropHeight = 0
    private val currentColor get() = config.primaryColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        // With no data the activity finishes, and onCreate returns before any view is wired.
        uri = intent.data ?: return finish()
        sourceUri = uri
        path = uri!!.path ?: ""
        if (uri!!.scheme == "content") {
            // use closes the cursor. A null cursor or an empty result leaves path as the uri's own
            // path.
            contentResolver.query(uri!!, arrayOf("_data"), null, null, null)?.use {
                if (it.moveToFirst()) path = it.getStringValue("_data")
            }
        }
        // Results of getCroppedImageAsync, started in saveImage, come back to onCropImageComplete
        // through this listener.
        crop_image_view.setOnCropImageCompleteListener(this)
        crop_image_view.setImageUriAsync(uri)
        crop_image_view.setGuidelines(CropImageView.Guidelines.OFF)
        save.setOnClickListener(EditSaveClickListener(this))
        bottom_primary_crop_rotate.setOnClickListener(EditActivityClickListener(this))
        bottom_primary_filter.setOnClickListener(EditToggleClickListener(this))
        bottom_rotate.setOnClickListener(EditCropRotateClickListener(this))
        bottom_resize.setOnClickListener(EditActivityClickListener2(this))
        bottom_flip_horizontally.setOnClickListener(EditCropClickListener(this))
        bottom_flip_vertically.setOnClickListener(EditCropConfirmClickListener(this))
        bottom_aspect_ratio.setOnClickListener(EditCropToggleClickListener(this))
        bottom_aspect_ratio_free.setOnClickListener { setEditTool(0) }
        bottom_aspect_ratio_one_one.setOnClickListener(EditToolClickListener(this))
        bottom_aspect_ratio_four_three.setOnClickListener(EditToolTwoClickListener(this))
        bottom_aspect_ratio_sixteen_nine.setOnClickListener(EditToolThreeClickListener(this))
        bottom_aspect_ratio_other.setOnClickListener(EditClickListener(this))
        // Opens in crop mode, so the filter strip and its thumbnails load only when filters are
        // first picked.
        selectAction(0)
    }

    /** 0 shows the cropper with the crop and rotate tools, 1 the filter preview and strip. */
    private fun selectAction(action: Int) {
        filterAction = action == 1
        crop_image_view.beVisibleIf(!filterAction)
        bottom_editor_crop_rotate_actions.beVisibleIf(!filterAction)
        default_image_view.beVisibleIf(filterAction)
        bottom_editor_filter_actions.beVisibleIf(filterAction)
        bottom_primary_crop_rotate.isSelected = !filterAction
        bottom_primary_filter.isSelected = filterAction
        if (filterAction) {
            bottom_aspect_ratios.beGone()
            // A null adapter means the filter strip has never been built, so the full preview and
            // the thumbnail thread start only on the first switch to filters.
            if (bottom_actions_filter_list.adapter == null) {
                Glide.with(this).load(uri).into(default_image_view)
                Thread(FilterThumbnailLoader(this)).start()
            }
        } else {
            bottom_aspect_ratios.beVisibleIf(selectedMode == cropMode)
        }
    }

    private fun toggleMode() = selectAction(if (filterAction) 0 else 1)

    private fun updateModeViews() {
        bottom_aspect_ratio.isSelected = selectedMode == cropMode
    }

    /** Crop aspect ratio: 0 free, 1 one to one, 2 four to three, 3 sixteen to nine, 4 the last other ratio. */
    private fun setEditTool(tool: Int) {
        // Any value other than 0 to 3 takes the saved other ratio from the settings.
        when (tool) {
            0 -> crop_image_view.clearAspectRatio()
            1 -> crop_image_view.setAspectRatio(1, 1)
            2 -> crop_image_view.setAspectRatio(4, 3)
            3 -> crop_image_view.setAspectRatio(16, 9)
            else -> crop_image_view.setAspectRatio(config.lastEditorCropOtherAspectRatioX, config.lastEditorCropOtherAspectRatioY)
        }
        // Highlights the button whose index equals tool: 2 lights only four_three, while a value
        // beyond 4 uses the other ratio yet lights none.
        arrayOf(bottom_aspect_ratio_free, bottom_aspect_ratio_one_one, bottom_aspect_ratio_four_three, bottom_aspect_ratio_sixteen_nine,
                bottom_aspect_ratio_other).forEachIndexed { i, view -> view.isSelected = i == tool }
    }

    /** Resize: the crop is cut out and scaled to the width and height given here (CropSizeCallback). */
    private fun performEdit() {
        val width = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER; setHint(R.string.width) }
        val height = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER; setHint(R.string.height) }
        val holder = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(width); addView(height) }
        AlertDialog.Builder(this).setView(holder).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok) { _, _ ->
            val size = Point(width.text.toString().toIntOrNull() ?: 0, height.text.toString().toIntOrNull() ?: 0)
            // Blank or non-numeric fields count as 0, and both sides must be positive. For
            // example, width 800 with an empty height gives (800, 0), so the dialog does nothing.
            if (size.x > 0 && size.y > 0) CropSizeCallback(this).applyCropSize(size)
        }.show()
    }

    /**
     * Sets the cropper's ratio to first by second; for example, (3, 2) gives three to two.
     */
    private fun applyColors(ratio: Pair<Int, Int>) = crop_image_view.setAspectRatio(ratio.first, ratio.second)

    /** Shows the filter on the whole picture; the filter is kept for saving. */
    private fun applyFilter(filterItem: FilterItem) {
        // Set before the thread starts, so the check at the end sees the newest pick.
        currentFilter = filterItem
        Thread {
            // submit().get() blocks until Glide delivers, so this runs on its own thread; the
            // bitmap is requested at the display's pixel size.
            val bitmap = Glide.with(applicationContext).asBitmap().load(uri).submit(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels).get()
            // The filter gets a new mutable ARGB_8888 copy rather than Glide's bitmap.
            val filtered = filterItem.filter.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true))
            runOnUiThread { if (currentFilter === filterItem) default_image_view.setImageBitmap(filtered) }
        }.start()
    }

    /** A chosen filter is saved from the full picture; otherwise the crop window is cut out first. */
    private fun saveImage() {
        // In filter mode with no filter picked yet, saving falls through to the crop path.
        if (filterAction && currentFilter != null) {
            SaveAsParent(this, path, SaveFilterCallback(this, currentFilter!!) as (String) -> Unit)
        } else {
            crop_image_view.getCroppedImageAsync()
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // File uris and all other uris go to different savers, both behind the save-as dialog that
        // starts from path.
        if (uri!!.scheme == "file") {
            SaveAsParent(this, path, CropBitmapSaver(this, result) as (String) -> Unit)
        } else {
            SaveAsParent(this, path, CropResultSaver(this, result) as (String) -> Unit)
        }
    }

    private fun saveEditedImage(bitmap: Bitmap, path: String, overwrite: Boolean) {
        // Runs the save on a new thread; saveBitmap below runs the same task on the calling
        // thread.
        Thread(SaveEditedBitmapTask(this, path, bitmap, overwrite)).start()
    }

    /** Already on a worker thread (LoadBitmapTask). */
    private fun saveBitmap(bitmap: Bitmap, path: String, overwrite: Boolean) = SaveEditedBitmapTask(this, path, bitmap, overwrite).run()

    /** Writes in the format the file's extension names, then rescans it and reports back. */
    private fun writeBitmapToStream(file: File, bitmap: Bitmap, out: OutputStream, overwrite: Boolean) {
        // The extension is lowercased, so PNG and png match; jpg, an empty extension and any other
        // go to JPEG.
        val format = when (file.extension.toLowerCase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        // Scales only when both sides are set. A size of 1920 by 1080 scales, while 1920 by 0
        // keeps the bitmap as it is.
        val scaled = if (cropWidth > 0 && cropHeight > 0) Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true) else bitmap
        // use closes the stream even when compress throws; the quality of 90 has no effect on PNG.
        out.use { scaled.compress(format, 90, it) }
        // The success callback runs only after the rescan reports back, and it is moved to the UI
        // thread.
        DialogHelper.rescanPath(this, file.absolutePath) { runOnUiThread { FileSavedCallback(this).invoke() } }
    }

    companion object {
        @JvmStatic fun applyFilter(a: EditActivity, filterItem: FilterItem) = a.applyFilter(filterItem)
        @JvmStatic fun applyColors(a: EditActivity, ratio: Pair<Int, Int>) = a.applyColors(ratio)
        @JvmStatic fun getCropMode(a: EditActivity) = a.cropMode
        @JvmStatic fun getCurrentColor(a: EditActivity) = a.currentColor
        @JvmStatic fun performEdit(a: EditActivity) = a.performEdit()
        @JvmStatic fun setCropWidth(a: EditActivity, width: Int) { a.cropWidth = width }
        @JvmStatic fun setCropHeight(a: EditActivity, height: Int) { a.cropHeight = height }
        @JvmStatic fun getDefaultMode(a: EditActivity) = a.defaultMode
        @JvmStatic fun getSelectedMode(a: EditActivity) = a.selectedMode
        @JvmStatic fun setSelectedMode(a: EditActivity, mode: Int) { a.selectedMode = mode }
        @JvmStatic fun getSourceUri(a: EditActivity) = a.sourceUri
        @JvmStatic fun getUri(a: EditActivity) = a.uri
        @JvmStatic fun saveBitmap(a: EditActivity, bitmap: Bitmap, path: String, overwrite: Boolean) = a.saveBitmap(bitmap, path, overwrite)
        @JvmStatic fun saveEditedImage(a: EditActivity, bitmap: Bitmap, path: String, overwrite: Boolean) = a.saveEditedImage(bitmap, path, overwrite)
        @JvmStatic fun saveImage(a: EditActivity) = a.saveImage()
        @JvmStatic fun selectAction(a: EditActivity, action: Int) = a.selectAction(action)
        @JvmStatic fun setEditTool(a: EditActivity, tool: Int) = a.setEditTool(tool)
        @JvmStatic fun toggleMode(a: EditActivity) = a.toggleMode()
        @JvmStatic fun updateModeViews(a: EditActivity) = a.updateModeViews()
        @JvmStatic fun writeBitmapToStream(a: EditActivity, file: File, bitmap: Bitmap, out: OutputStream, overwrite: Boolean) =
                a.writeBitmapToStream(file, bitmap, out, overwrite)
    }
}
