package app.filtertitle;

import app.filter3.FilterDefinition;

import reactive.EventStream;

/**
 * Gives the display title for a filter as a stream of values.
 */
public interface FilterTitleSource {
    EventStream<CharSequence> titleFor(FilterDefinition filterDefinition);
}
