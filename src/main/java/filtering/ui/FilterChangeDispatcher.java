/*
 * Reports filter changes on a working list to analytics. applyFilters drops filters whose selected
 * values report matches(), converts the rest through the FilterApplierApi, joins them under And,
 * simplifies the result and serializes it to a JSON tree with the shared SmartFilterCodec Gson.
 * clearFilters skips the filter work. Both methods pick a master-list or smart-list event from
 * WorkingList.isMasterList and track it with the stored Activity.
 */
package filtering.ui;

import android.app.Activity;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.analytics.events.FilterModifiedEvent;
import app.analytics.events.ListPropertiesEvent;
import app.filter3.SingleFilter;
import app.filters3.FilterApplierApi;
import filters.OperationsKt;
import filters2.SmartFilterCodec;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FilterChangeDispatcher implements FilterChangeListener {

    public final Activity activity;

    public final Analytics analytics;

    /**
     * Converts SingleFilter selections into the Operation filters that are combined into the
     * reported And.
     */
    public final FilterApplierApi filterConverter;

    public FilterChangeDispatcher(Activity activity, Analytics analytics, SmartFilterCodec smartFilterCodec, FilterApplierApi filterConverter) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.activity = activity;
        this.analytics = analytics;
        this.filterConverter = filterConverter;
    }

    @Override
    public final void applyFilters(WorkingList workingList, Set<Attribute> allAttributes, List<SingleFilter> filters) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Filters without a value are left out of the reported operation
        ArrayList<SingleFilter> nonEmptyFilters = new ArrayList<>();
        for (SingleFilter filter : filters) {
            // A filter counts as having no value when matches() is true. An empty filters list
            // yields an empty And.
            if (!filter.selectedValues.matches()) {
                nonEmptyFilters.add(filter);
            }
        }
        ArrayList createdFilters = this.filterConverter.createFilters(nonEmptyFilters);
        // The converted filters are joined under one And, and simplifyOperation then reduces that
        // tree before it goes into the payload.
        Operation simplifyOperation = OperationsKt.simplifyOperation(new And(createdFilters));
        Gson gson = SmartFilterCodec.gson;
        JsonTreeWriter writer = new JsonTreeWriter();
        // Passing Operation.class makes Gson pick its adapter for the declared type Operation
        // rather than for the runtime subclass. JsonTreeWriter collects the output as a
        // JsonElement instead of text.
        gson.toJson(simplifyOperation, Operation.class, writer);
        JsonElement json = writer.get();
        // The same isMasterList result chooses both the event class and its name, master_list_
        // versus smart_list_.
        boolean isMasterList = workingList.isMasterList();
        AnalyticsEvent.CombinedEvent event;
        if (isMasterList) {
            // The JSON tree must exist. checkNotNull throws otherwise, before any event is
            // tracked.
            Intrinsics.checkNotNull(json);
            event = new MasterListChangedFiltering(new AnalyticsEvent.EventName("master_list_changed_filtering"), new AnalyticsEvent.EventPayload(new FilterModifiedEvent(workingList, allAttributes, json), GatheringContext.InteractionType.UI));
        } else {
            if (isMasterList) {
                throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNull(json);
            event = new SmartListChangedFiltering(new AnalyticsEvent.EventName("smart_list_changed_filtering"), new AnalyticsEvent.EventPayload(new FilterModifiedEvent(workingList, allAttributes, json), GatheringContext.InteractionType.UI));
        }
        // Exactly one event is tracked per call.
        this.analytics.track(event, this.activity);
    }

    @Override
    public final void clearFilters(WorkingList workingList, Set<Attribute> allAttributes) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // Clearing sends a ListPropertiesEvent instead of a FilterModifiedEvent, so no filter
        // conversion or JSON is built. The event name ends in _cleared_filtering.
        boolean isMasterList = workingList.isMasterList();
        AnalyticsEvent.CombinedEvent event;
        if (isMasterList) {
            event = new MasterListClearedFiltering(new AnalyticsEvent.EventName("master_list_cleared_filtering"), new AnalyticsEvent.EventPayload(new ListPropertiesEvent(workingList, allAttributes, 1), GatheringContext.InteractionType.UI));
        } else {
            if (isMasterList) {
                throw new NoWhenBranchMatchedException();
            }
            event = new SmartListClearedFiltering(new AnalyticsEvent.EventName("smart_list_cleared_filtering"), new AnalyticsEvent.EventPayload(new ListPropertiesEvent(workingList, allAttributes, 1), GatheringContext.InteractionType.UI));
        }
        this.analytics.track(event, this.activity);
    }
}
