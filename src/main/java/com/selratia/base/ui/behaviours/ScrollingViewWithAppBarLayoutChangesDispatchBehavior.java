/*
 * Keeps the usual AppBarLayout scrolling-view positioning. When the scrolling child is a
 * FrameLayoutWithAppBarLayoutChangesDispatcher, it also stores the app bar on that child and tells
 * each of the child's attached listeners.
 */
package com.selratia.base.ui.behaviours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selratia.base.ui.FrameLayoutWithAppBarLayoutChangesDispatcher;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public class ScrollingViewWithAppBarLayoutChangesDispatchBehavior extends AppBarLayout.ScrollingViewBehavior {
    public ScrollingViewWithAppBarLayoutChangesDispatchBehavior() {
    }

    public ScrollingViewWithAppBarLayoutChangesDispatchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The superclass call comes first, so the child is already offset below the app bar before
        // any listener hears about it.
        super.onDependentViewChanged(parent, child, dependency);
        if ((child instanceof FrameLayoutWithAppBarLayoutChangesDispatcher) && (dependency instanceof AppBarLayout)) {
            FrameLayoutWithAppBarLayoutChangesDispatcher fl = (FrameLayoutWithAppBarLayoutChangesDispatcher) child;
            AppBarLayout appBar = (AppBarLayout) dependency;
            fl.appBarLayout = appBar;
            // This runs on every dependency change, not only the first, so listeners are called
            // again each time the app bar moves.
            Iterator<FrameLayoutWithAppBarLayoutChangesDispatcher.OnAttachedListener> it = fl.listeners.iterator();
            while (it.hasNext()) {
                it.next().onAttachedToCoordinator(parent, child, appBar);
            }
        }
        return false;
    }
}
