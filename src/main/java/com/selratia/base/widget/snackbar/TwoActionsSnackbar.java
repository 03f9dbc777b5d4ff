/*
 * Concrete snackbar showing a text and up to two action buttons. make walks up from any view to
 * choose a host container and returns a builder. setActions binds each button, or hides it when
 * its action is absent.
 */
package com.selratia.base.widget.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.chat.DispatchingClickListener;

import snackbar.SnackbarAction;

public final class TwoActionsSnackbar extends Snackbar {

    public static final class SnackbarLayout extends Snackbar.SnackbarLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }
    }

    public TwoActionsSnackbar(ViewGroup parent, CharSequence text, int duration) {
        super(parent);
        this.contentLayout.messageView.setText(text);
        this.duration = duration;
    }

    public static SnackbarBuilder make(View view, CharSequence text, int duration) {
        return new SnackbarBuilder(findSuitableParent(view), text, duration);
    }

    /**
     * Climbs the parent chain. The first CoordinatorLayout is returned at once, and so is a
     * FrameLayout with the window content id; otherwise the outermost FrameLayout seen is
     * returned, or null if there was none. For example, a view in a FrameLayout under a plain
     * LinearLayout root returns that FrameLayout.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            Object viewParent = view.getParent();
            // Stops at the root, whose parent is not a View.
            view = viewParent instanceof View ? (View) viewParent : null;
        }
        return fallback;
    }

    public final void setActions(SnackbarAction firstAction, SnackbarAction secondAction) {
        bindAction(contentLayout.actionView, firstAction);
        bindAction(contentLayout.secondActionView, secondAction);
    }

    private void bindAction(Button button, SnackbarAction action) {
        // A hidden button also loses its click listener, so a stale action cannot fire.
        if (action == null || SnackbarAction.NO_ACTION.equals(action)) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            return;
        }
        button.setText(action.getText(context));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new DispatchingClickListener(15, this, action.getOnClick()));
    }
}
