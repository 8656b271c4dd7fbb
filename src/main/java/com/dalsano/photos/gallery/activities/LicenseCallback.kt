/*
 * Receives the result of a licensing check, records it in the app config and asks the activity to
 * re-evaluate its license state. A denial also turns off pro features. An application error is
 * only logged and leaves the stored state unchanged.
 */
package com.dalsano.photos.gallery.activities

import com.google.android.vending.licensing.LicenseCheckerCallback
import com.dalsano.photos.gallery.extensions.AppConfig

class LicenseCallback(private val activity: BaseActivity) : LicenseCheckerCallback {
    // allow
    override fun allow(code: Int) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_BASE allow $code")
        AppConfig.config(activity).isLicenseAllowed = true
        AppConfig.config(activity).setLicenseChecked(true)
        activity.checkLicenseState()
    }

    // dontAllow
    override fun dontAllow(code: Int) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_BASE dontAllow $code")
        AppConfig.config(activity).isLicenseAllowed = false
        AppConfig.config(activity).setLicenseChecked(false)
        activity.checkLicenseState()
        activity.disableProFeatures()
    }

    // applicationError
    override fun applicationError(errorCode: Int) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_BASE applicationError $errorCode")
    }
}
