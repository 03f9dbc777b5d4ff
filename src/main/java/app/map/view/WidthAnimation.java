/*
 * Animates a TextView's layout width over 200 ms using CardInterpolator's interpolator. The caller
 * sets expanding and, when expanding, targetWidth before starting; each frame writes a new width
 * into the layout params and requests layout.
 */
package app.map.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import app.ui.main.CardInterpolator;
import kotlin.jvm.internal.Intrinsics;

public final class WidthAnimation extends Animation {

    public int startWidth;

    public boolean expanding;

    public int targetWidth;

    public final TextView textView;

    public WidthAnimation(TextView textView) {
        this.textView = textView;
        setInterpolator(CardInterpolator.interpolator);
        setDuration(200);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        Intrinsics.checkNotNullParameter(t, "t");
        TextView view = this.textView;
        // The start width is read on the frame where the interpolated time is exactly 0, so each
        // run begins from the view's current width.
        if (interpolatedTime == 0.0f) {
            this.startWidth = view.getWidth();
        }
        // Grows from the start width to the target width, or shrinks from the start width to zero.
        int layoutValue = this.expanding ? this.startWidth + ((int) (((float) (this.targetWidth - this.startWidth)) * interpolatedTime)) : (int) (((float) this.startWidth) * (1.0f - interpolatedTime));
        // Example: with startWidth 100 and targetWidth 300 at time 0.5, expanding gives 100 + 200
        // * 0.5 = 200 and shrinking gives 100 * 0.5 = 50; the int casts truncate fractions.
        view.getLayoutParams().width = layoutValue;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's bounds.
        return true;
    }
}
