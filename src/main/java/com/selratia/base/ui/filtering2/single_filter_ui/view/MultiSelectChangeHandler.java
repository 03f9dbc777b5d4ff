/*
 * Function callback made by MultiSelectModelBuilder for its any/all control, search field and list
 * rows. Every kind edits the builder's shared MultiFilterPart and then calls emitState. Selection
 * changes also push the part's identifier on identifiersSubject, while mode and search changes do
 * not.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import java.util.ArrayList;
import java.util.Collection;

import app.filter3.FilterItem;
import app.filter3.MatchMode;
import filter.ui.MultiFilterPart;

/** Applies match mode (0), search text (1), select (2) and deselect (other) changes to a multi filter part. */
public final class MultiSelectChangeHandler extends Lambda implements Function1 {
    public final int kind;
    public final MultiSelectModelBuilder owner;

    public MultiSelectChangeHandler(MultiSelectModelBuilder multiSelectModelBuilder, int i) {
        super(1);
        this.kind = i;
        this.owner = multiSelectModelBuilder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind fixes the expected argument type: MatchMode for 0, String for 1, ListItemModel
        // otherwise.
        switch (kind) {
            case 0: {
                MatchMode matchMode = (MatchMode) obj;
                MultiFilterPart multiFilterPart = this.owner.state;
                multiFilterPart.mode = matchMode;
                multiFilterPart.emitState();
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                MultiFilterPart multiFilterPart2 = this.owner.state;
                multiFilterPart2.searchText = str;
                multiFilterPart2.emitState();
                return Unit.INSTANCE;
            }
            case 2: {
                ListItemModel listItemModel = (ListItemModel) obj;
                MultiFilterPart multiFilterPart3 = this.owner.state;
                FilterItem item = listItemModel.value;
                // Appends the row's item to a new list without checking whether an equal item is
                // already there.
                multiFilterPart3.selected = CollectionsKt.plus((Collection) multiFilterPart3.selected, item);
                MatchMode matchMode2 = multiFilterPart3.mode;
                // A first selection with no mode chosen falls back to ANY; an existing mode is
                // kept.
                multiFilterPart3.mode = matchMode2 == null ? MatchMode.ANY : matchMode2;
                multiFilterPart3.emitState();
                // Pushed after emitState, so the identifier follows the updated state.
                multiFilterPart3.identifiersSubject.onNext(multiFilterPart3.identifier);
                return Unit.INSTANCE;
            }
            default: {
                ListItemModel listItemModel2 = (ListItemModel) obj;
                MultiFilterPart multiFilterPart4 = this.owner.state;
                FilterItem item2 = listItemModel2.value;
                ArrayList arrayList = new ArrayList();
                // Removes by id rather than by equality, so every selected item sharing the row's
                // id is dropped; for ids [a, b, a], deselecting a leaves [b].
                for (Object selected : (Iterable) multiFilterPart4.selected) {
                    if (!Intrinsics.areEqual(((FilterItem) selected).id, item2.id)) {
                        arrayList.add(selected);
                    }
                }
                multiFilterPart4.selected = arrayList;
                multiFilterPart4.emitState();
                multiFilterPart4.identifiersSubject.onNext(multiFilterPart4.identifier);
                return Unit.INSTANCE;
            }
        }
    }
}
