package com.selratia.base.ui.notes.details;

import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function that ignores its argument and loads every tag through the repository, a fresh query per call.
 */
public final class TagsMapper extends Lambda implements Function1 {
    public final ActivitiesRepository repository;
    public final int kind;

    public TagsMapper(ActivitiesRepository repository, int kind) {
        super(1);
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return FluentIterable.from(this.repository.queryTags());
    }
}
