/*
 * Builds and shows a purchase dialog whose only wired action is the unlock button. The constructor
 * inflates the layout, tints its six icons white, creates an AlertDialog with the configured
 * theme, attaches a PurchaseUnlockListener to the unlock button and shows the dialog through
 * DialogHelper.showDialog. A click runs from that listener through onUnlock to closeAndReport,
 * which dismisses the dialog and then calls the caller's callback with true.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.ImageTint;
import com.dalsano.photos.gallery.views.MyIcon;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PurchaseDialog {
    private final Function1<Boolean, Unit> onResult;
    /**
     * Assigned only at the end of the constructor. closeAndReport dereferences it, so it must be
     * set before an unlock click is handled.
     */
    private AlertDialog dialog;

    private final void closeAndReport() {
        this.dialog.dismiss();
        this.onResult.invoke(true);
    }

    public PurchaseDialog(Activity activity, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.onResult = (Function1<Boolean, Unit>) callback;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_purchase, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        MyIcon[] icons = new MyIcon[]{(MyIcon) view.findViewById(ViewIds.image_one), (MyIcon) view.findViewById(ViewIds.image_two), (MyIcon) view.findViewById(ViewIds.image_three), (MyIcon) view.findViewById(ViewIds.image_four), (MyIcon) view.findViewById(ViewIds.image_five), (MyIcon) view.findViewById(ViewIds.image_six)};
        // The six icons are wrapped in a list and each gets the white color filter; an id missing
        // from the layout fails the not-null check.
        Iterator iconIterator = CollectionsKt.listOf(icons).iterator();

        while (iconIterator.hasNext()) {
            MyIcon it = (MyIcon) iconIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            ImageTint.applyColorFilter(it, ContextCompat.getColor(activity, R.color.white));
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AppConfig.getConfig(activity).getDialogTheme());
        ((Button) view.findViewById(ViewIds.btn_unlock)).setOnClickListener(new PurchaseUnlockListener(this));
        AlertDialog created = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(created, "this");
        DialogHelper.showDialog(activity, view, created);
        Intrinsics.checkExpressionValueIsNotNull(created, "builder.create().apply {\u2026uff(view, this)\n        }");
        this.dialog = created;
    }

    /**
     * Static bridge that lets PurchaseUnlockListener reach the private closeAndReport.
     */
    public static final void onUnlock(PurchaseDialog purchaseDialog) {
        purchaseDialog.closeAndReport();
    }
}
