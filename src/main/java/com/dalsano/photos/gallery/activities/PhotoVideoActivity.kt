package com.dalsano.photos.gallery.activities

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.beVisibleIf
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.getFilenameFromPath
import com.dalsano.photos.gallery.extensions.getParentPath
import com.dalsano.photos.gallery.extensions.getStringValue
import com.dalsano.photos.gallery.extensions.isGif
import com.dalsano.photos.gallery.extensions.isVideoFast
import com.dalsano.photos.gallery.fragments.MediumFragment
import com.dalsano.photos.gallery.fragments.PhotoFragment
import com.dalsano.photos.gallery.fragments.VideoFragment
import com.dalsano.photos.gallery.models.Medium
import kotlinx.android.synthetic.main.activity_holder.*
import java.io.File

/**
 * Shows the one photo or video another app sends with ACTION_VIEW, in a PhotoFragment or
 * VideoFragment, under a toolbar and a share bar that fade out in full screen.
 */
open class PhotoVideoActivity : BaseActivity(), MediumFragment.MediumFragmentListener {
    private var uri: Uri? = null
    private var mediumFragment: MediumFragment? = null
    private var isFullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_holder)
        handlePermission(2) { PermissionResultHandler(this, savedInstanceState).onPermissionResult(it) }
    }

    private fun initWithBundle(savedInstanceState: Bundle?) {
        uri = intent.data ?: return finish()
        var path = uri!!.path ?: ""
        if (uri!!.scheme == "content") {
            contentResolver.query(uri!!, arrayOf("_data"), null, null, null)?.use {
                if (it.moveToFirst()) path = it.getStringValue("_data")
            }
        }
        val name = path.getFilenameFromPath()
        val type = if (name.isVideoFast()) 2 else if (name.isGif()) 4 else 1
        val medium = Medium(name, path, path.getParentPath(), File(path).lastModified(), 0L, File(path).length(), type, false, 0L, 0)
        toolbar.title = name
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // A recreated activity gets its fragment back from the fragment manager.
        mediumFragment = supportFragmentManager.findFragmentById(R.id.fragment_holder) as? MediumFragment
        if (savedInstanceState == null || mediumFragment == null) {
            mediumFragment = if (medium.isVideo()) VideoFragment() else PhotoFragment()
            mediumFragment!!.arguments = Bundle().apply { putSerializable("medium", medium) }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, mediumFragment!!).commit()
        }
        mediumFragment!!.listener = this
        window.decorView.setOnSystemUiVisibilityChangeListener(PhotoVideoUiVisibilityListener(this))
        initContentLayout()
        initExtraViews()
        setupVideoHandling()
    }

    /** The share bar, shown as the bottom actions setting says. */
    override fun initContentLayout() {
        bottom_actions.beVisibleIf(config.bottomActions)
        bottom_share.setOnClickListener(PhotoVideoShareClickListener(this))
    }

    /** Pads the toolbar and the share bar clear of the system bars. */
    open fun initExtraViews() {
        if (Build.VERSION.SDK_INT >= 20) {
            fragment_holder.setOnApplyWindowInsetsListener(PhotoVideoInsetsListener(this))
        } else {
            fragment_holder.viewTreeObserver.addOnGlobalLayoutListener(PhotoVideoLayoutListener(this))
        }
    }

    /** A video keeps the screen on while it is shown. */
    open fun setupVideoHandling() {
        if (mediumFragment is VideoFragment) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Left, top, right and bottom of the part of the window the system bars leave visible. */
    fun getVisibleFrame(activity: Activity): IntArray {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return intArrayOf(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun isReady() = false

    /** A tap on the page toggles full screen: bars hidden, toolbar and share bar faded out. */
    override fun onDismiss() {
        isFullScreen = !isFullScreen
        Handler().post(PhotoVideoSystemUiRunnable(this, !isFullScreen))
        val alpha = if (isFullScreen) 0f else 1f
        toolbar.animate().alpha(alpha).start()
        bottom_actions.animate().alpha(alpha).start()
    }

    override fun onFullscreenToggle() {}

    override fun onSwipeUp() {}

    override fun onSwipeDown() = finish()

    override fun onPageChanged() {}

    companion object {
        @JvmStatic fun getUri(a: PhotoVideoActivity) = a.uri
        @JvmStatic fun getMediumFragment(a: PhotoVideoActivity) = a.mediumFragment
        @JvmStatic fun initWithBundle(a: PhotoVideoActivity, savedInstanceState: Bundle?) = a.initWithBundle(savedInstanceState)
    }
}
