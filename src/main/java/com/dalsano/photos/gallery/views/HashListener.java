package com.dalsano.photos.gallery.views;

/** What a security tab reports: the entered hash and its protection type (2 = fingerprint). */
public interface HashListener {
   void onHashReceived(String hash, int type);
}
