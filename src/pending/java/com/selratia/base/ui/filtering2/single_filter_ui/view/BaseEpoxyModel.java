package com.selratia.base.ui.filtering2.single_filter_ui.view;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.s_2;

/**
 * Common base for Epoxy models in this view, with an optional fixed id.
 */
public abstract class BaseEpoxyModel<T extends s_2> extends b0_2<T> {
    public BaseEpoxyModel() {
    }

    public BaseEpoxyModel(long id) {
        super(id);
    }
}
