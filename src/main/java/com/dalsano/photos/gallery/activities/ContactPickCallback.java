/*
 * Two-argument lambda taking a selection flag and a contact id. When the flag is true it opens the
 * system contact picker; otherwise, unless the id is -1, it saves and reloads contacts on a new
 * background thread.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.provider.ContactsContract;

final class ContactPickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final ViewPagerActivity activity;

    ContactPickCallback(ViewPagerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object selected, Object contactIdPassed) {
        onContactPicked(((Boolean) selected).booleanValue(), ((Number) contactIdPassed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onContactPicked(boolean selected, int contactIdPassed) {
        if (selected) {
            Intent pickIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            // The picked contact comes back later through the activity's onActivityResult under
            // request code 1004.
            activity.startActivityForResult(pickIntent, 1004);
        } else if (contactIdPassed != -1) {
            (new Thread(new LoadContactsTask(this, contactIdPassed))).start();
        }

    }
}
