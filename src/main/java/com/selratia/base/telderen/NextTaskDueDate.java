/*
 * Defines the date-typed filter attribute next_task.due_date as a shared constant for deals, leads
 * and contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class NextTaskDueDate extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * As with next_task.content, this entry is found under its full dotted name only when no
     * filter scope claims the next_task prefix.
     */
    public static final NextTaskDueDate NEXT_TASK_DUE_DATE = new NextTaskDueDate("next_task.due_date",
            AttributeJson.DataType.DATE,
            SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public NextTaskDueDate(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
