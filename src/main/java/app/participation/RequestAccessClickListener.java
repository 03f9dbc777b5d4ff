/*
 * Click handler for the request-access row (kind 0) and the retry button (kind 1) of
 * CurrentUserParticipationFragment. Both kinds log REQUEST_ACCESS and ask the presenter to request
 * access.
 */
package app.participation;

import android.net.Uri;
import android.view.View;

import app.analytics.GatheringReports;
import com.selratia.base.ui.BaseActivity;
import app.analytics.events.AnalyticsEvent;

public final class RequestAccessClickListener implements View.OnClickListener {
    public final int kind;
    public final CurrentUserParticipationFragment fragment;

    public RequestAccessClickListener(CurrentUserParticipationFragment currentUserParticipationFragment, int i) {
        this.kind = i;
        this.fragment = currentUserParticipationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CurrentUserParticipationFragment currentUserParticipationFragment = this.fragment;
                GatheringReports.describeActivity(currentUserParticipationFragment.getActivity(), AnalyticsEvent.Action.REQUEST_ACCESS);
                // The resource Uri comes from the fragment's arguments, turned back into an intent
                // by BaseActivity.argumentsToIntent.
                currentUserParticipationFragment.presenter.requestAccess(BaseActivity.argumentsToIntent(currentUserParticipationFragment.getArguments()).getData());
                return;
            default:
                CurrentUserParticipationFragment currentUserParticipationFragment2 = this.fragment;
                AccessRequester accessRequester = currentUserParticipationFragment2.presenter;
                // Makes the same request as kind 0; here the Uri is read before the analytics call
                // rather than after.
                Uri data = BaseActivity.argumentsToIntent(currentUserParticipationFragment2.getArguments()).getData();
                GatheringReports.describeActivity(currentUserParticipationFragment2.getActivity(), AnalyticsEvent.Action.REQUEST_ACCESS);
                accessRequester.requestAccess(data);
                return;
        }
    }
}
