/*
 * A predicate true for directories that report being the recycle bin. It holds no state, so the
 * shared INSTANCE serves every caller.
 */
package com.dalsano.photos.gallery.extensions;

import com.dalsano.photos.gallery.models.Directory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecycleBinFilter extends Lambda<Boolean> implements Function1<Directory, Boolean> {
    public static final RecycleBinFilter INSTANCE = new RecycleBinFilter();

    RecycleBinFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Directory directory) {
        return isRecycleBin(directory);
    }

    public final boolean isRecycleBin(Directory directory) {
        return directory.isRecycleBin();
    }
}
