package com.dalsano.photos.gallery.activities

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.dalsano.photos.gallery.R

/**
 * Applies the profile and drawable to the header, then tints both account text views with one
 * color.
 */
internal class NavHeaderColorTask(private val header: d.d.c.a_2,
                                  private val profile: d.d.c.d.l,
                                  private val drawable: Drawable?,
                                  private val color: Int) : Runnable {
    override fun run() {
        header.a(0)
        header.a(profile, 0)
        header.a(drawable)
        // Both views are looked up on every run; a layout lacking either id makes the cast throw.
        val textProfileName = header.b().findViewById(R.id.material_drawer_account_header_name) as AppCompatTextView
        val textProfileEmail = header.b().findViewById(R.id.material_drawer_account_header_email) as AppCompatTextView

        textProfileName.setTextColor(color)
        textProfileEmail.setTextColor(color)
    }

}
