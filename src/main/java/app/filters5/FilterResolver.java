/*
 * Contract that turns an attribute and a filterable model into a FilterResult.
 */
package app.filters5;

import com.selratia.base.telderen.Attribute;

import app.filters.FilterableModel;

public interface FilterResolver {
    FilterResult resolve(Attribute attribute, FilterableModel filterableModel);
}
