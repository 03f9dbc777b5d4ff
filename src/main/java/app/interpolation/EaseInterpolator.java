package app.interpolation;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Eases in and out: the change starts and ends slowly and is fastest in the middle.
 */
public final class EaseInterpolator extends AccelerateDecelerateInterpolator {
}
