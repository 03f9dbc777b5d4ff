/*
 * Turns each user action on the list center into an analytics report. Two reporting paths exist.
 * Search, list clicks and deletion build an AnalyticsEvent.EventName plus an EventPayload tagged
 * with the UI interaction type, wrap them in a CombinedEvent subclass and hand it to
 * Analytics.track with the activity. Settings, create, edit and close send one event straight
 * through GatheringReporter.buildActivityUiReport. The entity type is read from the provider once
 * at construction; onOpenSettings and onIxtaBexClosed use their argument instead.
 */
package app.functions;

import android.app.Activity;

import app.analytics.GatheringReporter;
import app.analytics.events.ContextualEntityEvent;
import app.analytics.events.DeleteListEvent;
import app.analytics.events.FilterListsByNameEvent;
import app.analytics.events.ListSelectedEvent;
import app.entity.counts.SmartLinkOpenedEvent;
import app.error.AppUtils;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.working.representation.EntityTypeProvider;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class IxtaBexActionsImpl implements IxtaBexActions {
    public final Activity activity;
    public final Analytics analytics;
    public final EntityType entityType;
    public final GatheringReporter interactions;

    /**
     * The activity is not null-checked and is passed unchanged to every report. entityTypeProvider
     * is dereferenced immediately, so the entity type stays fixed for this object's lifetime
     * whatever the provider returns later.
     */
    public IxtaBexActionsImpl(final Activity activity, final GatheringReporter interactions, final Analytics analytics, final EntityTypeProvider entityTypeProvider) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(analytics, "analytics");

        this.activity = activity;
        this.interactions = interactions;
        this.analytics = analytics;
        this.entityType = entityTypeProvider.getEntityType();
    }

    @Override
    public void onSearch(final String searchTerm) {
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");

        final EntityType entityType = this.entityType;

        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // The search term is stored under search_term in the event name's parameter map and is
        // also passed into the FilterListsByNameEvent payload, so it appears in both parts of the
        // combined event.
        final AnalyticsParams createMapHolder = AppUtils.createMapHolder();
        AppUtils.putValue(createMapHolder, "search_term", searchTerm);
        final AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("working_center_lists_searched", createMapHolder);
        final AnalyticsEvent.EventName eventName2 = eventName;
        final FilterListsByNameEvent filterListsByNameEvent = new FilterListsByNameEvent(entityType, searchTerm);
        final GatheringContext.InteractionType interactionType = GatheringContext.InteractionType.UI;

        final AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(filterListsByNameEvent, interactionType);

        final WorkingListSearchedEvent track = new WorkingListSearchedEvent(eventName2, eventPayload);

        this.analytics.track(track, this.activity);
    }

    @Override
    public void onOpenSettings(final long input, final EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");

        // The requestCode argument becomes the event's second value and the constant 1 its third.
        // The entity type here comes from the argument, not the stored field.
        this.interactions.buildActivityUiReport(this.activity, new SmartLinkOpenedEvent(entityType, input, 1));
    }

    @Override
    public void onCreateList() {
        this.interactions.buildActivityUiReport(this.activity, new ContextualEntityEvent(this.entityType, "New List"));
    }

    @Override
    public void onEditList(final BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo) {
        Intrinsics.checkNotNullParameter(workingListInfo, "workingListInfo");

        // Edits reuse DeleteListEvent with its flag set to false and go through the interactions
        // reporter. onDeleteList instead passes true and goes through Analytics.track.
        this.interactions.buildActivityUiReport(this.activity, new DeleteListEvent(this.entityType, workingListInfo, false));
    }

    @Override
    public void onIxtaBexClosed(final EntityType entityType) {
        // Sends the same event type as onCreateList, labelled Center Closed. Unlike onCreateList,
        // the entity type comes from the caller and is not null-checked here.
        this.interactions.buildActivityUiReport(this.activity, new ContextualEntityEvent(entityType, "Center Closed"));
    }

    @Override
    public void onListClicked(final WorkingList clickedList, final WorkingList currentWorkingList) {
        Intrinsics.checkNotNullParameter(clickedList, "clickedList");
        // isMasterList picks the event. When true, working_center_opened_master_list is wrapped in
        // OpenMasterListEvent; otherwise working_center_opened_smart_list is wrapped in
        // OpenSmartListEvent. Both branches build the same ListSelectedEvent from the stored
        // entity type, the clicked list and currentWorkingList, which is passed on without a null
        // check here.
        final boolean withMasterList = clickedList.isMasterList();

        //noinspection IfStatementWithTooManyBranches
        if (withMasterList) {
            final EntityType entityType = this.entityType;

            Intrinsics.checkNotNullParameter(entityType, "entityType");
            final AnalyticsEvent.EventName opened_master_list = new AnalyticsEvent.EventName("working_center_opened_master_list");
            final AnalyticsEvent.EventName eventName = opened_master_list;
            final ListSelectedEvent listSelectedEvent = new ListSelectedEvent(entityType, clickedList, currentWorkingList);
            final GatheringContext.InteractionType interactionType = GatheringContext.InteractionType.UI;

            final AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(listSelectedEvent, interactionType);

            final OpenMasterListEvent track = new OpenMasterListEvent(eventName, eventPayload);

            this.analytics.track(track, this.activity);
        } else if (!withMasterList) {
            final EntityType entityType = this.entityType;

            Intrinsics.checkNotNullParameter(entityType, "entityType");
            final AnalyticsEvent.EventName opened_smart_list = new AnalyticsEvent.EventName("working_center_opened_smart_list");
            final AnalyticsEvent.EventName eventName = opened_smart_list;
            final ListSelectedEvent listSelectedEvent = new ListSelectedEvent(entityType, clickedList, currentWorkingList);
            final GatheringContext.InteractionType interactionType2 = GatheringContext.InteractionType.UI;

            final AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(listSelectedEvent, interactionType2);

            final OpenSmartListEvent track = new OpenSmartListEvent(eventName, eventPayload);

            this.analytics.track(track, this.activity);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onDeleteList(final BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo) {
        Intrinsics.checkNotNullParameter(workingListInfo, "workingListInfo");

        final EntityType entityType = this.entityType;

        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Deletion is reported under working_center_list_deleted with no parameter map. The true
        // flag on the DeleteListEvent is what separates this report from the one onEditList sends.
        final AnalyticsEvent.EventName deleted = new AnalyticsEvent.EventName("working_center_list_deleted");
        final AnalyticsEvent.EventName eventName = deleted;
        final DeleteListEvent deleteListEvent = new DeleteListEvent(entityType, workingListInfo, true);
        final GatheringContext.InteractionType interactionType = GatheringContext.InteractionType.UI;

        final AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(deleteListEvent, interactionType);

        final WorkingListDeletedEvent track = new WorkingListDeletedEvent(eventName, eventPayload);

        this.analytics.track(track, this.activity);
    }
}
