package com.dalsano.photos.gallery.views.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Blurred copy of the screen shown behind the long-press preview: show() adds it over the
 * activity's content and fades it in while a BlurTask blurs a screenshot of that content;
 * dismiss() fades it out and removes it.
 */
public class BlurBack extends FrameLayout {
   private static final float SCALE = 0.25f;
   private static final float RADIUS = 20f;

   final ViewGroup container;
   boolean animating;
   private final ImageView image;

   public BlurBack(Activity activity) {
      super(activity);
      container = activity.findViewById(android.R.id.content);
      image = new ImageView(activity);
      image.setScaleType(ImageView.ScaleType.FIT_XY);
      addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      setClickable(true);
      setFocusable(true);
   }

   public final void show() {
      animating = true;
      new BlurTask(getContext(), container, new BlurBitmapListener(this)).execute();
      container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      setAlpha(0f);
      animate().alpha(1f).setDuration(200).setListener(new BlurBackShowListener(this)).start();
   }

   public final void dismiss() {
      animating = true;
      animate().alpha(0f).setDuration(200).setListener(new BlurBackRemoveListener(this)).start();
   }

   public final void setBlurredBitmap(Bitmap bitmap) {
      image.setImageBitmap(bitmap);
   }

   /** Takes a small screenshot of the container on the UI thread and blurs it in the background. */
   static final class BlurTask extends AsyncTask<Void, Void, Bitmap> {
      private final Context context;
      private final Bitmap screenshot;
      private final BitmapCallback callback;

      BlurTask(Context context, ViewGroup container, BitmapCallback callback) {
         this.context = context.getApplicationContext();
         this.callback = callback;
         screenshot = Bitmap.createBitmap(Math.max(1, (int) (container.getWidth() * SCALE)), Math.max(1, (int) (container.getHeight() * SCALE)), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(screenshot);
         canvas.scale(SCALE, SCALE);
         container.draw(canvas);
      }

      @Override
      protected Bitmap doInBackground(Void... params) {
         return BlurUtils.blurBitmap(context, screenshot, RADIUS);
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
         callback.onBitmap(bitmap);
      }

      public interface BitmapCallback {
         void onBitmap(Bitmap blurredBitmap);
      }
   }
}
