/*
 * Turns a list of deal sources into list-field extras. Each source becomes a selectable option
 * keyed by its numeric id and labelled with its name, in the order the list gives. The extras also
 * carry a string-resource label for the no-source choice.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.google.common.collect.ImmutableList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class DealSourcesMapper extends Lambda<CustomFieldExtras.ListFieldExtras> implements Function1<ImmutableList<DealSource>, CustomFieldExtras.ListFieldExtras> {
    public static final DealSourcesMapper instance = new DealSourcesMapper(1);

    public DealSourcesMapper(int arity) {
        super(arity);
    }

    @Override
    public final CustomFieldExtras.ListFieldExtras invoke(ImmutableList<DealSource> immutableList) {
        Intrinsics.checkNotNull(immutableList);
        // Because an ImmutableList is a Collection, the initial capacity is its exact size. The
        // default of 10 applies only to non-collection iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(immutableList, 10));
        Iterator<DealSource> iterator = immutableList.iterator();
        while (iterator.hasNext()) {
            DealSource next = iterator.next();
            // The third option argument is always null here.
            arrayList.add(new SelectOption.Option(new ItemId.NumericItemId(next.getId()), new FieldLabel.StringLabel(next.getName()), null));
        }
        return new CustomFieldExtras.ListFieldExtras(arrayList, new FieldLabel.StringResourceLabel(R.string.no_source));
    }
}
