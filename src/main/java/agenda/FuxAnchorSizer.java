/*
 * Sizes and places the highlight for the second tutorial slide around the controller's anchor
 * view. In landscape, when the anchor is wider than half the screen width, the radius is capped at
 * a quarter of that width and the first center offset is replaced by that radius. Otherwise the
 * base config's center is kept and the radius is half the anchor's measured width.
 */
package agenda;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import ui.fux.FuxViewConfig;

public final class FuxAnchorSizer extends FuxViewConfig {
    public final TimeSlotFuxController controller;

    public FuxAnchorSizer(TimeSlotFuxController controller, View anchor) {
        super(anchor);
        this.controller = controller;
    }

    @Override
    public int[] getCenter(Activity activity) {
        final int[] offsets = super.getCenter(activity);
        // The screen width comes from screenWidthDp converted to pixels; the same wide-anchor test
        // is repeated in getRadius so both methods agree.
        if (controller.isLandscape() && controller.anchorView.getMeasuredWidth() > (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, controller.activity.getResources().getConfiguration().screenWidthDp, controller.activity.getResources().getDisplayMetrics()) / 2) {
            offsets[0] = getRadius(activity);
        }
        return offsets;
    }

    @Override
    public int getRadius(Activity activity) {
        if (controller.isLandscape() && controller.anchorView.getMeasuredWidth() > (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, controller.activity.getResources().getConfiguration().screenWidthDp, controller.activity.getResources().getDisplayMetrics()) / 2) {
            // Example: a screen 800 dp wide at density 2 is 1600 px, so an anchor wider than 800
            // px gets radius 1600 / 4 = 400.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, controller.activity.getResources().getConfiguration().screenWidthDp, controller.activity.getResources().getDisplayMetrics()) / 4;
        }
        return controller.anchorView.getMeasuredWidth() / 2;
    }
}
