/*
 * A predicate over Directory objects that is true when the directory's path is in the given set.
 * Matching uses the set's contains on the path string, so differently written forms of the same
 * folder do not match.
 */
package com.dalsano.photos.gallery.extensions;

import com.dalsano.photos.gallery.models.Directory;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PathSetFilter extends Lambda<Boolean> implements Function1<Directory, Boolean> {
    final Set paths;

    PathSetFilter(Set paths) {
        super(1);
        this.paths = paths;
    }

    @Override
    public Boolean invoke(Directory directory) {
        return isInPaths(directory);
    }

    public final boolean isInPaths(Directory directory) {
        return paths.contains(directory.getPath());
    }
}
