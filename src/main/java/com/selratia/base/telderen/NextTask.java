/*
 * Defines the string-typed filter attribute next_task as a shared constant for deals, leads and
 * contacts.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;
import java.util.Set;

public final class NextTask extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * The name has no dot and is matched directly; next_task.content and next_task.due_date are
     * separate entries.
     */
    public static final NextTask NEXT_TASK = new NextTask("next_task",
            AttributeJson.DataType.STRING,
            SetsKt.setOf(new FilterableModel[]{FilterableModel.DEAL, FilterableModel.LEAD, FilterableModel.CONTACT}));

    public NextTask(String name, AttributeJson.DataType dataType, Set<FilterableModel> models) {
        super(name, dataType, models);
    }
}
