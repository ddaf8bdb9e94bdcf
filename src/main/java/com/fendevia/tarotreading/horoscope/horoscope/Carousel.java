/*
 * Lays out a Gallery's children along the upper arc of an ellipse whose size follows the view's
 * measured size unless a caller sets the axes. onLayout derives the axes, their squares, a
 * vertical base line and the horizontal centre, and drawChild reads those values on every draw to
 * move each child to its arc height before drawing it. Taps on the already selected item are
 * consumed, and two five-second fade animations report their end through optional FadeEndListener
 * callbacks.
 */
package com.fendevia.tarotreading.horoscope.horoscope;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class Carousel extends Gallery {
    private int centerX = 0;
    private int baseY;
    private int ellipseMinor;
    private int ellipseMajor;
    private int majorSquared;
    private int minorSquared;
    private boolean enabledFlag = true;
    /**
     * One flag serves both axes, so setting either axis to zero makes onLayout recompute both from
     * the measured size.
     */
    private boolean ellipseOverridden = false;

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Field initializers, including the two animation listeners, run after super returns and
        // before this call, so the listeners handed to the animations are already set.
        initAnimations();
    }

    // Positions each child on an elliptical arc; children above the top are skipped.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int childLeft = child.getLeft();
        int childWidth = child.getWidth();
        int childHeight = child.getHeight();
        // Horizontal offset of the child's centre from the carousel's centre, negative to the
        // left.
        int childCenterX = childLeft - centerX + (childWidth >> 1);

        // Share of the squared minor axis left at this offset, from the ellipse equation; past the
        // major axis it goes negative, the square root gives NaN, the int cast turns that into 0
        // and panelY becomes negative, so a child at least two pixels tall is skipped.
        double y = 1 - Math.pow(childCenterX, 2) / majorSquared;
        // Example: a 400 by 200 view gives axes 405 and 206, baseY 306 and centerX 200; an 80-high
        // child centred 300 px right gets 1 - 90000/164025 ≈ 0.451 and sqrt(42436 × 0.451) ≈
        // 138.4, so panelY = 167 - 40 = 127, while a centred child gets 306 - 206 - 40 = 60.
        int panelY = (int) (baseY - Math.sqrt(minorSquared * y)) - (childHeight >> 1);

        // Returning true without drawing leaves out children that would start above the top edge.
        if (panelY >= 0) {
            child.layout(childLeft, panelY, childLeft + childWidth, panelY + childHeight);

            return super.drawChild(canvas, child, drawingTime);
        } else {
            return true;
        }
    }

    public int getEllipseMajor() {
        return ellipseMajor;
    }

    public int getEllipseMinor() {
        return ellipseMinor;
    }

    public FadeEndListener getFadeInEndListener() {
        return fadeInEndListener;
    }

    public FadeEndListener getFadeOutEndListener() {
        return fadeOutEndListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!ellipseOverridden) {
            // The axes are the full measured width and height, not half of them, plus a small
            // constant; a 400 by 200 view gives 405 and 206 after truncation.
            ellipseMajor = (int) (getMeasuredWidth() * 1f + 5.5f);
            ellipseMinor = (int) (getMeasuredHeight() * 1f + 6.5f);
        }
        // Squared once per layout so drawChild does not redo it for every child.
        majorSquared = (int) Math.pow(ellipseMajor, 2);
        minorSquared = (int) Math.pow(ellipseMinor, 2);

        baseY = ellipseMinor;
        // Adds the rounded-up half of the height, so with the default axes a centred child's
        // middle lands at the view's vertical centre, e.g. 306 - 206 = 100 for a height of 200.
        baseY += getMeasuredHeight() - getMeasuredHeight() / 2;
        centerX = getWidth() / 2;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With no adapter there is nothing to select, so the tap is consumed.
        if (getAdapter() == null) {
            return true;
        }

        int x = (int) e.getX();
        int y = (int) e.getY();
        // pointToPosition gives INVALID_POSITION when no child is under the tap, which differs
        // from the selection and so falls through to Gallery's own handling.
        int position = pointToPosition(x, y);

        // Only taps on a different item reach Gallery's tap handling; a tap on the selected item
        // is consumed here.
        if (position != getSelectedItemPosition()) {
            return super.onSingleTapUp(e);
        }

        return true;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Zero clears the override flag and any other value sets it. majorSquared is not updated here;
     * only onLayout recomputes it.
     */
    public void setEllipseMajor(int ellipseMajor) {
        if (ellipseMajor == 0) {
            ellipseOverridden = false;
        } else {
            ellipseOverridden = true;
        }

        this.ellipseMajor = ellipseMajor;
    }

    /**
     * Zero clears the override flag and any other value sets it. minorSquared is not updated here;
     * only onLayout recomputes it.
     */
    public void setEllipseMinor(int ellipseMinor) {
        if (ellipseMinor == 0) {
            ellipseOverridden = false;
        } else {
            ellipseOverridden = true;
        }

        this.ellipseMinor = ellipseMinor;
    }

    public void setFadeInEndListener(FadeEndListener fadeInEndListener) {
        this.fadeInEndListener = fadeInEndListener;
    }

    public void setFadeOutEndListener(FadeEndListener fadeOutEndListener) {
        this.fadeOutEndListener = fadeOutEndListener;
    }

    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private FadeEndListener fadeOutEndListener;
    private FadeEndListener fadeInEndListener;

    private void initAnimations() {
        setHorizontalFadingEdgeEnabled(false);
        // Keeps selection callbacks firing while a fling is still moving.
        setCallbackDuringFling(true);
        // Unselected items stay fully opaque.
        setUnselectedAlpha((float) 1.0);
        setHapticFeedbackEnabled(false);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        // fillAfter keeps the end alpha once the fade finishes, and the duration set next replaces
        // the one from the platform resource.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration((long) 5000);
        fadeOutAnimation.setAnimationListener(fadeOutListener);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration((long) 5000);
        fadeInAnimation.setAnimationListener(fadeInListener);
    }

    private Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            // The callback is optional; with none set, the end of the fade is ignored.
            if (fadeInEndListener != null) {
                fadeInEndListener.onEnd();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    };

    private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            if (fadeOutEndListener != null) {
                fadeOutEndListener.onEnd();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    };

    public interface FadeEndListener {
        public void onEnd();
    }
}
