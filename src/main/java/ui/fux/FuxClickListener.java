/*
 * Routes clicks on any view to the action the wrapped FUX view keeps under key -1. The action
 * receives the FUX view, not the clicked view. Nothing happens when no such action is set.
 */
package ui.fux;

import android.view.View;

import com.getbase.fuxview.FUXView;

public final class FuxClickListener implements View.OnClickListener {

    public final FUXView fuxView;

    public FuxClickListener(FUXView fuxView) {
        this.fuxView = fuxView;
    }

    @Override
    public final void onClick(View v) {
        // the action stored under -1 handles clicks on the view
        if (fuxView.actions.containsKey(-1)) {
            ((FuxAction) fuxView.actions.get(-1)).perform(fuxView);
        }
    }
}
