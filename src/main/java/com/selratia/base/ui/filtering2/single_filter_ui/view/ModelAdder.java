/*
 * Receives Epoxy models one at a time through add.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import com.airbnb.epoxy.EpoxyModel;

public interface ModelAdder {
    void add(EpoxyModel<?> model);
}
