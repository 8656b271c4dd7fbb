// Stand-in for FancyShowCaseView (JitPack only): not served by Maven. Dims the activity except a
// circle around the focused view (which pulses once, growing by up to focusAnimationMaxValue px in
// steps of focusAnimationStep), shows the title beside it and, when tapped with closeOnTouch,
// goes away and tells the dismiss listener. Only the members the app calls.
package me.toptas.fancyshowcase;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {
    private final Builder b;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx, cy, radius, pulse;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        b = builder;
        setWillNotDraw(false);
        paint.setColor(b.backgroundColor);
    }

    public void show() {
        ViewGroup root = (ViewGroup) b.activity.getWindow().getDecorView();
        float pad = 16 * getResources().getDisplayMetrics().density;
        if (b.focus != null) {
            int[] loc = new int[2];
            b.focus.getLocationInWindow(loc);
            cx = loc[0] + b.focus.getWidth() / 2f;
            cy = loc[1] + b.focus.getHeight() / 2f;
            radius = (float) (Math.hypot(b.focus.getWidth(), b.focus.getHeight()) / 2 * b.radiusFactor);
        }
        TextView title = new TextView(getContext());
        title.setText(b.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        boolean below = cy < root.getHeight() / 2f;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, below ? Gravity.TOP : Gravity.BOTTOM);
        if (below) lp.topMargin = (int) (cy + radius + pad); else lp.bottomMargin = (int) (root.getHeight() - cy + radius + pad);
        addView(title, lp);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator anim = ValueAnimator.ofFloat(0f, b.maxValue, 0f);
        anim.setDuration(32L * b.maxValue / Math.max(1, b.step));
        anim.addUpdateListener(a -> {
            pulse = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        if (b.focus != null) path.addCircle(cx, cy, radius + pulse, Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && b.closeOnTouch) {
            ((ViewGroup) getParent()).removeView(this);
            // The dismiss listener always gets null as its id in this stub, whereas the library's
            // FancyShowCaseView passes the id given to its builder.
            if (b.listener != null) b.listener.onDismiss(null);
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private View focus;
        private String title;
        private double radiusFactor = 1.0;
        private int backgroundColor = 0xCC000000;
        private int maxValue = 20, step = 1;
        private boolean closeOnTouch = true;
        private DismissListener listener;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder focusOn(View view) { focus = view; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder focusCircleRadiusFactor(double factor) { radiusFactor = factor; return this; }

        public Builder backgroundColor(int color) { backgroundColor = color; return this; }

        public Builder focusAnimationMaxValue(int value) { maxValue = value; return this; }

        public Builder focusAnimationStep(int value) { step = value; return this; }

        public Builder closeOnTouch(boolean close) { closeOnTouch = close; return this; }

        public Builder dismissListener(DismissListener listener) { this.listener = listener; return this; }

        public FancyShowCaseView build() { return new FancyShowCaseView(this); }
    }
}
