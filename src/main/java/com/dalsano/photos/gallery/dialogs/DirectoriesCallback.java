/*
 * Kotlin callback that receives loaded directories and, when the list is not empty, posts a
 * DirectoriesUpdater to the UI thread; an empty list leaves the fragment unchanged.
 */
package com.dalsano.photos.gallery.dialogs;

import com.dalsano.photos.gallery.models.Directory;

import java.util.ArrayList;

final class DirectoriesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  final DirectoryListFragment owner;

  DirectoriesCallback(DirectoryListFragment owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object directories) {
    onDirectoriesLoaded((ArrayList) directories);
    // Kotlin function types expect Unit as the result.
    return kotlin.Unit.INSTANCE;
  }

  public final void onDirectoriesLoaded(ArrayList<Directory> it) {
    if (!it.isEmpty()) {
      owner.getActivity().runOnUiThread(new DirectoriesUpdater(this, it));
    }
  }
}
