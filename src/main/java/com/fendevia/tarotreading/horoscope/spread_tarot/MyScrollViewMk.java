package com.fendevia.tarotreading.horoscope.spread_tarot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * This custom class is used to enable/disable scrolling
 */

public class MyScrollViewMk extends ScrollView {

    public MyScrollViewMk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean scrollingEnabled = true;

    private boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    /**
     * When disabled this always returns false, so the view never takes over a gesture and children
     * receive every touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrolling
        return isScrollingEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // if we can scroll pass the event to the superclass
        if (isScrollingEnabled()) {
            // When disabled, returning false means this view never starts a scroll from its own
            // touches.
            return super.onTouchEvent(ev);
        }
        // don't do anything if scrolling is locked
        return false;
    }

    // call this to enable/disable scrolling
    public void setScrolling(boolean enabled) {
        // Applies from the next touch event onward.
        scrollingEnabled = enabled;
    }
}
