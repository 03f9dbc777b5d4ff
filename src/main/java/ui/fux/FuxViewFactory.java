/*
 * Creates FUX views bound to an activity. Partscreen views take the caller's position, and
 * fullscreen views get a background alpha of 1.0.
 */
package ui.fux;

import android.app.Activity;

import com.getbase.fuxview.fullscreen.FullscreenFUXView;
import com.getbase.fuxview.partscreen.PartscreenFUXView;

public final class FuxViewFactory {
    /**
     * The position is assigned directly after construction, so the returned view already carries
     * the requested placement.
     */
    public static final PartscreenFUXView createPartscreen(Activity activity, PartscreenFUXView.Position gravity) {
        PartscreenFUXView view = new PartscreenFUXView(activity);
        view.position = gravity;
        return view;
    }

    public static final FullscreenFUXView createFullscreen(Activity activity) {
        FullscreenFUXView view = new FullscreenFUXView(activity);
        view.backgroundAlpha = 1.0F;
        return view;
    }
}
