package com.selratia.base.provider.handlers;

import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;

/**
 * The path of a content URI pattern, built segment by segment in UriMatcher's form: callers join {@link #segments}
 * with "/" and register it.
 */
public final class UriPath {
    /** The segments so far. */
    public final ArrayList<String> segments = new ArrayList<>();

    /** Starts with the table that holds the model. */
    public UriPath(Class<?> modelClass) {
        appendEntity(modelClass);
    }

    /** Starts with the given table name. */
    public UriPath(String table) {
        appendSegment(table);
    }

    public UriPath appendSegment(String segment) {
        segments.add(segment);
        return this;
    }

    public UriPath appendIdSegment() {
        segments.add("#");
        return this;
    }

    public UriPath appendWildcardSegment() {
        segments.add("*");
        return this;
    }

    public UriPath appendEntity(Class<?> modelClass) {
        segments.add(ProviderContract.tableOf(modelClass));
        return this;
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
