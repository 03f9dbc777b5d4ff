/*
 * Converts a filter Operation into the FilterValues that the values providers read. A Contains
 * parameter becomes a SingleValue of its value, and an IsNull parameter becomes a with/without
 * choice. Anything else throws IllegalStateException.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Parameter;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

public final class OperationToValuesMapper implements ValuesMapper {
    public static final OperationToValuesMapper INSTANCE = new OperationToValuesMapper();

    @Override
    public final FilterValues map(Operation operation) {
        // Only a Filter carries a parameter; every other Operation type is rejected.
        if (!(operation instanceof Filter)) {
            throw new IllegalStateException("Unsupported operation: " + operation);
        }
        Parameter parameter = ((Filter) operation).getParameter();
        if (parameter instanceof Contains) {
            return new FilterValues.SingleValue<>(((Contains) parameter).getValue());
        }
        if (parameter instanceof IsNull) {
            // shouldBeNull true means the field must have no value and maps to WITHOUT; false maps
            // to WITH.
            return new FilterValues.WithWithoutValue(((IsNull) parameter).shouldBeNull ? DateFilterMode.WITHOUT : DateFilterMode.WITH);
        }
        throw new IllegalStateException("Unsupported operation: " + operation);
    }
}
