/*
 * Stand-in for the tutorial-overlay library that the spread screen (TrueLoveSuccessCareer.
 * showTutorial) calls under the obfuscated name e.b.a.a.a. The library is not served, and its
 * real package, class and member names can't be told from the calls alone, so it stays under
 * this name with the one-letter members the code calls. It shows the tutorial layout it is
 * handed in a full-screen overlay on top of the activity's window, rings the activity view it is
 * pointed at, and is dismissed by a tap anywhere on it.
 */
package e.b.a.a;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a {
    private final Activity activity;
    private final FrameLayout overlay;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private float ringRatio;

    private a(Activity activity) {
        this.activity = activity;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * activity.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
        overlay = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawRing(canvas);
            }
        };
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
    }

    /** The overlay for this activity. */
    public static a f(Activity activity) {
        return new a(activity);
    }

    /** Inflates the tutorial layout into the overlay. */
    public a h(int layoutId) {
        LayoutInflater.from(activity).inflate(layoutId, overlay, true);
        return this;
    }

    /** Points the overlay at the activity's view with this id. */
    public a g(int viewId) {
        target = activity.findViewById(viewId);
        return this;
    }

    /** Rings the target with a circle of this ratio of the target's larger side. */
    public a c(float ratio) {
        ringRatio = ratio;
        return this;
    }

    /** Shows the overlay over the activity's window. */
    public void a() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void drawRing(Canvas canvas) {
        if (target == null || ringRatio <= 0 || !target.isShown()) return;
        int[] targetAt = new int[2];
        int[] overlayAt = new int[2];
        target.getLocationInWindow(targetAt);
        overlay.getLocationInWindow(overlayAt);
        float cx = targetAt[0] - overlayAt[0] + target.getWidth() / 2f;
        float cy = targetAt[1] - overlayAt[1] + target.getHeight() / 2f;
        canvas.drawCircle(cx, cy, ringRatio * Math.max(target.getWidth(), target.getHeight()) / 2f, ringPaint);
    }
}
