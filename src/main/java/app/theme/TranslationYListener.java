/*
 * Moves a view vertically as an animation runs, setting its translationY to each animated value.
 */
package app.theme;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslationYListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    public final int mode;

    public TranslationYListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0:
                // The animator must produce Float values, as ValueAnimator.ofFloat does; values of
                // any other type fail this cast.
                target.setTranslationY((Float) animation.getAnimatedValue());
                break;
            default:
                target.setTranslationY((Float) animation.getAnimatedValue());
        }
    }

}
