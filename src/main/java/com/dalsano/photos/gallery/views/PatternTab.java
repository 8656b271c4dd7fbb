package com.dalsano.photos.gallery.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsano.photos.gallery.ViewIds;

/**
 * Pattern page of the security dialog. While the finger is on the pattern the dialog's scroll
 * view stops scrolling (PatternTabTouchListener).
 */
public class PatternTab extends RelativeLayout {
   MyScrollView scrollView;
   private HashListener hashListener;

   public PatternTab(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final void initTab(Activity activity, HashListener hashListener, MyScrollView scrollView) {
      this.hashListener = hashListener;
      this.scrollView = scrollView;
      findViewById(ViewIds.pattern_lock_view).setOnTouchListener(new PatternTabTouchListener(this));
   }

   public final HashListener getHashListener() {
      return hashListener;
   }
}
