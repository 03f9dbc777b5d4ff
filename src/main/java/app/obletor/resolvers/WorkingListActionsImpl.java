/*
 * Turns working-list user actions into analytics records through two channels. Most actions build
 * a named CombinedEvent, choosing the master-list or smart-list variant from
 * WorkingList.isMasterList() or the isSmartList flag, and send it with Analytics.dispatch. Opening
 * an entity, opening a list and editing fields go to GatheringReporter.buildActivityUiReport
 * instead, while missing filter support and empty filter values are sent as ErrorReports through
 * buildIssueReport. The instance keeps no state between calls, so the methods can be called in any
 * order.
 */
package app.obletor.resolvers;

import android.app.Activity;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.working.WorkingListIdentifier;
import app.entity.counts.SmartLinkOpenedEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.analytics.events.FieldRemovalEvent;
import app.analytics.events.ListActionEvent;
import app.analytics.events.ListDuplicatedEvent;
import app.analytics.events.ListRenamedEvent;
import app.analytics.events.ListSavedAsEvent;
import app.analytics.events.SortingAppliedEvent;
import app.analytics.events.WorkingListEvent;
import app.analytics.events.BaseWorkingListEvent;
import filters.ListItemEntry;

import java.util.ArrayList;
import java.util.Set;

public final class WorkingListActionsImpl implements WorkingListActions {
    /**
     * Not null-checked by the constructor; it is passed as the context of each UI report and of
     * most dispatches.
     */
    public final Activity activity;
    /**
     * Receives the UI reports and issue reports that are not named analytics events.
     */
    public final GatheringReporter interactions;
    public final Analytics analytics;
    public WorkingListActionsImpl(Activity activity, Analytics analytics, GatheringReporter interactions) {
        // A null interactions or analytics fails here, at construction, rather than at the first
        // report.
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.activity = activity;
        this.interactions = interactions;
        this.analytics = analytics;
    }

    @Override
    public final void undoChanges(WorkingList workingList, boolean isSmartList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");

        AnalyticsEvent event;
        // A smart list is wrapped as smart_list_undo_changes, with the smart flag in
        // WorkingListEvent set to true.
        if (isSmartList) {
            event = new SmartListUndoChangesEvent(
                    new AnalyticsEvent.EventName("smart_list_undo_changes"),
                    new AnalyticsEvent.EventPayload(new WorkingListEvent(workingList, true, 1), GatheringContext.InteractionType.UI));
        } else {
            if (isSmartList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new AnalyticsEvent.EventPayload(new WorkingListEvent(workingList, isSmartList, 1), GatheringContext.InteractionType.UI);
        }

        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void clearFilters(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        MasterListClearedFiltersEvent event = new MasterListClearedFiltersEvent(
                new AnalyticsEvent.EventName("master_list_cleared_filters"),
                new AnalyticsEvent.EventPayload(new ListActionEvent("Cleared Filters", workingList, 1), GatheringContext.InteractionType.UI));
        // Unlike most methods here, this dispatch passes null instead of the activity.
        this.analytics.dispatch(event, null);
    }

    @Override
    public final void createSmartList(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Carries the same "Save Changes" payload as saveList; only the event name and class tell
        // the two apart.
        SmartListCreatedEvent event = new SmartListCreatedEvent(
                new AnalyticsEvent.EventName("smart_list_created"),
                new AnalyticsEvent.EventPayload(new BaseWorkingListEvent("Save Changes", workingList, 1), GatheringContext.InteractionType.UI));
        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void duplicateList(WorkingList workingList, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        // A null failure reports the names originalList and duplicatedListIdentifier, not the Java
        // parameter names.
        Intrinsics.checkNotNullParameter(workingList, "originalList");
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "duplicatedListIdentifier");
        SmartListDuplicatedEvent event = new SmartListDuplicatedEvent(
                new AnalyticsEvent.EventName("smart_list_duplicated"),
                new AnalyticsEvent.EventPayload(new ListDuplicatedEvent(workingList, properWorkingListIdentifier), GatheringContext.InteractionType.UI));
        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void openEntity(long duration, EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // Goes to GatheringReporter instead of Analytics, so no named event is produced; the
        // duration arrives in seconds from WorkingListEditFux.
        SmartLinkOpenedEvent event = new SmartLinkOpenedEvent(entityType, duration, 2);
        interactions.buildActivityUiReport(this.activity, event);
    }

    @Override
    public final void showMissingFilterSupport(Set<Attribute> fieldAttributes) {
        Intrinsics.checkNotNullParameter(fieldAttributes, "fieldAttributes");
        // The attribute set is wrapped in a one-entry map under the key "attributes", and the
        // report's third argument is null.
        interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.MISSING_FILTER_SUPPORT, MapsKt.mapOf(new Pair("attributes", fieldAttributes)), null));
    }

    @Override
    public final void editFields(WorkingList workingList, Set<Attribute> fieldAttributes) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Editing fields is reported with the FieldRemovalEvent type that removeField also uses,
        // but with a different last argument and through GatheringReporter rather than Analytics.
        FieldRemovalEvent event = new FieldRemovalEvent(workingList, fieldAttributes, 0);
        interactions.buildActivityUiReport(this.activity, event);
    }

    @Override
    public final void showEmptyFilterValues(ArrayList filterValues) {
        // filterValues is not null-checked here and goes into the report map under the key
        // "single_filters".
        interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.EMPTY_FILTERING_READABLE_VALUES, MapsKt.mapOf(new Pair("single_filters", filterValues)), null));
    }

    @Override
    public final void openWorkingList(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Uses the one-argument BaseWorkingListEvent constructor, unlike createSmartList and
        // saveList, which also pass a label and a number.
        BaseWorkingListEvent event = new BaseWorkingListEvent(workingList);
        interactions.buildActivityUiReport(this.activity, event);
    }

    @Override
    public final void saveAsNewList(WorkingList originalList, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        Intrinsics.checkNotNullParameter(originalList, "originalList");
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "newListIdentifier");

        // Only the event name and class depend on this flag, and both branches build the same
        // ListSavedAsEvent payload. For example, a master list produces
        // master_list_saved_as_smart_list and any other list smart_list_saved_as.
        boolean isMasterList = originalList.isMasterList();
        AnalyticsEvent.CombinedEvent event;
        if (isMasterList) {
            event = new MasterListSavedAsSmartListEvent(
                    new AnalyticsEvent.EventName("master_list_saved_as_smart_list"),
                    new AnalyticsEvent.EventPayload(new ListSavedAsEvent(originalList, properWorkingListIdentifier), GatheringContext.InteractionType.UI));
        } else {
            if (isMasterList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new SmartListSavedAsEvent(
                    new AnalyticsEvent.EventName("smart_list_saved_as"),
                    new AnalyticsEvent.EventPayload(new ListSavedAsEvent(originalList, properWorkingListIdentifier), GatheringContext.InteractionType.UI));
        }

        analytics.dispatch(event, activity);
    }

    @Override
    public final void renameList(WorkingList workingList, String newName) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(newName, "newName");
        // Renaming is reported as a smart-list event without consulting isMasterList.
        SmartListRenamedEvent event = new SmartListRenamedEvent(
                new AnalyticsEvent.EventName("smart_list_renamed"),
                new AnalyticsEvent.EventPayload(new ListRenamedEvent(workingList, newName), GatheringContext.InteractionType.UI));
        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void deleteList(WorkingList workingList, boolean isSmartList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");

        AnalyticsEvent event;
        // A smart list becomes smart_list_deleted, with the smart flag set to true.
        if (isSmartList) {
            event = new SmartListDeletedEvent(
                    new AnalyticsEvent.EventName("smart_list_deleted"),
                    new AnalyticsEvent.EventPayload(new WorkingListEvent(workingList, true, 0), GatheringContext.InteractionType.UI));
        } else {
            if (isSmartList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new AnalyticsEvent.EventPayload(new WorkingListEvent(workingList, isSmartList, 0), GatheringContext.InteractionType.UI);
        }

        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void removeField(WorkingList workingList, Set<Attribute> fieldAttributes) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");

        // Picks master_list_removed_field or smart_list_removed_field; the FieldRemovalEvent
        // payload is the same in both, and fieldAttributes is passed on without a null check.
        boolean isMasterList = workingList.isMasterList();
        AnalyticsEvent.CombinedEvent event;
        if (isMasterList) {
            event = new MasterListRemovedFieldEvent(
                    new AnalyticsEvent.EventName("master_list_removed_field"),
                    new AnalyticsEvent.EventPayload(new FieldRemovalEvent(workingList, fieldAttributes, 1), GatheringContext.InteractionType.UI));
        } else {
            if (isMasterList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new SmartListRemovedFieldEvent(
                    new AnalyticsEvent.EventName("smart_list_removed_field"),
                    new AnalyticsEvent.EventPayload(new FieldRemovalEvent(workingList, fieldAttributes, 1), GatheringContext.InteractionType.UI));
        }

        // Dispatched with null instead of the activity, as clearFilters does.
        analytics.dispatch(event, null);
    }

    @Override
    public final void saveList(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Reported as smart_list_saved without checking whether the list is a master list.
        SmartListSavedEvent event = new SmartListSavedEvent(
                new AnalyticsEvent.EventName("smart_list_saved"),
                new AnalyticsEvent.EventPayload(new BaseWorkingListEvent("Save Changes", workingList, 1), GatheringContext.InteractionType.UI));
        analytics.dispatch(event, this.activity);
    }

    @Override
    public final void changeSorting(WorkingList workingList, Set<Attribute> fields, ListItemEntry.SortDirection sortDirection) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // A null failure reports the name order rather than sortDirection; fields is not checked.
        Intrinsics.checkNotNullParameter(sortDirection, "order");

        // Both branches carry the same SortingAppliedEvent; the flag only selects
        // master_list_changed_sorting or smart_list_changed_sorting.
        boolean isMasterList = workingList.isMasterList();
        AnalyticsEvent.CombinedEvent event;
        if (isMasterList) {
            event = new MasterListChangedSortingEvent(
                    new AnalyticsEvent.EventName("master_list_changed_sorting"),
                    new AnalyticsEvent.EventPayload(new SortingAppliedEvent(workingList, fields, sortDirection), GatheringContext.InteractionType.UI));
        } else {
            if (isMasterList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new SmartListChangedSortingEvent(
                    new AnalyticsEvent.EventName("smart_list_changed_sorting"),
                    new AnalyticsEvent.EventPayload(new SortingAppliedEvent(workingList, fields, sortDirection), GatheringContext.InteractionType.UI));
        }

        analytics.dispatch(event, this.activity);
    }
}
