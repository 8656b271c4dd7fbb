package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Vertical fast-scroll thumb for the grids, with a text bubble. It builds its handle and bubble
 * itself (the layout places it empty, beside the list). Dragging the handle scrolls the attached
 * list and passes the position to the callback, which puts the section text into the bubble
 * (updateBubbleText). The handle shows while the list scrolls and fades out when it stops.
 */
public class FastScroller extends FrameLayout {
   private static final long HIDE_DELAY = 1000;

   /** The draggable handle; selected while the finger holds it. */
   final View view;
   /** The bubble beside the handle. */
   final TextView indicator;
   final Handler handler = new Handler(Looper.getMainLooper());
   int positionX;
   int positionY;
   int viewWidth;
   int viewHeight;
   int indicatorHeight;
   private int contentHeight;
   private boolean allowBubbleDisplay;
   private boolean horizontal;
   private MyRecyclerView recyclerView;
   private Function1<? super Integer, ?> callback;

   public FastScroller(Context context) {
      this(context, null);
   }

   public FastScroller(Context context, AttributeSet attrs) {
      super(context, attrs);
      float density = getResources().getDisplayMetrics().density;
      view = new View(context);
      view.setAlpha(0f);
      addView(view, new LayoutParams((int) (6 * density), (int) (48 * density), Gravity.END));
      indicator = new MyTextView(context);
      indicator.setAlpha(0f);
      indicator.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
      LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END);
      bubbleParams.rightMargin = (int) (16 * density);
      addView(indicator, bubbleParams);
      updateBubbleColors();
   }

   /** Attaches the list; the callback gets the adapter position while the handle is dragged. */
   public void setViews(MyRecyclerView recyclerView, Function1<? super Integer, ?> callback) {
      this.recyclerView = recyclerView;
      this.callback = callback;
      recyclerView.addOnScrollListener(new FastScrollerScrollListener(this));
      onLayout(indicator, new FastScrollerHeightTask(this));
      refresh();
   }

   /** Re-measures after a layout and places the handle for the current list. */
   public void refresh() {
      onLayout(this, new FastScrollerSizeTask(this));
      updateHandlePosition();
   }

   /** Handle and bubble in the primary colour, bubble text in white. */
   public void updateBubbleColors() {
      int color = AppConfig.getConfig(getContext()).getPrimaryColor();
      GradientDrawable handle = new GradientDrawable();
      handle.setCornerRadius(view.getLayoutParams().width);
      handle.setColor(color);
      view.setBackground(handle);
      GradientDrawable bubble = new GradientDrawable();
      bubble.setCornerRadius(indicator.getPaddingTop() * 3);
      bubble.setColor(color);
      indicator.setBackground(bubble);
      indicator.setTextColor(0xFFFFFFFF);
   }

   /** The bubble text; shown only while the handle is held and bubbles are allowed. */
   public void updateBubbleText(String text) {
      indicator.setText(text);
      if (allowBubbleDisplay && view.isSelected()) {
         handler.removeCallbacksAndMessages(null);
         indicator.setAlpha(1f);
         updateIndicator();
      }
   }

   /** Centres the bubble on the handle, inside the view. */
   public void updateIndicator() {
      float y = view.getY() + view.getHeight() / 2f - indicatorHeight / 2f;
      indicator.setY(Math.max(0, Math.min(getHeight() - indicatorHeight, y)));
   }

   public int getContentHeight() {
      return contentHeight;
   }

   public void setContentHeight(int contentHeight) {
      this.contentHeight = contentHeight;
      updateHandlePosition();
   }

   public int getScrollToY() {
      return positionY;
   }

   public void setScrollToY(int scrollY) {
      positionY = scrollY;
      updateHandlePosition();
   }

   public boolean getAllowBubbleDisplay() {
      return allowBubbleDisplay;
   }

   public void setAllowBubbleDisplay(boolean allowBubbleDisplay) {
      this.allowBubbleDisplay = allowBubbleDisplay;
   }

   public boolean isHorizontal() {
      return horizontal;
   }

   public void setHorizontal(boolean horizontal) {
      this.horizontal = horizontal;
   }

   void show() {
      view.animate().cancel();
      view.setAlpha(1f);
   }

   void hide() {
      if (!view.isSelected()) {
         view.animate().alpha(0f).setStartDelay(HIDE_DELAY).setDuration(300).start();
      }
   }

   float clamp(int min, int max, int value) {
      return Math.min(Math.max(min, value), max);
   }

   /** Places the handle by the list's scroll offset; the finger places it while it is held. */
   void updateHandlePosition() {
      if (recyclerView == null || view.isSelected()) {
         return;
      }
      int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
      float ratio = range <= 0 ? 0f : Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
      view.setY(ratio * (getHeight() - view.getHeight()));
      updateIndicator();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (!isEnabled() || recyclerView == null) {
         return super.onTouchEvent(event);
      }
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            if (event.getX() < view.getX() - view.getWidth() * 3) {
               return false;
            }
            view.setSelected(true);
            show();
            // fall through: the handle jumps under the finger
         case MotionEvent.ACTION_MOVE:
            moveHandleTo(event.getY());
            return true;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            view.setSelected(false);
            hide();
            handler.postDelayed(() -> indicator.animate().alpha(0f).start(), HIDE_DELAY);
            return true;
         default:
            return super.onTouchEvent(event);
      }
   }

   private void moveHandleTo(float y) {
      float top = Math.max(0, Math.min(getHeight() - view.getHeight(), y - view.getHeight() / 2f));
      view.setY(top);
      updateIndicator();
      RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
      int count = adapter == null ? 0 : adapter.getItemCount();
      if (count == 0) {
         return;
      }
      float ratio = top / Math.max(1, getHeight() - view.getHeight());
      int position = Math.min(count - 1, (int) (ratio * count));
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
      if (callback != null) {
         callback.invoke(position);
      }
   }

   /** Runs the task once, on the view's next global layout. */
   static void onLayout(View view, Function0<Unit> task) {
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            task.invoke();
         }
      });
   }
}
