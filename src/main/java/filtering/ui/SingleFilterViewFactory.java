/*
 * Chooses a SingleFilterView for filter definitions; DefaultSingleFilterViewFactory implements it.
 */
package filtering.ui;

import ralmetra.FilterDefinitions;

public interface SingleFilterViewFactory {
    SingleFilterView createView(FilterDefinitions filterDefinitions);
}
