package com.selratia.base.telderen;

import filters.AttributeFilterConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The filter configuration of each smart-list attribute (its card spec, value fetcher, filtering
 * query, result callback and the permission a click needs), which the card cells, the filter
 * visitors and the smart filter query handler read. No attribute of the code names a
 * configuration of its own, so every attribute gets the default one: a header card, no fetch, no
 * filtering query, no callback and read permission.
 */
public final class AttributeFilterMapper {

    /** An attribute's configuration, built for the attribute by its creator. */
    public static final class FilterConfig {
        public final Function1<Attribute, AttributeFilterConfig> creator;

        public FilterConfig(Function1<Attribute, AttributeFilterConfig> creator) {
            this.creator = creator;
        }
    }

    public static final FilterConfig DEFAULT = new FilterConfig(attribute -> new AttributeFilterConfig());

    /** The tasks list's historical filter picks the tasks by their done column. */
    public static final FilterConfig TASK_HISTORICAL = new FilterConfig(attribute -> new AttributeFilterConfig(null, null, null, new app.filters.ColumnIdFilter("done"), null, null, 55));

    public final FilterConfig getFilterConfig(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        if (attribute.getIdentifier() == AttributeIdentifier.ModelAttributeIdentifier.TaskAttributeIdentifier.TaskHistoricalAttribute.ATTRIBUTE) {
            return TASK_HISTORICAL;
        }
        return DEFAULT;
    }

    /** The attribute's configuration, built by its creator. */
    public final AttributeFilterConfig configurationFor(Attribute attribute) {
        return getFilterConfig(attribute).creator.invoke(attribute);
    }
}
