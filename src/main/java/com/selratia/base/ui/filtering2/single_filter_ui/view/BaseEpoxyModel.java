/*
 * Abstract Epoxy base model for holder-based models, with a no-id constructor and one that takes a
 * fixed model id.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyModel<T extends EpoxyHolder> extends EpoxyModelWithHolder<T> {
    public BaseEpoxyModel() {
    }

    public BaseEpoxyModel(long id) {
        super(id);
    }
}
