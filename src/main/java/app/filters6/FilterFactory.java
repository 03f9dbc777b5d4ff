/*
 * Contract that turns selected FilterValues into one Operation.
 */
package app.filters6;

import app.filter3.FilterValues;

import com.selratia.base.telderen.Operation;

public interface FilterFactory {
    Operation toOperation(final FilterValues selectedValues);
}
