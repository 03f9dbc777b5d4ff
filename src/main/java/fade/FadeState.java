package fade;

import android.view.View;

/**
 * The view a section indicator fades and the alpha it was last faded to. It starts hidden, at
 * alpha 0, like the fast scroller library's own indicator.
 */
public final class FadeState {
    public final View view;
    public float alpha;

    public FadeState(View view) {
        this.view = view;
        this.alpha = 0.0f;
        view.setAlpha(0.0f);
    }
}
