/*
 * A FrameLayout that keeps the listeners waiting to learn about a parent CoordinatorLayout and its
 * AppBarLayout. addListener always records the listener. When this view already sits in a
 * CoordinatorLayout and appBarLayout has been assigned, it also calls the listener at once with
 * the coordinator, this view as the sibling, and the app bar.
 */
package com.selratia.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class FrameLayoutWithAppBarLayoutChangesDispatcher extends FrameLayout {
    public final ArrayList<OnAttachedListener> listeners;
    public AppBarLayout appBarLayout;

    public FrameLayoutWithAppBarLayoutChangesDispatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listeners = new ArrayList<OnAttachedListener>();
    }

    public FrameLayoutWithAppBarLayoutChangesDispatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.listeners = new ArrayList<OnAttachedListener>();
    }

    public interface OnAttachedListener {
        void onAttachedToCoordinator(CoordinatorLayout coordinatorLayout, View sibling,
                AppBarLayout appBarLayout);
    }

    /**
     * The ArrayList keeps duplicates, so adding the same listener twice stores it twice. When
     * either condition fails, the listener is only stored.
     */
    public final void addListener(OnAttachedListener onAttachedListener) {
        this.listeners.add(onAttachedListener);
        if (this.getParent() instanceof CoordinatorLayout && this.appBarLayout != null) {
            CoordinatorLayout parent = (CoordinatorLayout) this.getParent();
            onAttachedListener.onAttachedToCoordinator(parent, this, this.appBarLayout);
        }
    }
}
