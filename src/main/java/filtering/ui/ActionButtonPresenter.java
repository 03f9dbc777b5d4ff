/*
 * Turns action button clicks and screen entry into search interaction reports for the stored
 * activity. A CLEAR click reports ClearedAll, and a SELECT_ALL click reports SelectedAll. Entering
 * the screen reports Entered only when no saved state was passed in.
 */
package filtering.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReporter;
import app.analytics.events.SearchInteractionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonPresenter implements ActionButtonListener {

    /**
     * Null on a fresh start. A non-null bundle means the screen was restored, and onScreenEntered
     * then stays silent so a recreated activity does not report entry twice.
     */
    public final Bundle savedState;

    public final GatheringReporter interactions;

    public final FragmentActivity activity;

    public ActionButtonPresenter(Bundle bundle, GatheringReporter interactions, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.savedState = bundle;
        this.interactions = interactions;
        this.activity = activity;
    }

    @Override
    public final void onActionButtonClicked(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        SearchInteractionEvent.SearchEventType searchEventType;
        switch (actionButtonMode) {
            case CLEAR:
                searchEventType = SearchInteractionEvent.SearchEventType.ClearedAll;
                break;
            case SELECT_ALL:
                searchEventType = SearchInteractionEvent.SearchEventType.SelectedAll;
                break;
            // Any other mode, such as NO_OP, returns without a report.
            default:
                return;
        }
        this.interactions.buildActivityUiReport(this.activity, new SearchInteractionEvent(searchEventType, null));
    }

    @Override
    public final void onScreenEntered() {
        if (this.savedState == null) {
            this.interactions.buildActivityUiReport(this.activity, new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.Entered, null));
        }
    }
}
