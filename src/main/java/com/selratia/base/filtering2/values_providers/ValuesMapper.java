/*
 * Defines how a filter Operation is turned into the FilterValues form that the values providers
 * read.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.telderen.Operation;

import app.filter3.FilterValues;

public interface ValuesMapper {
    FilterValues map(Operation operation);
}
