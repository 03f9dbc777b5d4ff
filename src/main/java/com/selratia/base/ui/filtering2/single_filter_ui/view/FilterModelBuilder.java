/*
 * Contract for types that add their list models to a BaseSingleFilterUiController.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

public interface FilterModelBuilder {
    void buildModels(BaseSingleFilterUiController baseSingleFilterUiController);
}
