/*
 * Shows the current user's own participation state from CollaborationData events: either a
 * request-access row, or a last-request row with the user's name and avatar plus a cancel or retry
 * action. Views are looked up once in onViewCreated, and onDataLoaded rebinds them on every event.
 * onDataLoaded is only subscribed between onResume and onPause, which run after the view exists,
 * so the view fields are set by then. Clicks go to RequestAccessClickListener and
 * DispatchingClickListener, which act through the injected presenter.
 */
package app.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import optional.Optional;
import com.selratia.base.R;
import com.selratia.base.api.model.User;
import com.selratia.base.widget.AvatarView;
import com.squareup.otto.Subscribe;
import app.helpers.ArrayUtils;
import app.chat.DispatchingClickListener;
import agenda.ItemPredicate;
import brirotec.SharedInstances;

public class CurrentUserParticipationFragment extends Hilt_CurrentUserParticipationFragment {
    /**
     * Supplied by injection in Hilt_CurrentUserParticipationFragment on first attach; the click
     * listeners read it when clicked, not when created.
     */
    public AccessRequester presenter;
    public View requestAccessView;
    public View lastRequestView;
    public AvatarView avatarView;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public View cancelButton;
    public View retryButton;

    @Override
    public final void onPause() {
        super.onPause();
        SharedInstances.instance.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedInstances.instance.register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_user_participation_request, container, false);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        this.requestAccessView = v.findViewById(R.id.request_access);
        this.requestAccessView.setVisibility(View.GONE);
        this.lastRequestView = v.findViewById(R.id.last_request);
        this.lastRequestView.setVisibility(View.GONE);
        this.avatarView = (AvatarView) v.findViewById(R.id.avatar);
        this.primaryTextView = (TextView) this.lastRequestView.findViewById(R.id.primary_text);
        this.secondaryTextView = (TextView) this.lastRequestView.findViewById(R.id.secondary_text);
        this.cancelButton = this.lastRequestView.findViewById(R.id.action_cancel);
        this.retryButton = this.lastRequestView.findViewById(R.id.action_retry);
    }

    @Subscribe
    public void onDataLoaded(CollaborationData d) {
        // A new listener is made on every event; kind 0 selects the request-access branch of
        // RequestAccessClickListener.
        this.requestAccessView.setOnClickListener(new RequestAccessClickListener(this, 0));

        Optional deniedRequest = ArrayUtils.findFirstOrAbsent(d.requests, new ItemPredicate(23));
        Optional pendingRequest = ArrayUtils.findFirstOrAbsent(d.requests, new ItemPredicate(24));
        // Access can only be requested while there is no denied or pending request
        boolean showRequestAccess = !deniedRequest.isPresent() && !pendingRequest.isPresent();
        // This is the exact complement of showRequestAccess, so exactly one of the two rows ends
        // up visible. With only a pending request, requestAccessView is GONE and lastRequestView
        // is VISIBLE.
        boolean hasLastRequest = deniedRequest.isPresent() || pendingRequest.isPresent();
        this.requestAccessView.setVisibility(showRequestAccess ? View.VISIBLE : View.GONE);
        TextView textView = this.primaryTextView;
        StringBuilder sb = new StringBuilder();
        User user2 = d.currentUser;
        sb.append(user2.name);
        sb.append(getString(R.string.current_user_indicator));
        textView.setText(sb.toString());
        // The second argument is the image URL, looked up in companyNames by the current user's
        // id.
        this.avatarView.setNameAndImageUrl(d.currentUser.name, d.companyNames.get(user2.id));
        // Pending is checked first, so if both predicates match, the cancel action and the pending
        // text win. With neither present, this block changes nothing and the row is simply hidden
        // below.
        if (pendingRequest.isPresent()) {
            this.retryButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setOnClickListener(new DispatchingClickListener(22, this, pendingRequest));
            this.secondaryTextView.setText(R.string.participation_request_is_pending);
        } else if (deniedRequest.isPresent()) {
            this.cancelButton.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
            this.retryButton.setOnClickListener(new RequestAccessClickListener(this, 1));
            this.secondaryTextView.setText(R.string.participation_request_was_denied);
        }
        this.lastRequestView.setVisibility(hasLastRequest ? View.VISIBLE : View.GONE);
    }
}
