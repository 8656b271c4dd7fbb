/*
 * Receives the output stream for an edited image. If the stream is present, it writes the owning
 * SaveEditedBitmapTask's bitmap into it through EditActivity.writeBitmapToStream. If the stream is
 * null, it shows the image_editing_failed toast instead. The activity, bitmap and overwrite flag
 * come from the owner task, and the target file is captured separately.
 */
package com.dalsano.photos.gallery.activities;

import java.io.File;
import java.io.OutputStream;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EditOutputCallback extends Lambda implements Function1 {
    final SaveEditedBitmapTask owner;
    final File file;

    EditOutputCallback(SaveEditedBitmapTask editedImageSaver, File file) {
        super(1);
        this.owner = editedImageSaver;
        this.file = file;
    }

    @Override
    public Object invoke(Object o) {
        writeEditedImage((OutputStream) o);
        return Unit.INSTANCE;
    }

    public final void writeEditedImage(OutputStream outputStream) {
        // A null stream counts as failure: nothing is written and only the toast appears.
        if (outputStream != null) {
            EditActivity.writeBitmapToStream(this.owner.activity, this.file, this.owner.bitmap, outputStream, this.owner.overwrite);
        } else {
            DialogHelper.showToast(this.owner.activity, R.string.image_editing_failed);
        }
    }
}
