/*
 * Chains a second animation after the first one ends. It makes the FUXView visible, then slides it
 * back by the part-screen offset while fading it to full opacity over 200 ms. The callback hears
 * only the events of this second animation, wrapped in AnimatorListenerDelegate.
 */
package app.cyvanix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorListenerDelegate;


import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.partscreen.PartScreenSettings;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final FUXView.Callback listener;
    public final PartScreenSettings partScreen;
    public final FUXView view;

    public ShowAnimatorListener(PartScreenSettings partScreenSettings, FUXView fUXView, FUXView.Callback animationListener) {
        super();
        this.partScreen = partScreenSettings;
        this.view = fUXView;
        this.listener = animationListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
        // A nonzero orientation moves the view along Y and zero moves it along X. The offset is
        // negated, so an offset of 50 shifts the view by -50 on that axis.
        if (this.partScreen.orientation != 0) {
            this.view.animate().yBy(-this.partScreen.offset).alpha(1.0f).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerDelegate(this.listener));
        } else {
            this.view.animate().xBy(-this.partScreen.offset).alpha(1.0f).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerDelegate(this.listener));
        }
    }
}
