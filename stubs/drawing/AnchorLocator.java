// Stand-in for the getbase FUX view library's anchor locator: the activity whose window holds the tooltip's target and
// the side of the target the tooltip is placed on.
package drawing;

import android.app.Activity;

import com.getbase.fuxview.FUXView;

public final class AnchorLocator {
    public final Activity activity;
    public final FUXView.Side side;

    public AnchorLocator(Activity activity, FUXView.Side side) {
        this.activity = activity;
        this.side = side;
    }
}
