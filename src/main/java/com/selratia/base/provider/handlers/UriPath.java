package com.selratia.base.provider.handlers;

import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;

/**
 * The path of a content URI pattern, built segment by segment in UriMatcher's form: callers join {@link #m}
 * with "/" and register it. Member names are the ones the provider handlers call:
 * z0 adds a fixed segment, m0 an id ("#"), k1 any text ("*"), i0 the table of a model.
 */
public final class UriPath {
    /** The segments so far. */
    public final ArrayList<String> m = new ArrayList<>();
    public final ArrayList<String> segments = m;

    /** Starts with the table that holds the model. */
    public UriPath(Class<?> modelClass) {
        i0(modelClass);
    }

    /** Starts with the given table name. */
    public UriPath(String table) {
        z0(table);
    }

    public UriPath z0(String segment) {
        m.add(segment);
        return this;
    }

    public UriPath m0() {
        m.add("#");
        return this;
    }

    public UriPath k1() {
        m.add("*");
        return this;
    }

    public UriPath i0(Class<?> modelClass) {
        m.add(ProviderContract.tableOf(modelClass));
        return this;
    }

    public UriPath appendSegment(String segment) {
        return z0(segment);
    }

    public UriPath appendIdSegment() {
        return m0();
    }

    public UriPath appendEntity(Class<?> modelClass) {
        return i0(modelClass);
    }

    @Override
    public String toString() {
        return String.join("/", m);
    }
}
