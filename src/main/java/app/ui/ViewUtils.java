/*
 * Static helpers for view visibility: show makes every given view visible, and toggleVisibility
 * switches a view between VISIBLE and GONE.
 */
package app.ui;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void toggleVisibility(View view) {
        // INVISIBLE counts as not visible, so it becomes VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
