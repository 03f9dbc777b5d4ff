/*
 * Animates the horizontal scale of TextViews during a transition. Start and end capture each
 * record a TextView's scaleX under one key, and createAnimator reads both back, producing a
 * ValueAnimator between them or null when there is nothing to animate. Views that are not
 * TextViews are never recorded and never animated.
 */
package homenavigation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import app.ui.animation.AnimatorUpdateHandler;

import androidx.transition.TransitionValues;

import java.util.Map;

@TargetApi(14)
public final class TextScaleTransition extends Transition {

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        // Only scaleX is recorded, and the key string is shared with captureEndValues and
        // createAnimator, so all three must stay in step.
        View view = transitionValues.view;
        if (view instanceof TextView) {
            Map capturedValues = transitionValues.values;
            float scaleX = view.getScaleX();
            capturedValues.put("android:textscale:scale", Float.valueOf(scaleX));
        }
    }

    /**
     * Captures the end state in the same way, under the same key, so that createAnimator can compare the two
     * values.
     */
    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            Map capturedValues = transitionValues.values;
            float scaleX = view.getScaleX();
            capturedValues.put("android:textscale:scale", Float.valueOf(scaleX));
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues,
                            TransitionValues endValues) {
        // Returning null tells the framework to skip this view; that happens when either side is
        // missing, either view is not a TextView, or the two scales match.
        if (!(startValues == null || endValues == null)) {
            if (startValues.view instanceof TextView) {
                float startScale;
                float endScale;
                ValueAnimator ofFloat;
                View view = endValues.view;
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Map startMap = startValues.values;
                    Map endMap = endValues.values;
                    // A missing entry counts as an unscaled 1.0, so a view captured at 1.5 on only
                    // one side animates from or to 1.0.
                    if (startMap.get("android:textscale:scale") != null) {
                        startScale = (Float) startMap.get("android:textscale:scale");
                    } else {
                        startScale = 1.0F;
                    }
                    if (endMap.get("android:textscale:scale") != null) {
                        endScale = (Float) endMap.get("android:textscale:scale");
                    } else {
                        endScale = 1.0F;
                    }
                    if (startScale == endScale) {
                        return null;
                    }
                    // For example a start of 1.0 and an end of 1.5 yield an animator over 1.0 to
                    // 1.5, whose updates go to an AnimatorUpdateHandler built around the end view.
                    ofFloat = ValueAnimator.ofFloat(startScale, endScale);
                    ofFloat.addUpdateListener(new AnimatorUpdateHandler(8, textView));
                    return ofFloat;
                }
            }
        }
        return null;
    }
}
