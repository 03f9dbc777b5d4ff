/*
 * Lists pending participation requests with approve and deny buttons. Each CollaborationData event
 * is filtered, mapped into PendingParticipationRequest items and sorted, then handed to
 * PendingRequestsAdapter. The adapter binds the items into PendingRequestViewHolder rows inside a
 * LinearListLayout. Each row's buttons carry a PendingRequestActionListener, which reads the row's
 * current request when clicked and acts through the injected presenter.
 */
package app.participation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.tasks.SelectionAdapter;
import com.google.common.base.Strings;
import com.selratia.base.R;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.User;
import com.selratia.base.widget.AvatarView;
import com.selratia.base.widget.LinearListLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.squareup.otto.Subscribe;
import app.filtering.loaders.DispatchPredicate;
import app.database2.DispatchAdapter;
import app.appointments.ui.ListItemHolder;
import brirotec.SharedInstances;
import app.agenda.SortComparator;

public class PendingParticipationRequestsFragment extends Hilt_PendingParticipationRequestsFragment {
    public PendingRequestsAdapter adapter;
    /**
     * Injected by the Hilt base class on attach; PendingRequestActionListener uses it for the
     * change notifications after the database writes.
     */
    public AccessRequester presenter;

    @Override
    public final void onPause() {
        super.onPause();
        SharedInstances.instance.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events reach onDataLoaded only while the fragment is resumed and registered; by then
        // onViewCreated has set the adapter.
        SharedInstances.instance.register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_participation_requests_list, container, false);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A new adapter is made for each view, and it holds the fragment so every row it creates
        // can wire its buttons back to it.
        this.adapter = new PendingRequestsAdapter(getActivity(), this);
        ((LinearListLayout) v.findViewById(android.R.id.list)).setAdapter(this.adapter);
    }

    @Subscribe
    public void onDataLoaded(CollaborationData collaborationData) {
        // The collaborators are mapped by DispatchAdapter(26) into an immutable set, which drops
        // duplicates, and that set is handed to DispatchPredicate(23, ...) below.
        ImmutableSet collaborators = FluentIterable.from(collaborationData.collaborators).transform(new DispatchAdapter(26)).toSet();
        // Both filters run before the transform, so ParticipantFunction only builds items for
        // requests that pass. toSortedList sorts with SortComparator(23) and returns an immutable
        // list. An empty pendingRequests list gives an empty list, which is still passed to
        // setItems.
        ImmutableList items = FluentIterable.from(collaborationData.pendingRequests).filter(new ParticipantPredicate(collaborationData, 2)).filter(new DispatchPredicate(23, collaborators)).transform(new ParticipantFunction(collaborationData, 1)).toSortedList(new SortComparator(23));
        this.adapter.setItems(items);
    }

    public static final class PendingRequestsAdapter extends SelectionAdapter {
        public final PendingParticipationRequestsFragment fragment;
        public final LayoutInflater inflater;

        public PendingRequestsAdapter(FragmentActivity fragmentActivity, PendingParticipationRequestsFragment pendingParticipationRequestsFragment) {
            super(fragmentActivity);
            this.fragment = pendingParticipationRequestsFragment;
            this.inflater = LayoutInflater.from(fragmentActivity);
        }

        @Override
        public final long getItemId(int position) {
            // Uses the request's localId, so the id follows the request rather than its position
            // in the sorted list.
            return ((PendingParticipationRequest) items.get(position)).request.localId;
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup viewGroup) {
            return new PendingRequestViewHolder(this.inflater, viewGroup, this.fragment);
        }

        @Override
        public final void bindViewHolder(ListItemHolder listItemHolder2, Object obj) {
            PendingRequestViewHolder pendingRequestViewHolder = (PendingRequestViewHolder) listItemHolder2;
            PendingParticipationRequest pendingParticipationRequest = (PendingParticipationRequest) obj;
            pendingRequestViewHolder.primaryTextView.setText(pendingParticipationRequest.participant.name);
            TextView textView = pendingRequestViewHolder.secondaryTextView;
            textView.setText(pendingParticipationRequest.subtitle);
            // Hides the subtitle line when the subtitle is null or empty.
            textView.setVisibility(Strings.isNullOrEmpty(pendingParticipationRequest.subtitle) ? View.GONE : View.VISIBLE);
            pendingRequestViewHolder.avatarView.setNameAndImageUrl(pendingParticipationRequest.participant.name, pendingParticipationRequest.imageUrl);
            // Stored on the holder because the button listeners are created once per holder and
            // read this field when clicked, so rebinding a reused row retargets its buttons.
            pendingRequestViewHolder.request = pendingParticipationRequest.request;
        }
    }

    public static final class PendingRequestViewHolder extends ListItemHolder {
        public final View itemView;
        public final AvatarView avatarView;
        public final TextView primaryTextView;
        public final TextView secondaryTextView;
        /**
         * Set in bindViewHolder to the request currently shown in this row.
         */
        public ParticipationRequest request;

        public PendingRequestViewHolder(LayoutInflater inflater, ViewGroup parent, PendingParticipationRequestsFragment pendingParticipationRequestsFragment) {
            View inflate = inflater.inflate(R.layout.item_pending_participation_request, parent, false);
            this.itemView = inflate;
            this.primaryTextView = (TextView) inflate.findViewById(R.id.primary_text);
            this.secondaryTextView = (TextView) this.itemView.findViewById(R.id.secondary_text);
            this.avatarView = (AvatarView) this.itemView.findViewById(R.id.avatar);
            // Kind 0 routes to the deny branch of PendingRequestActionListener and kind 1 to the
            // approve branch.
            this.itemView.findViewById(R.id.deny).setOnClickListener(new PendingRequestActionListener(this, pendingParticipationRequestsFragment, 0));
            this.itemView.findViewById(R.id.approve).setOnClickListener(new PendingRequestActionListener(this, pendingParticipationRequestsFragment, 1));
        }

        @Override
        public final View getItemView() {
            return this.itemView;
        }
    }

    /**
     * Immutable row model that pairs a request with its participant user, the subtitle text and
     * the avatar image URL.
     */
    public static final class PendingParticipationRequest {
        public final User participant;
        public final ParticipationRequest request;
        public final String imageUrl;
        public final String subtitle;

        /**
         * Note the argument order: str is the subtitle and str2 is the image URL.
         */
        public PendingParticipationRequest(ParticipationRequest participationRequest, User user2, String str, String str2) {
            this.request = participationRequest;
            this.participant = user2;
            this.subtitle = str;
            this.imageUrl = str2;
        }
    }
}
