package snackbar;

import android.view.View;

import animation.listeners.SimpleViewAnimatorListener;

import com.selratia.base.widget.snackbar.Snackbar;
import com.selratia.base.widget.snackbar.TwoActionsSnackbarContentLayout;

import java.util.WeakHashMap;

import viewanim.ViewAnimator;
import viewanim.Views;

/**
 * Fades the content out while the snackbar slides away, then dismisses it with the stored event.
 */
public final class SnackbarAnimatorListener extends SimpleViewAnimatorListener {
    public final Snackbar snackbar;
    public final int event;

    public SnackbarAnimatorListener(Snackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(View view) {
        snackbar.dismissView(event);
    }

    @Override
    public void onAnimationStart(View view) {
        TwoActionsSnackbarContentLayout contentLayout = snackbar.contentLayout;
        View messageView = contentLayout.messageView;
        WeakHashMap<View, ViewAnimator> viewAnimators = Views.animators;
        // Alpha is reset to 1 first, so the fade always starts fully opaque.
        messageView.setAlpha(1.0f);
        ViewAnimator messageAnimator = Views.animate(contentLayout.messageView);
        messageAnimator.alpha(0.0f);
        messageAnimator.setDuration(180);
        messageAnimator.setStartDelay(0);
        messageAnimator.start();
        // The action view fades only when it is visible; the second block repeats the same fade on
        // the same view.
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1.0f);
            ViewAnimator actionAnimator = Views.animate(contentLayout.actionView);
            actionAnimator.alpha(0.0f);
            actionAnimator.setDuration(180);
            actionAnimator.setStartDelay(0);
            actionAnimator.start();
        }
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1.0f);
            ViewAnimator actionAnimator2 = Views.animate(contentLayout.actionView);
            actionAnimator2.alpha(0.0f);
            actionAnimator2.setDuration(180);
            actionAnimator2.setStartDelay(0);
            actionAnimator2.start();
        }
    }
}
