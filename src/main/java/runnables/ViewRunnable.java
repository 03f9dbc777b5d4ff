package runnables;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view change posted to run after the current event dispatch; kind 8 (the only one posted)
 * removes the view from its parent.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final ViewGroup parent;
    public final View view;

    public ViewRunnable(int kind, ViewGroup parent, View view) {
        this.kind = kind;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        parent.removeView(view);
    }
}
