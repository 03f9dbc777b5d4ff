/*
 * Marks every touch event as handled, so the view's own touch handling never runs.
 */
package com.getbase.fuxview.partscreen;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
