/*
 * Defines the string-typed filter attribute next_task.content as a shared constant for deals,
 * leads and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class NextTaskContent extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * The dot makes toAttribute search for a scope with prefix next_task; the full dotted name
     * reaches this entry only when none matches.
     */
    public static final NextTaskContent NEXT_TASK_CONTENT = new NextTaskContent("next_task.content",
            AttributeJson.DataType.STRING,
            SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public NextTaskContent(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
