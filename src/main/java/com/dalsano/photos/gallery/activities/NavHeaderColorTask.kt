/*
 * Refreshes a navigation drawer account header when run: it puts the given profile in slot 0, sets
 * the background drawable, then gives the name and email text views the one color.
 */
package com.dalsano.photos.gallery.activities

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.dalsano.photos.gallery.R

internal class NavHeaderColorTask(private val header: com.mikepenz.materialdrawer.AccountHeader,
                                  private val profile: com.mikepenz.materialdrawer.model.ProfileDrawerItem,
                                  private val drawable: Drawable?,
                                  private val color: Int) : Runnable {
    override fun run() {
        // Removing first means the new profile replaces the old one at index 0 rather than pushing
        // it down to index 1.
        header.removeProfile(0)
        header.addProfile(profile, 0)
        header.setBackground(drawable)
        val textProfileName = header.getView().findViewById(R.id.material_drawer_account_header_name) as AppCompatTextView
        val textProfileEmail = header.getView().findViewById(R.id.material_drawer_account_header_email) as AppCompatTextView

        textProfileName.setTextColor(color)
        textProfileEmail.setTextColor(color)
    }

}
