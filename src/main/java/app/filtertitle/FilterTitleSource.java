/*
 * Contract that turns a filter definition into an observable display title.
 */
package app.filtertitle;

import app.filter3.FilterDefinition;

import rx.Observable;

public interface FilterTitleSource {
    Observable<CharSequence> titleFor(FilterDefinition filterDefinition);
}
