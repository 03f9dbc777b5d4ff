/*
 * Serves as a shared single-argument function, reached through INSTANCE, that turns a non-null
 * list of reasons into one extras object.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.IdToValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a list of UnqualifiedReason items into the unqualified-reasons extras, keeping each item's id
 * and name in list order.
 */
public final class EditModelListMapper extends Lambda implements Function1 {
    /**
     * The class is stateless, so one shared instance serves every call; arity 1 matches invoke's
     * single argument.
     */
    public static final EditModelListMapper INSTANCE = new EditModelListMapper(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails here with a NullPointerException before any mapping runs.
        Intrinsics.checkNotNull(list);
        Iterable<UnqualifiedReason> iterable = list;
        // Presizes to the list's size; an empty list gives extras holding an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UnqualifiedReason operationMapper : iterable) {
            arrayList.add(new IdToValue(operationMapper.getId(), operationMapper.getName()));
        }
        return new CustomFieldExtras.UnqualifiedReasonsExtras(arrayList);
    }

    public EditModelListMapper(int arity) {
        super(arity);
    }
}
