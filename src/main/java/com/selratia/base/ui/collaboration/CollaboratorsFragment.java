/*
 * Hosts the collaboration screen for one record: it puts four child fragments into its layout and
 * then shows or hides their sections as collaboration data arrives. The record comes from the data
 * Uri in the fragment arguments, and the same arguments are passed to every child. Events from an
 * Otto-style bus reach the subscribed methods only between onResume and onPause. A click event
 * opens a multi-pick user list with request code 1, and the result is written to the content
 * provider as one batch before the access requester is notified. onViewCreated must bind the views
 * before any data event, because onDataLoaded uses them.
 */
package com.selratia.base.ui.collaboration;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import access.AccessChecks;
import app.analytics.GatheringReports;
import com.selratia.base.R;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.feeder.provider.FeedItemFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.google.common.collect.FluentIterable;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ChangeEvent;
import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.OperationApplier;
import app.participation.AccessRequester;
import app.participation.AppointmentInvitationsQuery;
import app.participation.CollaborationData;
import app.participation.CollaborationFragment;
import app.participation.CollaborationHiltFragment;
import app.participation.CurrentUserParticipationFragment;
import app.participation.IdSetPair;
import app.participation.ParticipantPredicate;
import app.participation.PendingParticipationRequestsFragment;
import com.google.common.primitives.Longs;
import com.squareup.otto.Subscribe;
import brirotec.SharedInstances;
import provider.uris.CurrentUserTable;

/**
 * Holds view references bound in onViewCreated. collaboratorsController is never assigned in this
 * class, so it must be set from outside before a pick result comes back.
 */
public class CollaboratorsFragment extends CollaborationHiltFragment {
    public AccessRequester collaboratorsController;
    public View collaboratorsHeader;
    public View collaboratorsListContainer;
    public View currentUserRequestContainer;
    public EmptyViewController emptyStateView;
    public View pendingRequestsContainer;
    public View requestsHeader;

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs only on first creation. On recreation the child FragmentManager restores the
        // children itself, so adding them again would create duplicates.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.newTransaction(childFragmentManager, childFragmentManager);
            // Container id 0 adds CollaborationFragment without a view and makes it findable by
            // its simple class name as the tag.
            transaction.add(0, Fragment.instantiate(getActivity(), CollaborationFragment.class.getName(), getArguments()), CollaborationFragment.class.getSimpleName());
            transaction.replace(R.id.collaborators_list_fragment_container, Fragment.instantiate(getActivity(), app.participation.CollaboratorsFragment.class.getName(), getArguments()), null);
            transaction.replace(R.id.current_user_request_fragment_container, Fragment.instantiate(getActivity(), CurrentUserParticipationFragment.class.getName(), getArguments()), null);
            transaction.replace(R.id.pending_requests_fragment_container, Fragment.instantiate(getActivity(), PendingParticipationRequestsFragment.class.getName(), getArguments()), null);
            transaction.commit();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 matches the startActivityForResult call in onAddCollaboratorsClicked, and
        // only an OK result is applied.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            GatheringReports.describeActivity(getActivity(), AnalyticsEvent.Action.PICK_COLLABORATORS);
            AccessRequester accessRequester = this.collaboratorsController;
            Uri data = BaseActivity.argumentsToIntent(getArguments()).getData();
            // The picker returns the ids it added and removed as two long arrays, and both feed
            // the batch below.
            long[] addedIds = intent.getLongArrayExtra("added_ids_extra");
            long[] removedIds = intent.getLongArrayExtra("removed_ids_extra");
            accessRequester.getClass();
            // Insert the added participants, then mark removed participants and their requests as deleted.
            Uri participationsContentUri = ProviderContract.Participations.CONTENT_URI;
            Uri participationsUri = AccessRequester.prepareUri(ProviderContract.buildUri(data, Participation.class));
            // Each added id is mapped by FeedItemFunction into one insert-style operation against
            // participationsUri, and these start the batch.
            OperationApplier batch = new BatchOperations2().addAll(FluentIterable.from(Longs.asList(addedIds)).transform(new FeedItemFunction(1, participationsUri)).toList());
            ContentUpdate contentUpdate = new ContentUpdate(participationsUri);
            // One update covers all removed ids, flagging their participation rows with
            // deleted_flag = 1 instead of deleting them.
            contentUpdate.whereIn("participant_id", Longs.asList(removedIds));
            ContentValuesHelper.put(contentUpdate.values, 1, "deleted_flag");
            OperationApplier batchWithParticipants = batch.batch.add(new ContentOperation[]{contentUpdate});
            Uri participationRequestsContentUri = ProviderContract.ParticipationRequests.CONTENT_URI;
            Uri requestsUri = ProviderContract.buildUri(data, ParticipationRequest.class);
            ContentUpdate contentUpdate2 = new ContentUpdate(requestsUri);
            // Requests are matched by requester_id, so pending requests from removed users are
            // flagged as deleted along with their participations.
            contentUpdate2.whereIn("requester_id", Longs.asList(removedIds));
            ContentValuesHelper.put(contentUpdate2.values, 1, "deleted_flag");
            try {
                // All operations go to the ContentResolver in one apply call. Its checked remote
                // and operation exceptions are rethrown unchecked.
                batchWithParticipants.batch.add(new ContentOperation[]{contentUpdate2}).apply(accessRequester.activity.getApplicationContext().getContentResolver());
            } catch (android.os.RemoteException | android.content.OperationApplicationException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Listeners are told only after the batch has been applied, and the event carries both
            // id arrays.
            accessRequester.notifyCollaboratorsChanged(ChangeEvent.CHANGED_FROM_MULTISELECT, addedIds, removedIds);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Subscribe
    public void onAddCollaboratorsClicked(IdSetPair idSetPair) {
        int emptyTitleResId;
        long[] existingCollaborators = Longs.toArray(idSetPair.ids);
        // The picker is limited to users who have READ permission on this record, leaving out the
        // ids in idSetPair.extraIds.
        EntityUriData entityUriData = new EntityUriData(BaseActivity.argumentsToIntent(getArguments()).getData(), idSetPair.extraIds, PermissionAction.READ);
        UsersListActivity.IntentBuilder create = UsersListActivity.IntentBuilderFactory.create(getActivity());
        int defaultFlags = UsersListActivity.defaultFlags;
        // The builder keeps one Intent object, so the extras set through create below still reach
        // the intent that is started.
        Intent intent = create.intent;
        intent.setAction("intent.action.PICK_MULTIPLE");
        Intrinsics.checkNotNullParameter(existingCollaborators, "existingCollaborators");
        intent.putExtra("picked_ids_extra", existingCollaborators);
        AppointmentInvitationsQuery appointmentInvitationsQuery = AppointmentInvitationsQuery.ERROR_MESSAGE;
        Intrinsics.checkNotNullParameter(appointmentInvitationsQuery, "inversePermissionErrorStrategy");
        // Users are fetched from CurrentUserTable, and permission errors are shown as messages.
        create.setFetchParams(CurrentUserTable.CONTENT_URI, entityUriData, appointmentInvitationsQuery);
        String type = getActivity().getContentResolver().getType(BaseActivity.argumentsToIntent(getArguments()).getData());
        type.getClass();
        // The MIME type of the record Uri picks the empty-list title. For example, a deals item
        // type gives the deal-specific string, and any type other than the three listed gives 0.
        switch (type) {
            case "vnd.android.cursor.item/vnd.pipejump.leads":
                emptyTitleResId = R.string.empty_title_pick_collaborators_for_lead;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.deals":
                emptyTitleResId = R.string.empty_title_pick_collaborators_for_deal;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.contacts":
                emptyTitleResId = R.string.empty_title_pick_collaborators_for_contact;
                break;
            default:
                emptyTitleResId = 0;
                break;
        }
        create.setEmptyTitleResId(emptyTitleResId);
        startActivityForResult(intent, 1);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_collaborators, viewGroup, false);
    }

    @Subscribe
    public void onDataLoaded(CollaborationData collaborationData) {
        this.emptyStateView.setLoading(false);
        // Work out which sections are visible for the loaded collaboration state.
        boolean hasMatchingParticipant = com.google.common.collect.Iterables.any(collaborationData.collaborators, new ParticipantPredicate(collaborationData, 0));
        boolean noCollaborators = collaborationData.collaborators.isEmpty();
        boolean noPendingRequests = collaborationData.pendingRequests.isEmpty();
        boolean hasAccess = AccessChecks.hasAccess(collaborationData.currentUser, collaborationData.ownerId);
        boolean showCurrentUserRequest = true;
        boolean canManage = collaborationData.canUpdate || hasAccess;
        boolean needsOwnRequest = !canManage && !hasMatchingParticipant;
        boolean showPendingRequests = (noPendingRequests || !canManage) ? false : true;
        boolean showRequestsHeader = needsOwnRequest || showPendingRequests;
        boolean showEmptyState = noCollaborators && !showRequestsHeader;
        // A manager still sees the collaborators list when it is empty, unless the empty view
        // takes over.
        int showCollaborators = (!showEmptyState && (!noCollaborators || canManage)) ? 1 : 0;
        // Since needsOwnRequest already implies a requests header, and so no empty view, this
        // leaves showCurrentUserRequest equal to needsOwnRequest.
        if (showEmptyState || !needsOwnRequest) {
            showCurrentUserRequest = false;
        }
        this.requestsHeader.setVisibility(showRequestsHeader ? View.VISIBLE : View.GONE);
        this.pendingRequestsContainer.setVisibility(showPendingRequests ? View.VISIBLE : View.GONE);
        this.currentUserRequestContainer.setVisibility(showCurrentUserRequest ? View.VISIBLE : View.GONE);
        // The collaborators header appears only when it has to separate the list from a visible
        // requests section above.
        this.collaboratorsHeader.setVisibility((showCollaborators == 0 || !showRequestsHeader) ? View.GONE : View.VISIBLE);
        this.collaboratorsListContainer.setVisibility(showCollaborators == 0 ? View.GONE : View.VISIBLE);
        this.emptyStateView.container.setVisibility(!showEmptyState ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        this.emptyStateView.unregister();
        // Unregistering here pairs with the register calls in onResume, so no bus events arrive
        // while paused.
        SharedInstances.instance.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.emptyStateView.register();
        SharedInstances.instance.register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.collaboratorsHeader = view.findViewById(R.id.collaborators_header);
        this.requestsHeader = view.findViewById(R.id.requests_header);
        this.collaboratorsListContainer = view.findViewById(R.id.collaborators_list_fragment_container);
        this.currentUserRequestContainer = view.findViewById(R.id.current_user_request_fragment_container);
        this.pendingRequestsContainer = view.findViewById(R.id.pending_requests_fragment_container);
        // The empty view starts out loading until onDataLoaded turns loading off.
        this.emptyStateView = new EmptyViewController(getActivity(), view, Integer.valueOf(R.drawable.ic_material_team_72dp), R.string.empty_title_collaborators_detail, 0);
    }
}
