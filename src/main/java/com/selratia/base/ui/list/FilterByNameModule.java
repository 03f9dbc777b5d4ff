/*
 * Binds the NameFilterController interface to NameFilterControllerImpl by returning the given
 * instance unchanged.
 */
package com.selratia.base.ui.list;

import app.list.filters.NameFilterController;
import app.list.filters.NameFilterControllerImpl;

public final class FilterByNameModule {

    public final NameFilterController providesNameFilterController(NameFilterControllerImpl relay) {
        return relay;
    }
}
