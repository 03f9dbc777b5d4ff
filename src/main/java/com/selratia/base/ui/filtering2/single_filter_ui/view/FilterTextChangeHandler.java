/*
 * Function callback made by SingleFilterModelBuilder for the dropdown and the search field. Each
 * call writes the new value into the builder's shared SingleFilterPart and then calls emitState to
 * publish it.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filter3.ExactContains;
import filter.ui.SingleFilterPart;

/** Applies match mode (kind 0) or search text (other kinds) changes to a single filter part. */
public final class FilterTextChangeHandler extends Lambda implements Function1 {
    public final int kind;
    public final SingleFilterModelBuilder owner;

    public FilterTextChangeHandler(SingleFilterModelBuilder singleFilterModelBuilder, int i) {
        super(1);
        this.kind = i;
        this.owner = singleFilterModelBuilder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 is handled as search text, so the argument must then be a String
        // or the cast fails.
        switch (kind) {
            case 0: {
                ExactContains exactContains = (ExactContains) obj;
                SingleFilterPart singleFilterPart = this.owner.state;
                // The field is changed first; emitState then publishes the updated part.
                singleFilterPart.exactContains = exactContains;
                singleFilterPart.emitState();
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                SingleFilterPart singleFilterPart = this.owner.state;
                singleFilterPart.searchText = str;
                singleFilterPart.emitState();
                return Unit.INSTANCE;
            }
        }
    }
}
