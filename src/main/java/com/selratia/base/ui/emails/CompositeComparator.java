/*
 * One comparator class whose kind picks the ordering and whose delegate holds the helper that
 * ordering needs: a CollatingComparator, a MultiSelectFilterModels, a LocalizedNameComparator, an
 * Editable or a List. Each branch casts delegate to its own type, so a kind paired with a delegate
 * of another type throws ClassCastException.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.text.Editable;
import android.text.Spanned;

import com.selratia.base.api.model.CompanyField;
import com.selratia.base.filtering2.filter_ui_parts_providers.LocalizedNameComparator;
import com.selratia.base.ui.filtering2.single_filter_ui.view.MultiSelectFilterModels;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;

import java.util.Comparator;
import java.util.List;

import app.currency2.CurrencyIso;

public final class CompositeComparator implements Comparator {
    public final Object delegate;
    public final int kind;

    public CompositeComparator(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CollatingComparator collatingComparator = (CollatingComparator) this.delegate;
                int compare = collatingComparator.compare(obj, obj2);
                // A nonzero collator result decides the order. Only equal reference values fall
                // through to the message id tie-break.
                if (compare != 0) {
                    return compare;
                }
                EmailWithRecipients.ThreadReference threadReference = (EmailWithRecipients.ThreadReference) obj;
                EmailWithRecipients.ThreadReference threadReference2 = (EmailWithRecipients.ThreadReference) obj2;
                // Ties sort by ascending messageId. For example, equal references with ids 7 and 4
                // give a positive result, which puts id 4 first.
                return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(threadReference.messageId), Long.valueOf(threadReference2.messageId));
            case 1:
                ListItemModel filterListItem = (ListItemModel) obj;
                MultiSelectFilterModels filterModels = (MultiSelectFilterModels) this.delegate;
                // selected items sort first
                return kotlin.comparisons.ComparisonsKt.compareValues(!MultiSelectFilterModels.isAvailable(filterModels, filterListItem.value), !MultiSelectFilterModels.isAvailable(filterModels, ((ListItemModel) obj2).value));
            case 2:
                CurrencyIso currencyIso = (CurrencyIso) obj;
                CurrencyIso currencyIso2 = (CurrencyIso) obj2;
                Intrinsics.checkNotNullParameter(currencyIso, "a");
                Intrinsics.checkNotNullParameter(currencyIso2, "b");
                // If the first currency's iso is "USD" the result is -1, otherwise if the second's
                // is "USD" it is 1. Only when neither matches does LocalizedNameComparator decide.
                return "USD".equals(currencyIso.iso) ? -1 : "USD".equals(currencyIso2.iso) ? 1 : ((LocalizedNameComparator) this.delegate).compare(currencyIso, currencyIso2);
            case 3:
                Spanned spanned = (Editable) this.delegate;
                // Spans sort by their start offset in the delegate text. For example, starts 3 and
                // 10 give -7, so the earlier span comes first.
                return spanned.getSpanStart(obj) - spanned.getSpanStart(obj2);
            default:
                LeadCustomFieldDefinition leadCustomFieldDefinition = (LeadCustomFieldDefinition) obj;
                CompanyField companyField = leadCustomFieldDefinition.meaning;
                List list = (List) this.delegate;
                Iterable iterable = list;
                // Each field ranks by the position of its meaning in the delegate list, and a
                // meaning not in the list ranks Integer.MAX_VALUE so it sorts after all listed
                // ones. For example, with list [X, Y], meanings Y and Z rank 1 and MAX_VALUE.
                Integer valueOf = CollectionsKt.contains(iterable, companyField) ? Integer.valueOf(list.indexOf(leadCustomFieldDefinition.meaning)) : Integer.valueOf(Integer.MAX_VALUE);
                LeadCustomFieldDefinition leadCustomFieldDefinition2 = (LeadCustomFieldDefinition) obj2;
                return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, CollectionsKt.contains(iterable, leadCustomFieldDefinition2.meaning) ? Integer.valueOf(list.indexOf(leadCustomFieldDefinition2.meaning)) : Integer.valueOf(Integer.MAX_VALUE));
        }
    }
}
