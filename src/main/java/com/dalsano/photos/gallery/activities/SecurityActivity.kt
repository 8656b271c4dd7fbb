package com.dalsano.photos.gallery.activities

import android.os.Bundle
import android.view.View
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import androidx.appcompat.widget.SwitchCompat
import com.dalsano.photos.gallery.views.MyTextView
import com.dalsano.photos.gallery.views.MyToolbar

/**
 * Security settings: the master row sets up or resets the protection (pattern, PIN or fingerprint,
 * SecurityPickerDialog), and two switches choose what it guards: hidden items and deletion.
 * The option rows work only while protection is on.
 */
class SecurityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security)
        initToolbar(findViewById<MyToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<View>(R.id.ll_active_security).setOnClickListener(SecurityPickerClickListener(this))
        findViewById<View>(R.id.ll_security_body_apply_hidden).setOnClickListener(SecurityApplyClickListener(this))
        findViewById<View>(R.id.ll_security_body_apply_delete).setOnClickListener(SecurityClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        updateActionBarColor()
        updateNavigationBarColor()
        updateBackgroundColor()
        val on = config.isPasswordProtectionOn
        findViewById<SwitchCompat>(R.id.active_security_switch).isChecked = on
        findViewById<MyTextView>(R.id.active_security_item_title).text = getString(if (on) R.string.reset_security else R.string.setup_security)
        findViewById<SwitchCompat>(R.id.security_body_apply_hidden_switch).isChecked = config.passwordOnHidden
        findViewById<SwitchCompat>(R.id.security_body_apply_delete_switch).isChecked = config.passwordOnDelete
        updateSecurityOptions(on)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The hidden and delete rows are usable only while a protection is set. */
    private fun updateSecurityOptions(enabled: Boolean) {
        for (id in intArrayOf(R.id.ll_security_body_apply_hidden, R.id.ll_security_body_apply_delete)) {
            val row = findViewById<View>(id)
            row.isEnabled = enabled
            row.alpha = if (enabled) 1f else 0.4f
        }
    }

    companion object {
        @JvmStatic fun updateSecurityOptions(activity: SecurityActivity, enabled: Boolean) = activity.updateSecurityOptions(enabled)
    }
}
