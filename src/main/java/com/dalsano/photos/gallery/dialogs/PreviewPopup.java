/*
 * Shows a blurred popup that previews the image at a path with a caption, and lets the caller
 * close it with a reported result. The constructor does all the building: it creates the
 * BlurDialog with the configured background color, wraps the inflated preview layout in a
 * FrameLayout, colors and fills the caption, installs that frame as the popup content, loads the
 * image and then shows the popup through DialogHelper.showPopup. The remaining methods only read
 * or close that popup.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.views.MyTextView;
import com.dalsano.photos.gallery.views.blur.BlurBack;
import com.dalsano.photos.gallery.views.blur.BlurDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewPopup {
    private BlurDialog popup;
    /**
     * Receives true when dismissWithResult closes the popup; no code here passes false.
     */
    private final Function1<Boolean, Unit> onResult;

    public final BlurDialog getPopup() {
        return this.popup;
    }

    public final boolean isShowing() {
        return this.popup.isShowing();
    }

    public final void dismissWithResult() {
        // The result is reported before the popup is dismissed, so the callback runs while it is
        // still showing.
        this.onResult.invoke(true);
        this.popup.dismiss();
    }

    public PreviewPopup(Activity activity, View itemView, String path, BlurBack blurBack, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(blurBack, "blurBack");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.onResult = (Function1<Boolean, Unit>) callback;
        this.popup = new BlurDialog(activity, AppConfig.getConfig(activity).getBackgroundColor(), activity, blurBack);
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(ContextCompat.getColor(activity, 17170445));
        // Inflated with the frame as parent but not attached, so the frame's layout params apply
        // and the addView below is the only attachment.
        View mViewPopup = LayoutInflater.from(activity).inflate(R.layout.dialog_preview, layout, false);
        layout.addView(mViewPopup);
        ((MyTextView) mViewPopup.findViewById(ViewIds.popup_img_text)).setTextColor(AppConfig.getConfig(activity).getTextColor());
        TextView previewText = (MyTextView) mViewPopup.findViewById(ViewIds.popup_img_text);
        Intrinsics.checkExpressionValueIsNotNull(previewText, "mViewPopup.popup_img_text");
        previewText.setText(AppConfig.getPreviewText(activity, path));
        this.popup.setPopupContent(layout);
        // Glide loads the path into the popup's image view using the item view's context rather
        // than the activity.
        Glide.with(itemView.getContext()).load(path).into((ImageView) mViewPopup.findViewById(ViewIds.popup_img));
        DialogHelper.showPopup(activity, layout, this.popup);
    }
}
