// The anchor a first-use hint (FUXView) points at: the view, its centre and its spotlight radius.
package ui.fux;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

public class FuxViewConfig {
    /** How the spotlight radius follows the anchor: half its larger side, or half its height. */
    public enum AnchorMode { CENTER_MATCH_SIZE, CENTER_MATCH_HEIGHT }

    public final View anchor;
    public final AnchorMode mode;
    /** Spotlight diameter in dp, or null to follow the anchor's size. */
    public final Integer sizeDp;
    /** Extra radius in dp. */
    public int padding;

    public FuxViewConfig(View anchor) {
        this(anchor, AnchorMode.CENTER_MATCH_SIZE, null);
    }

    public FuxViewConfig(View anchor, AnchorMode mode, Integer sizeDp) {
        this.anchor = anchor;
        this.mode = mode;
        this.sizeDp = sizeDp;
    }

    private int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** Top-left corner of the anchor in window coordinates. */
    public int[] getLocation(Activity activity) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location;
    }

    /** Centre of the anchor in window coordinates. */
    public int[] getCenter(Activity activity) {
        int[] location = getLocation(activity);
        return new int[] {location[0] + anchor.getWidth() / 2, location[1] + anchor.getHeight() / 2};
    }

    public int getRadius(Activity activity) {
        int radius;
        if (sizeDp != null) {
            radius = dp(activity, sizeDp) / 2;
        } else if (mode == AnchorMode.CENTER_MATCH_HEIGHT) {
            radius = anchor.getHeight() / 2;
        } else {
            radius = Math.max(anchor.getWidth(), anchor.getHeight()) / 2;
        }
        return radius + dp(activity, padding);
    }
}
