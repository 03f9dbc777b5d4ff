/*
 * Touch listener built with a variant number; returning true marks each event handled, and a View
 * then skips its own onTouchEvent for that event.
 */
package com.selratia.base.ui.emails;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {
    public final int variant;

    public SearchViewTouchListener(int variant) {
        this.variant = variant;
    }

    // Consumes every touch event.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
