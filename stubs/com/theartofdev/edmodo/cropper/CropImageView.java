// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper):
// not served by Maven. Shows its bitmap fit-centred under a crop window that is moved by dragging
// inside it and resized by dragging a corner (keeping the aspect ratio when fixed); rotates and
// flips the bitmap it holds and crops it to the window. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) { this.bitmap = bitmap; }

        public Bitmap getBitmap() { return bitmap; }
    }

    private Bitmap bitmap;
    private final RectF crop = new RectF(); // in bitmap pixels
    private final Matrix toView = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixedRatio;
    private int ratioX = 1, ratioY = 1;
    private OnCropImageCompleteListener listener;
    private int handle = -1; // 0..3 corners (clockwise from top left), 4 = move, -1 = none
    private float lastX, lastY;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    /**
     * The picture is decoded at full size on the calling thread, without EXIF rotation, and an
     * unreadable Uri leaves no picture. The library loads on a background task, samples large
     * pictures down and applies the EXIF orientation.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setImageBitmap(null);
        }
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) { this.listener = listener; }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        setFixedAspectRatio(true);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
        resetCrop();
    }

    public void clearAspectRatio() {
        ratioX = ratioY = 1;
        setFixedAspectRatio(false);
    }

    /** Rotates clockwise by the given degrees, in quarter turns. */
    public void rotateImage(int degrees) { transform(((degrees / 90) % 4 + 4) % 4, false, false); }

    public void flipImageHorizontally() { transform(0, true, false); }

    public void flipImageVertically() { transform(0, false, true); }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.round(crop.left), top = Math.round(crop.top);
        int w = Math.min(Math.round(crop.right), bitmap.getWidth()) - left;
        int h = Math.min(Math.round(crop.bottom), bitmap.getHeight()) - top;
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, left, top, w, h);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    public void getCroppedImageAsync() {
        // The crop runs on the main thread and is only posted for later, whereas the library crops
        // on a background task before it calls the listener.
        new Handler(Looper.getMainLooper()).post(() -> {
            CropResult result = new CropResult(getCroppedImage());
            if (listener != null) listener.onCropImageComplete(this, result);
        });
    }

    // Flips, then turns clockwise by quarter turns, moving the pixels one by one.
    private void transform(int turns, boolean flipX, boolean flipY) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), nw = turns % 2 == 0 ? w : h;
        int[] src = new int[w * h], dst = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int px = flipX ? w - 1 - x : x, py = flipY ? h - 1 - y : y, cw = w, ch = h;
                for (int t = 0; t < turns; t++) { // (px, py) in cw x ch -> (ch-1-py, px) in ch x cw
                    int oldX = px, oldW = cw;
                    px = ch - 1 - py;
                    py = oldX;
                    cw = ch;
                    ch = oldW;
                }
                dst[py * nw + px] = src[y * w + x];
            }
        }
        // Only whole quarter turns are made, so rotateImage(45) gives 0 turns and changes nothing.
        // The new bitmap goes through setImageBitmap, which resets the crop window to its default.
        // The library rotates by any angle and keeps the window over the same part of the picture.
        setImageBitmap(Bitmap.createBitmap(dst, nw, w * h / nw, Bitmap.Config.ARGB_8888));
    }

    // The window: the whole picture, or the largest centred window of the fixed aspect ratio.
    private void resetCrop() {
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
            if (fixedRatio && w * ratioY > h * ratioX) cw = h * ratioX / ratioY;
            else if (fixedRatio) ch = w * ratioY / ratioX;
            crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, toView, null);
        RectF v = new RectF();
        toView.mapRect(v, crop);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, getWidth(), v.top, paint);
        canvas.drawRect(0, v.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, v.top, v.left, v.bottom, paint);
        canvas.drawRect(v.right, v.top, getWidth(), v.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        canvas.drawRect(v, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && handle != -1)) {
            paint.setStrokeWidth(1f);
            for (int i = 1; i < 3; i++) {
                float x = v.left + v.width() * i / 3, y = v.top + v.height() * i / 3;
                canvas.drawLine(x, v.top, x, v.bottom, paint);
                canvas.drawLine(v.left, y, v.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        float s = toView.mapRadius(1f);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF v = new RectF();
                toView.mapRect(v, crop);
                float slop = 24 * getResources().getDisplayMetrics().density;
                float[] xs = {v.left, v.right, v.right, v.left}, ys = {v.top, v.top, v.bottom, v.bottom};
                handle = v.contains(e.getX(), e.getY()) ? 4 : -1;
                for (int i = 0; i < 4; i++)
                    if (Math.abs(e.getX() - xs[i]) < slop && Math.abs(e.getY() - ys[i]) < slop) handle = i;
                if (handle == -1) return false;
                lastX = e.getX();
                lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = (e.getX() - lastX) / s, dy = (e.getY() - lastY) / s;
                lastX = e.getX();
                lastY = e.getY();
                if (handle == 4) {
                    dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
                    dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else {
                    RectF r = new RectF(crop);
                    if (handle == 0 || handle == 3) r.left += dx; else r.right += dx;
                    if (handle < 2) r.top += dy; else r.bottom += dy;
                    if (fixedRatio && handle < 2) r.top = r.bottom - r.width() * ratioY / ratioX;
                    else if (fixedRatio) r.bottom = r.top + r.width() * ratioY / ratioX;
                    if (r.width() >= 16 && r.height() >= 16 && r.left >= 0 && r.top >= 0
                            && r.right <= bitmap.getWidth() && r.bottom <= bitmap.getHeight()) crop.set(r);
                }
                break;
            }
            default:
                handle = -1;
        }
        invalidate();
        return true;
    }
}
