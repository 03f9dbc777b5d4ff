/*
 * Runs as a Handler callback to show or hide the Snackbar carried in the message object. Showing
 * attaches the view to the snackbar's parent once, configuring swipe-to-dismiss and bottom gravity
 * when the layout params are CoordinatorLayout params. The view is then shown directly or animated
 * depending on accessibility, or left to a layout listener if it has not been laid out yet. Hiding
 * slides a visible view down by its own height before dismissing it, and dismisses directly
 * otherwise. In both cases arg1 is passed through to dismissView.
 */
package snackbar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.main.CardInterpolator;
import app.visits.geo.ActionAdapter;

import com.selratia.base.widget.snackbar.AttachStateListener;
import com.selratia.base.widget.snackbar.Snackbar;
import com.selratia.base.widget.snackbar.SwipeListener;
import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

// Message 0 shows the snackbar, message 1 hides it.
public final class SnackbarMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                // Unknown codes return false, so the Handler's own handleMessage still receives
                // them.
                return false;
            }
            Snackbar snackbar = (Snackbar) message.obj;
            int arg = message.arg1;

            // With accessibility services on, or with an invisible view, the slide is skipped and
            // the view is dismissed at once.
            if (!snackbar.accessibilityManager.isEnabled()) {
                View view = snackbar.view;
                if (view.getVisibility() == View.VISIBLE) {
                    ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
                    // The view moves down by its full height; for example, a 120 px view ends 120
                    // px below its resting place.
                    animate.translationY(view.getHeight());
                    animate.setInterpolator(CardInterpolator.interpolator);
                    animate.setDuration(250L);
                    animate.setListener(new SnackbarAnimatorListener(snackbar, arg));
                    animate.start();
                    return true;
                }
            }
            snackbar.dismissView(arg);
        } else {
            Snackbar snackbar = (Snackbar) message.obj;
            Snackbar.SnackbarLayout view = snackbar.view;
            // A view that already has a parent is not added again, since addView would throw for
            // it. Sending message 0 twice only repeats the show step.
            if (view.getParent() == null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams lp1 = (CoordinatorLayout.LayoutParams) lp;
                    if (snackbar.swipeToDismissEnabled) {
                        SwipeDismissBehavior behaviour = snackbar.new SwipeBehavior();
                        // The clamps leave 0.1 and 0.6 unchanged. These are the fractions of the
                        // view's width at which fading starts and ends during a swipe.
                        behaviour.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), 1.0F));
                        behaviour.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), 1.0F));
                        behaviour.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                        behaviour.setListener(new SwipeListener(snackbar));
                        lp1.setBehavior(behaviour);
                    }
                    // Bottom gravity is applied only to CoordinatorLayout params; other layout
                    // params are left as they are.
                    lp1.gravity = Gravity.BOTTOM;
                }
                snackbar.parent.addView(view);
            }

            view.setOnAttachStateChangeListener(new AttachStateListener(snackbar));
            // showView is used when accessibility is off and animateShow when it is on. A view
            // that is not yet laid out gets a layout change listener instead.
            if (ViewCompat.isLaidOut(view)) {
                if (!snackbar.accessibilityManager.isEnabled()) {
                    snackbar.showView();
                } else {
                    snackbar.animateShow();
                }
            } else {
                view.setOnLayoutChangeListener(new ActionAdapter(8, snackbar));
            }
        }
        // Both handled codes report true.
        return true;
    }
}
