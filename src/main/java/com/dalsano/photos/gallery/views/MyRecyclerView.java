package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid/list of the media and folder screens. On top of RecyclerView: pinch zoom reported to
 * a zoom listener, and drag-to-select after a long press (setDragSelectActive), which reports the
 * dragged range to a ScrollListener and scrolls by itself while the finger rests near the top or
 * bottom edge. Rows named by setAdPositions are ads: they are skipped by drag-select, and the
 * positions reported leave them out.
 */
public class MyRecyclerView extends RecyclerView {
   private static final long ZOOM_PAUSE = 1000;
   private static final float ZOOM_IN_SCALE = 1.25f;
   private static final float ZOOM_OUT_SCALE = 0.8f;

   // drag-select auto-scroll, run by MyRecyclerViewAutoScroll
   final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
   final long autoScrollDelay = 25;
   boolean isScrollingUp;
   boolean isScrollingDown;
   int scrollSpeed;
   private final Runnable autoScroll = new MyRecyclerViewAutoScroll(this);
   private final int hotspotHeight;
   private final int maxScrollSpeed;

   // pinch zoom, read through MyRecyclerViewScrollAdapter
   long lastTouchTime;
   float flingVelocity = 1f;
   AdapterScrollListener scrollStateHolder;
   private final ScaleGestureDetector scaleDetector;

   private ScrollListener dragListener;
   private boolean dragSelectActive;
   private int initialSelection = -1;
   private int lastDraggedIndex = -1;
   private int minReached = -1;
   private int maxReached = -1;
   private List<Integer> adPositions = new ArrayList<>();

   public MyRecyclerView(Context context) {
      this(context, null);
   }

   public MyRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      float density = getResources().getDisplayMetrics().density;
      hotspotHeight = (int) (56 * density);
      maxScrollSpeed = (int) (16 * density);
      scaleDetector = new ScaleGestureDetector(context, new ZoomGestureListener(new MyRecyclerViewScrollAdapter(this)));
   }

   public void setupZoomListener(AdapterScrollListener listener) {
      scrollStateHolder = listener;
   }

   /** A null listener turns drag-select off. */
   public void setupDragListener(ScrollListener listener) {
      dragListener = listener;
   }

   public void setAdPositions(List<Integer> positions) {
      adPositions = positions != null ? positions : new ArrayList<>();
   }

   /** Starts drag-selection from the long-pressed item; the following moves select ranges. */
   public void setDragSelectActive(int initialSelection) {
      if (dragSelectActive || dragListener == null) {
         return;
      }
      this.initialSelection = initialSelection;
      lastDraggedIndex = -1;
      minReached = -1;
      maxReached = -1;
      dragSelectActive = true;
      dragListener.onScrolled(initialSelection);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (scrollStateHolder != null) {
         scaleDetector.onTouchEvent(ev);
      }
      int action = ev.getActionMasked();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         lastTouchTime = System.currentTimeMillis();
      }
      if (!dragSelectActive || getAdapter() == null || getAdapter().getItemCount() == 0) {
         return super.dispatchTouchEvent(ev);
      }
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         dragSelectActive = false;
         stopAutoScroll();
         return true;
      }
      if (action == MotionEvent.ACTION_MOVE) {
         float y = ev.getY();
         boolean up = y <= hotspotHeight;
         boolean down = !up && y >= getHeight() - hotspotHeight;
         if (up || down) {
            float depth = up ? hotspotHeight - y : y - (getHeight() - hotspotHeight);
            scrollSpeed = 1 + (int) (maxScrollSpeed * Math.min(1f, depth / hotspotHeight));
            boolean running = isScrollingUp || isScrollingDown;
            isScrollingUp = up;
            isScrollingDown = down;
            if (!running) {
               autoScrollHandler.post(autoScroll);
            }
         } else {
            stopAutoScroll();
         }
         int position = itemPositionAt(ev.getX(), y);
         if (position != -1 && position != lastDraggedIndex) {
            lastDraggedIndex = position;
            minReached = minReached == -1 ? position : Math.min(minReached, position);
            maxReached = maxReached == -1 ? position : Math.max(maxReached, position);
            dragListener.onScrolled(initialSelection, lastDraggedIndex, minReached, maxReached);
            // back at the start: the range reached so far shrinks to the start item
            if (initialSelection == lastDraggedIndex) {
               minReached = lastDraggedIndex;
               maxReached = lastDraggedIndex;
            }
         }
      }
      return true;
   }

   private void stopAutoScroll() {
      isScrollingUp = false;
      isScrollingDown = false;
      autoScrollHandler.removeCallbacks(autoScroll);
   }

   /** Adapter position under the finger less the ad rows before it; -1 on no item or an ad row. */
   private int itemPositionAt(float x, float y) {
      View child = findChildViewUnder(x, y);
      int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
      if (position == NO_POSITION || adPositions.contains(position)) {
         return -1;
      }
      int ads = 0;
      for (int ad : adPositions) {
         if (ad < position) {
            ads++;
         }
      }
      return position - ads;
   }

   /** Pinch zoom: spreading the fingers zooms in (fewer columns), pinching them zooms out. */
   static final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
      private final MyRecyclerViewScrollHost host;

      ZoomGestureListener(MyRecyclerViewScrollHost host) {
         this.host = host;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
         host.setFlingVelocity(1f);
         return true;
      }

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         AdapterScrollListener listener = host.getScrollStateHolder();
         if (listener == null || System.currentTimeMillis() - host.getLastTouchTime() < ZOOM_PAUSE) {
            return false;
         }
         float scale = host.getFlingVelocity() * detector.getScaleFactor();
         if (scale > ZOOM_IN_SCALE) {
            listener.onZoomIn();
            scale = 1f;
         } else if (scale < ZOOM_OUT_SCALE) {
            listener.onZoomOut();
            scale = 1f;
         }
         host.setFlingVelocity(scale);
         return true;
      }
   }

   public interface AdapterScrollListener {
      void onZoomIn();

      void onZoomOut();
   }

   public interface MyScalableRecyclerViewListener extends AdapterScrollListener {
   }

   public interface MyRecyclerViewScrollState extends AdapterScrollListener {
   }

   public interface MyRecyclerViewScrollHost {
      long getLastTouchTime();

      void setFlingVelocity(float velocity);

      float getFlingVelocity();

      AdapterScrollListener getScrollStateHolder();
   }

   /** Drag-select: the item the drag started on, then the range dragged over so far. */
   public interface ScrollListener {
      void onScrolled(int position);

      void onScrolled(int initialSelection, int lastDraggedIndex, int minReached, int maxReached);
   }
}
