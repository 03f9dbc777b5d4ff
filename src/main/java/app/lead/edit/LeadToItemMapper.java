/*
 * Converts a list of LeadStatus rows into select-list extras. Each status becomes an option keyed
 * by its server id as a long and labelled with its name, in list order, and the list gets no extra
 * label.
 */
package app.lead.edit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class LeadToItemMapper extends Lambda implements Function1 {
    public static final LeadToItemMapper INSTANCE = new LeadToItemMapper(1);

    @Override
    public final Object invoke(Object result) {
        List stages = (List) result;
        ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stages, 10));
        for (LeadStatus schema : (Iterable<LeadStatus>) stages) {
            Number id = schema.serverId;
            // Number.longValue converts whatever numeric type serverId holds into the long that
            // NumericItemId takes.
            long longValue = id.longValue();
            options.add(new SelectOption.Option(new ItemId.NumericItemId(longValue), new FieldLabel.StringLabel(schema.name), null));
        }
        return new CustomFieldExtras.ListFieldExtras(options, null);
    }

    public LeadToItemMapper(int i1) {
        super(i1);
    }
}
