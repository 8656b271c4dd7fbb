package com.dalsano.photos.gallery.dialogs;

import android.view.View;

/**
 * Click listener for the purchase dialog's unlock button. It goes through PurchaseDialog.onUnlock,
 * which dismisses the dialog and reports true.
 */
final class PurchaseUnlockListener implements View.OnClickListener {
    final PurchaseDialog purchase;

    PurchaseUnlockListener(final PurchaseDialog purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClick(View it) {
        PurchaseDialog.onUnlock(this.purchase);
    }
}
