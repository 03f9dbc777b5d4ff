/*
 * Forwards every touch on the settings root to MapSettingsView.rootTouchDispatcher and returns its
 * result; the touched view argument is ignored.
 */
package com.selratia.base.ui.map.settings.view;

import android.view.MotionEvent;
import android.view.View;

public final class RootTouchListener implements View.OnTouchListener {
    public final MapSettingsView view;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.view.rootTouchDispatcher(motionEvent);
    }

    public RootTouchListener(MapSettingsView view) {
        this.view = view;
    }
}
