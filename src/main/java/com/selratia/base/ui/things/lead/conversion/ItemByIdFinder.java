/*
 * Function that takes a list of MatchedCustomFieldData and returns the value of the first entry
 * that is mapped to an existing custom field whose id equals the id given at construction, or null
 * when no entry matches.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemByIdFinder extends Lambda implements Function1 {
    public final long id;

    public ItemByIdFinder(long id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterator it = list.iterator();
        MatchedCustomFieldData matchedCustomFieldData = null;
        while (it.hasNext()) {
            Object next = it.next();
            CustomFieldChoice customFieldChoice = ((MatchedCustomFieldData) next).mappedTo;
            // Any choice that is not an existing custom field is set to null here, so the null
            // check in the test below skips that entry.
            if (!(customFieldChoice instanceof CustomFieldChoice.ExistingCustomField)) {
                customFieldChoice = null;
            }
            CustomFieldChoice.ExistingCustomField existingCustomField = (CustomFieldChoice.ExistingCustomField) customFieldChoice;
            if (existingCustomField != null && existingCustomField.customFieldId == this.id) {
                matchedCustomFieldData = (MatchedCustomFieldData) next;
                break;
            }
        }
        // The result is null both when nothing matches and when the matching entry's value is
        // itself null.
        if (matchedCustomFieldData != null) {
            return matchedCustomFieldData.value;
        }
        return null;
    }
}
