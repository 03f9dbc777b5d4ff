/*
 * When the attached animation ends, hides the FUXView and then forwards the end event to the
 * callback through AnimatorListenerDelegate.
 */
package app.cyvanix;

import android.animation.Animator;
import android.view.View;

import app.animation.AnimatorListenerDelegate;

import com.getbase.fuxview.FUXView;

public final class HideAnimatorListener extends AnimatorListenerDelegate {
    public final FUXView view;

    public HideAnimatorListener(FUXView.Callback callback, FUXView fUXView) {
        super(callback);
        this.view = fUXView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // GONE is set before delegating, so the callback already sees the view removed from
        // layout.
        this.view.setVisibility(View.GONE);
        super.onAnimationEnd(animator);
    }
}
