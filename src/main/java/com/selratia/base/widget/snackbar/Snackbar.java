/*
 * Base snackbar that builds a bottom-anchored layout around a two-action content row and leaves
 * all queuing and timing to the shared SnackbarController, through controllerListener. show and
 * dismiss only forward to the controller. showView slides the layout in, and when the slide ends
 * animateShow reports onShown so the timeout starts. dismissView tells the controller this
 * snackbar is gone, which lets the next queued one appear, and then removes the layout from its
 * parent.
 */
package com.selratia.base.widget.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.visits.geo.ActionAdapter;

import com.google.android.material.behavior.SwipeDismissBehavior;

import snackbar.SnackbarMessageHandler;

public abstract class Snackbar extends BaseSnackbar {
    /**
     * Main-looper handler shared by every snackbar; AttachStateListener posts deferred dismissals
     * here so they run on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarMessageHandler());

    public final ViewGroup parent;
    public final Context context;
    public final SnackbarLayout view;
    public final TwoActionsSnackbarContentLayout contentLayout;
    public final AccessibilityManager accessibilityManager;
    /**
     * Identity of this snackbar inside SnackbarController: every controller call passes this same
     * object. The controller holds it only weakly, so this field is what keeps it reachable while
     * the snackbar lives.
     */
    public final SnackbarController.Listener controllerListener = new ActionAdapter(8, this);
    public boolean swipeToDismissEnabled;
    /**
     * Handed to the controller on show: -2 means no timeout, -1 gives 1500 ms, a positive value is
     * used as milliseconds, and any other value gives 2750 ms.
     */
    public int duration;

    public abstract static class Callback {
        public void onSnackbarAction(Snackbar snackbar, int actionIndex) {
        }
    }

    /**
     * Frame that forwards its own layout and attach/detach events to at most one listener of each
     * kind. The super call runs first, so a listener sees the state after the framework has
     * handled the event.
     */
    public static class SnackbarLayout extends FrameLayout {
        public OnLayoutChangeListener onLayoutChangeListener;
        public OnAttachStateChangeListener onAttachStateChangeListener;

        public interface OnLayoutChangeListener {
            void onLayoutChange(View view, int left, int top, int right, int bottom);
        }

        public interface OnAttachStateChangeListener {
            void onViewAttachedToWindow(View view);

            void onViewDetachedFromWindow(View view);
        }

        public SnackbarLayout(Context context) {
            super(context);
        }

        public final void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
            this.onLayoutChangeListener = listener;
        }

        public final void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
            this.onAttachStateChangeListener = listener;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Null until a listener is set; events before that are not forwarded.
            if (onLayoutChangeListener != null) {
                onLayoutChangeListener.onLayoutChange(this, left, top, right, bottom);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (onAttachStateChangeListener != null) {
                onAttachStateChangeListener.onViewAttachedToWindow(this);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (onAttachStateChangeListener != null) {
                onAttachStateChangeListener.onViewDetachedFromWindow(this);
            }
        }
    }

    /**
     * Restricts the material swipe behaviour to snackbar layouts, so no other child can be swiped
     * away.
     */
    public final class SwipeBehavior extends SwipeDismissBehavior<SnackbarLayout> {
        @Override
        public boolean canSwipeDismissView(View child) {
            return child instanceof SnackbarLayout;
        }
    }

    /**
     * Runs when the slide-in animation ends, so the controller's timeout counts from the moment
     * the snackbar is fully in place.
     */
    public final class ShownAction implements Runnable {
        @Override
        public void run() {
            animateShow();
        }
    }

    public Snackbar(ViewGroup parent) {
        this.parent = parent;
        this.context = parent.getContext();
        // The layout is created first and the content added as its only child, so that subclass
        // constructors can already read contentLayout.
        this.view = new TwoActionsSnackbar.SnackbarLayout(context);
        this.contentLayout = new TwoActionsSnackbarContentLayout(context);
        this.view.addView(contentLayout);
        // Inside a CoordinatorLayout the layout needs coordinator params, which can carry a
        // behaviour. In any other parent it uses FrameLayout params pinned to the bottom.
        if (parent instanceof CoordinatorLayout) {
            this.view.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            this.view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void show() {
        SnackbarController.getInstance().show(duration, controllerListener);
    }

    @Override
    public void dismiss(int event) {
        SnackbarController.getInstance().dismiss(controllerListener, event);
    }

    /**
     * True while the controller holds this snackbar either on screen or as the one waiting next.
     */
    public final boolean isShownOrQueued() {
        return SnackbarController.getInstance().isCurrentOrNext(controllerListener);
    }

    public final void showView() {
        // Starts one full height below the resting position and animates up to 0 over 250 ms. A
        // height of 0, before the first layout pass, gives no visible slide.
        view.setTranslationY((float) view.getHeight());
        view.animate().translationY(0.0f).setDuration(250L).withEndAction(new ShownAction()).start();
    }

    public final void animateShow() {
        SnackbarController.getInstance().onShown(controllerListener);
    }

    /**
     * Notifies the controller first, which may promote the next queued snackbar, and then removes
     * the layout only if it still has a parent.
     */
    public final void dismissView(int event) {
        SnackbarController.getInstance().onDismissed(controllerListener);
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeView(view);
        }
    }
}
