/*
 * Click handler that opens the email chooser through HelpActivity.launchFeedbackEmail with the
 * feedback subject.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

final class FeedbackClickListener implements View.OnClickListener {

    FeedbackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    private final HelpActivity activity;

    @Override
    public final void onClick(View view) {
        // The resource text becomes the subject, before sendEmail appends its version suffix.
        String string = activity.getString(R.string.about_support_feedback);
        HelpActivity.launchFeedbackEmail(activity, string);
    }
}
