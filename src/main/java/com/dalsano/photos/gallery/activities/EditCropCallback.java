package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EditCropCallback extends Lambda implements Function1 {
    final EditClickListener listener;

    EditCropCallback(EditClickListener editClickListener) {
        super(1);
        this.listener = editClickListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((kotlin.Pair<Integer, Integer>) obj);
        return Unit.INSTANCE;
    }

    /**
     * Applies the picker's result, then stores its first and second values as the last crop aspect
     * ratio X and Y before switching to edit tool 4.
     */
    public final void invoke(kotlin.Pair<Integer, Integer> it) {
        EditActivity.applyColors(this.listener.activity, it);
        AppConfig.getPrefs(this.listener.activity).setLastEditorCropOtherAspectRatioX(((Number) it.getFirst()).intValue());
        AppConfig.getPrefs(this.listener.activity).setLastEditorCropOtherAspectRatioY(((Number) it.getSecond()).intValue());
        EditActivity.setEditTool(this.listener.activity, 4);
    }
}
