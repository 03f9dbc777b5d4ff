/*
 * Holds one FUXView and calls its dismiss method on any click, whatever view reports the click to
 * this listener.
 */
package tooltips;

import android.view.View;

import com.getbase.fuxview.FUXView;

/**
 * A tap on the hint dismisses it.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final FUXView fuxView;

    public DismissClickListener(FUXView fuxView) {
        this.fuxView = fuxView;
    }

    @Override
    public final void onClick(View view) {
        fuxView.dismiss();
    }
}
