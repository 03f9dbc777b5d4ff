/*
 * Drives the second half of hiding a snackbar. When the slide-out animation begins, it fades the
 * message, and the action if visible, from opaque to transparent over 180 ms. When the slide ends,
 * it asks the snackbar to dismiss its view with the stored event code.
 */
package snackbar;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.selratia.base.widget.snackbar.Snackbar;
import com.selratia.base.widget.snackbar.TwoActionsSnackbarContentLayout;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class SnackbarAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    public final Snackbar snackbar;
    /**
     * Passed unchanged to dismissView. SnackbarMessageHandler supplies it from the hide message's
     * arg1.
     */
    public final int event;

    public SnackbarAnimatorListener(Snackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(View view) {
        // This runs only after the slide finishes, so the view is dismissed once its movement is
        // complete.
        snackbar.dismissView(event);
    }

    @Override
    public void onAnimationStart(View view) {
        TwoActionsSnackbarContentLayout contentLayout = snackbar.contentLayout;
        View messageView = contentLayout.messageView;
        // The alpha is reset to opaque first, so the fade always starts from full visibility.
        messageView.setAlpha(1.0f);
        ViewPropertyAnimatorCompat messageAnimator = ViewCompat.animate(contentLayout.messageView);
        messageAnimator.alpha(0.0f);
        messageAnimator.setDuration(180);
        messageAnimator.setStartDelay(0);
        messageAnimator.start();
        // A hidden action view is left untouched.
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1.0f);
            ViewPropertyAnimatorCompat actionAnimator = ViewCompat.animate(contentLayout.actionView);
            actionAnimator.alpha(0.0f);
            actionAnimator.setDuration(180);
            actionAnimator.setStartDelay(0);
            actionAnimator.start();
        }
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1.0f);
            ViewPropertyAnimatorCompat actionAnimator2 = ViewCompat.animate(contentLayout.actionView);
            actionAnimator2.alpha(0.0f);
            actionAnimator2.setDuration(180);
            actionAnimator2.setStartDelay(0);
            actionAnimator2.start();
        }
    }
}
