/*
 * Returns true on a single tap up, so a GestureDetector's onTouchEvent reports that tap as
 * handled.
 */
package com.selratia.base.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapUpListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
