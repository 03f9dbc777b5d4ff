/*
 * Turns a tap on a single-select list item into an update of the builder's SingleValueUiPart. Kind
 * 0 wraps the tapped item in FilterValues.SingleValue and publishes it as the new selection. Every
 * other kind publishes FilterValues.nullValue, which clears it. Both branches emit the selection
 * first and the part's identifier second, so the identifier goes out after the new selection has
 * been pushed.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import app.filter3.FilterItem;
import app.filter3.FilterValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import filter.ui.SingleValueUiPart;

public final class FilterItemClickHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke. SingleSelectModelBuilder passes 0 for the entry-selected
     * callback and 1 for the remove callback.
     */
    public final int kind;
    public final SingleSelectModelBuilder builder;

    public FilterItemClickHandler(SingleSelectModelBuilder singleSelectModelBuilder, int i) {
        super(1);
        this.kind = i;
        this.builder = singleSelectModelBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 selects the clicked item, any other kind clears the selection
        switch (this.kind) {
            case 0: {
                ListItemModel listItemModel = (ListItemModel) obj;
                Intrinsics.checkNotNullParameter(listItemModel, "it");
                SingleValueUiPart singleValueUiPart = this.builder.state;
                FilterItem value = listItemModel.value;
                Intrinsics.checkNotNullParameter(value, "item");
                FilterValues.SingleValue selection = new FilterValues.SingleValue<>(value);
                singleValueUiPart.selectionSubject.onNext(selection);
                singleValueUiPart.identifiersSubject.onNext(singleValueUiPart.identifier);
                return Unit.INSTANCE;
            }
            default: {
                ListItemModel listItemModel = (ListItemModel) obj;
                Intrinsics.checkNotNullParameter(listItemModel, "it");
                SingleValueUiPart singleValueUiPart = this.builder.state;
                // The item is null-checked even though this branch does not use it, so a model
                // without a value throws here just as in the select branch.
                Intrinsics.checkNotNullParameter(listItemModel.value, "item");
                FilterValues.SingleValue none = FilterValues.nullValue;
                singleValueUiPart.selectionSubject.onNext(none);
                singleValueUiPart.identifiersSubject.onNext(singleValueUiPart.identifier);
                return Unit.INSTANCE;
            }
        }
    }
}
