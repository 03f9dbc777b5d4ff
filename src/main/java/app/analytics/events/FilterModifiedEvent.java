/*
 * Records a filter change on a working list under "Field Properties"/"Filter Modified". After the
 * parent metadata, it adds the list, the affected attributes and the new filter value as raw JSON.
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class FilterModifiedEvent extends EmailSentimentEvent {
    public final WorkingList workingList;
    public final Set<Attribute> filters;
    public final com.google.gson.JsonElement filterValue;

    public FilterModifiedEvent(WorkingList workingList, Set<Attribute> set, com.google.gson.JsonElement newFilterValue) {
        super("Field Properties", "Filter Modified");
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        this.workingList = workingList;
        this.filters = set;
        this.filterValue = newFilterValue;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        super.addMetadata(metadata);
        EventMetadata.addWorkingList(metadata, this.workingList);
        EventMetadata.addFieldAttributes(metadata, this.filters);
        // Added as given, so the value can be any JSON shape, and Gson stores a null element as
        // JSON null.
        metadata.add("newFilterValue", this.filterValue);
    }
}
