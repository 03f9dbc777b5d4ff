/*
 * Shared function object for mapping data-set holders. There is no null check, so a null input
 * fails on the field read, and any other input type fails the cast.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import app.dataset.DataSetHolder;
import kotlin.jvm.functions.Function1;

/**
 * Pulls the sorting out of an available data set spec.
 */
public final class ResultCountExtractor extends Lambda implements Function1 {
    public static final ResultCountExtractor INSTANCE_EXTRACTOR = new ResultCountExtractor(1);

    public ResultCountExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The input must be an AvailableQuadeNex; the spec is read without any null check.
        DataSetHolder.AvailableQuadeNex availableQuadeNex = (DataSetHolder.AvailableQuadeNex) obj;
        return availableQuadeNex.spec.sorting;
    }
}
