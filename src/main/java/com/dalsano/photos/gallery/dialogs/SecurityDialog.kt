/*
 * Inflates three pages once and shows them in a ViewPager with matching tabs. The pattern and
 * fingerprint pages report through HashListener and the PIN page hashes its own text, so every
 * entry ends in onHashReceived, which either reports success and closes or toasts and runs
 * ResetLockAction. refresh switches the fingerprint page on or off according to the current page;
 * it is called after the dialog shows and again on dismiss. SecurityPickerDialog adds nothing to
 * this behaviour.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.views.FingerprintTab
import com.dalsano.photos.gallery.views.HashListener
import com.dalsano.photos.gallery.views.MyScrollView
import com.dalsano.photos.gallery.views.PatternTab
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest

/**
 * Pattern, PIN or fingerprint prompt (pages 0, 1, 2). With a requiredHash the entry must match it
 * (a fingerprint always does); without one any entry is the new secret. The callback gets the
 * hash, the page type and whether it was accepted.
 */
open class SecurityDialog(val activity: Activity, private val requiredHash: String, showTabIndex: Int, val callback: (hash: String, type: Int, success: Boolean) -> Unit) : HashListener {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_security, null)
    val viewPager: ViewPager = view.findViewById(R.id.dialog_tab_view_pager)
    /**
     * The pages are inflated with viewPager as parent for layout params but are not attached. The
     * adapter attaches these same instances, so each page keeps its state while the dialog lives.
     */
    private val pages = listOf(R.layout.tab_pattern, R.layout.tab_pin, R.layout.tab_fingerprint).map { activity.layoutInflater.inflate(it, viewPager, false) }
    private val dialog: AlertDialog

    init {
        val scrollView = view as MyScrollView
        (pages[0] as PatternTab).initTab(activity, this, scrollView)
        pages[1].findViewById<View>(R.id.pin_ok).setOnClickListener {
            val pin = pages[1].findViewById<EditText>(R.id.pin_value).text.toString()
            // An empty PIN is ignored, and any other PIN is compared as a 40-character SHA-1 hex
            // string.
            if (pin.isNotEmpty()) onHashReceived(sha1(pin), PROTECTION_PIN)
        }
        (pages[2] as FingerprintTab).initTab(activity, this, scrollView)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, page: Any) = view == page
            // The stored view is itself the page object, which isViewFromObject compares by
            // equality. destroyItem detaches it so it can be added again later.
            override fun instantiateItem(container: ViewGroup, position: Int) = pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
        }
        viewPager.addOnPageChangeListener(TabPageChangeListener(view))
        view.findViewById<TabLayout>(ViewIds.dialog_tab_layout).apply {
            listOf(R.string.pattern, R.string.pin).forEach { addTab(newTab().setText(it)) }
            addTab(newTab().setText("Fingerprint"))
            addOnTabSelectedListener(TabSelectedListener(view, this@SecurityDialog))
            // showTabIndex is clamped to 0..2, so 5 selects Fingerprint and -1 selects Pattern.
            // The same clamp sets the pager page after the dialog shows.
            getTabAt(showTabIndex.coerceIn(0, 2))?.select()
        }
        dialog = AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setView(view)
                .setNegativeButton(R.string.cancel, DialogConfirmListener(this))
                .setOnCancelListener(DialogCancelListener(this))
                .create()
        dialog.show()
        viewPager.currentItem = showTabIndex.coerceIn(0, 2)
        refresh()
    }

    override fun onHashReceived(hash: String, type: Int) {
        if (requiredHash.isEmpty() || hash == requiredHash || type == PROTECTION_FINGERPRINT) {
            callback(hash, type, true)
            dismiss()
        } else {
            Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT).show()
            ResetLockAction(this).invoke()
        }
    }

    // only the visible page listens: the fingerprint reader runs while its page shows
    fun refresh() {
        (pages[2] as FingerprintTab).visibilityChanged(viewPager.currentItem == 2)
    }

    fun dismiss() {
        // Moving to page 0 before refresh tells the fingerprint page that it is hidden before the
        // dialog closes.
        viewPager.currentItem = 0
        refresh()
        dialog.dismiss()
    }

    /**
     * Each digest byte becomes two lowercase hex digits, and a byte of -1 formats as ff, so the
     * 20-byte digest always gives 40 characters.
     */
    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val PROTECTION_PIN = 1
        const val PROTECTION_FINGERPRINT = 2
    }
}

// Sets up or removes the app lock: the same prompt, started on the stored type's page.
class SecurityPickerDialog(activity: BaseActivity, requiredHash: String, showTabIndex: Int, callback: (hash: String, type: Int, success: Boolean) -> Unit) :
        SecurityDialog(activity, requiredHash, showTabIndex, callback)
