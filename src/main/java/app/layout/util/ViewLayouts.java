/*
 * Layout helpers: a shared match-parent MarginLayoutParams with zero margins, and a recursive
 * check for whether any ViewGroup in a view tree has a LayoutTransition that is currently changing
 * layout.
 */
package app.layout.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewLayouts {

    /**
     * One instance shared by every caller, so changing its margins or size affects every view that
     * uses it.
     */
    public static final ViewGroup.MarginLayoutParams MATCH_PARENT_MARGINS;

    static {
        MATCH_PARENT_MARGINS = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        MATCH_PARENT_MARGINS.setMargins(0, 0, 0, 0);
    }

    /**
     * Depth-first walk that returns true at the first ViewGroup whose transition is changing
     * layout; a plain View, or a tree with no such transition, returns false.
     */
    public static boolean hasChangingLayout(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                if (hasChangingLayout(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
