/*
 * Click handler that opens the email chooser through HelpActivity.launchFeedbackEmail with the
 * translation subject.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

final class TranslateClickListener implements View.OnClickListener {

    TranslateClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    private final HelpActivity activity;

    @Override
    public final void onClick(View view) {
        // The translation row differs from the feedback and bug rows only in this subject
        // resource.
        String string = activity.getString(R.string.about_mail_subject_translation);
        HelpActivity.launchFeedbackEmail(activity, string);
    }
}
