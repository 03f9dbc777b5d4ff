/*
 * Contract for supplying an observable list of attribute supports per filterable model.
 */
package app.filters4;

import app.attributes2.AttributeSupport;
import app.filters.FilterableModel;

import java.util.List;

public interface FilterableAttributesSource {

    rx.Observable<List<AttributeSupport>> attributesFor(FilterableModel filterableModel);
}
