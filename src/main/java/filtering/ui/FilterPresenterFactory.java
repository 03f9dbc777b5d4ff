/*
 * Builds a FilterPresenter for filter definitions; DefaultFilterPresenterFactory implements it.
 */
package filtering.ui;

import ralmetra.FilterDefinitions;

public interface FilterPresenterFactory {
    FilterPresenter createPresenter(FilterDefinitions filterDefinitions);
}
