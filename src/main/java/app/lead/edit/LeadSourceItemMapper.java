/*
 * Converts LeadSource rows into select-list extras for the source field. Each row becomes an
 * option keyed by its numeric id and labelled with its name, in iteration order. The list carries
 * the no-source resource as its second label, where LeadToItemMapper passes null.
 */
package app.lead.edit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class LeadSourceItemMapper extends Lambda implements Function1 {
    public static final LeadSourceItemMapper INSTANCE = new LeadSourceItemMapper(1);

    @Override
    public final Object invoke(Object result) {
        Iterable sources = (Iterable) result;
        // Capacity is the source count when the input is a Collection, otherwise 10.
        ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
        for (LeadSource leadSource : (Iterable<LeadSource>) sources) {
            options.add(new SelectOption.Option(new ItemId.NumericItemId(leadSource.getId()),
                    new FieldLabel.StringLabel(leadSource.getName()), null));
        }
        return new CustomFieldExtras.ListFieldExtras(options,
                new FieldLabel.StringResourceLabel(R.string.no_source));
    }

    public LeadSourceItemMapper(int i) {
        super(i);
    }
}
