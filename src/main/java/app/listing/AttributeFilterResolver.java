/*
 * Contract that turns a filterable model plus attributes into an observable stream of attribute
 * support lists.
 */
package app.listing;

import app.attributes2.AttributeSupport;

import com.selratia.base.telderen.Attribute;

import app.filters.FilterableModel;

import java.util.List;

import rx.Observable;

public interface AttributeFilterResolver {
    Observable<List<AttributeSupport>> resolve(FilterableModel filterableModel, List<Attribute> attributes);
}
