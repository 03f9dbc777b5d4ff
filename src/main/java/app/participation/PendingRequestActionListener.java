/*
 * Handles the approve and deny buttons of a pending-request row; kind 0 denies and any other kind
 * approves. Both paths log an analytics action and write the new request status to the content
 * provider with modified_flag set to 1. Both then tell the presenter which requester ids were
 * added or removed. Approval also inserts a participant row in the same batch as the status
 * update.
 */
package app.participation;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import app.analytics.GatheringReports;
import com.selratia.base.api.model.ParticipationRequest;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ChangeEvent;
import com.selratia.base.provider.ProviderTables;

public final class PendingRequestActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * The request is read from the holder when clicked, so it is the row's latest bind rather than
     * the request present when the listener was made.
     */
    public final PendingParticipationRequestsFragment.PendingRequestViewHolder holder;
    public final PendingParticipationRequestsFragment fragment;

    public PendingRequestActionListener(PendingParticipationRequestsFragment.PendingRequestViewHolder pendingRequestViewHolder, PendingParticipationRequestsFragment pendingParticipationRequestsFragment, int i) {
        this.kind = i;
        this.holder = pendingRequestViewHolder;
        this.fragment = pendingParticipationRequestsFragment;
    }

    @Override
    public final void onClick(View view) {
        PendingParticipationRequestsFragment pendingParticipationRequestsFragment = this.fragment;
        PendingParticipationRequestsFragment.PendingRequestViewHolder pendingRequestViewHolder = this.holder;
        switch (this.kind) {
            case 0: {
                ParticipationRequest participationRequest = pendingRequestViewHolder.request;
                GatheringReports.describeActivity(pendingParticipationRequestsFragment.getActivity(), AnalyticsEvent.Action.DENY_REQUEST);
                AccessRequester presenter = pendingParticipationRequestsFragment.presenter;
                long localId = participationRequest.localId;
                Uri participationRequestsUri = ProviderContract.ParticipationRequests.CONTENT_URI;
                // Targets only this request's row, built from its localId through the model
                // registry.
                Uri uri = ProviderTables.modelRegistry.builderFor(ParticipationRequest.class).withId(localId).build();
                ContentUpdate update = new ContentUpdate(uri);
                ContentValues values = update.values;
                ContentValuesHelper.put(values, ProviderContract.ParticipationRequestStatus.DENIED.getValue(), "status");
                // Set together with the status, so both values go out in the single update
                // executed next.
                ContentValuesHelper.put(values, 1, "modified_flag");
                update.execute(presenter.activity.getApplicationContext());
                // Deny adds nobody and removes the requester: the first array is empty and the
                // requester id is in the second.
                presenter.notifyCollaboratorsChanged(ChangeEvent.DENIED_REQUEST, new long[0], new long[]{participationRequest.requesterId});
                return;
            }
            default: {
                ParticipationRequest participationRequest2 = pendingRequestViewHolder.request;
                GatheringReports.describeActivity(pendingParticipationRequestsFragment.getActivity(), AnalyticsEvent.Action.APPROVE_REQUEST);
                AccessRequester presenter = pendingParticipationRequestsFragment.presenter;
                // The approving user's id is written as user_id on the new participant row.
                Long userId = CachedValues.currentUser.get().get().id;
                BatchOperations2 batch = new BatchOperations2();
                long localId = participationRequest2.localId;
                Uri participationRequestsUri = ProviderContract.ParticipationRequests.CONTENT_URI;
                Uri uri = ProviderTables.modelRegistry.builderFor(ParticipationRequest.class).withId(localId).build();
                ContentUpdate update = new ContentUpdate(uri);
                ContentValues values = update.values;
                ContentValuesHelper.put(values, ProviderContract.ParticipationRequestStatus.APPROVED.getValue(), "status");
                ContentValuesHelper.put(values, 1, "modified_flag");
                // Approval also adds the requester as a participant, applied in one batch
                ContentInsertBuilder insert = ContentBuilderFactory.insert(AccessRequester.prepareInsertUri(ProviderContract.Participants.CONTENT_URI));
                String resourceType = participationRequest2.resourceType;
                ContentValues insertValues = insert.values;
                ContentValuesHelper.put(insertValues, resourceType, "resource_type");
                ContentValuesHelper.put(insertValues, participationRequest2.resourceId, "resource_id");
                ContentValuesHelper.put(insertValues, participationRequest2.requesterId, "participant_id");
                // source_type and source_id link the participant row to the server id of the
                // approved request.
                ContentValuesHelper.put(insertValues, "ParticipationRequest", "source_type");
                ContentValuesHelper.put(insertValues, participationRequest2.serverId, "source_id");
                ContentValuesHelper.put(insertValues, userId, "user_id");
                // Both operations go to the content resolver through one batch, so the status
                // update and the participant insert are submitted together rather than as separate
                // calls.
                batch.add(update, insert).execute(presenter.activity.getApplicationContext().getContentResolver());
                // Mirror of the deny call: the requester id is in the added array and the removed
                // array is empty.
                presenter.notifyCollaboratorsChanged(ChangeEvent.APPROVED_REQUEST, new long[]{participationRequest2.requesterId}, new long[0]);
                return;
            }
        }
    }
}
