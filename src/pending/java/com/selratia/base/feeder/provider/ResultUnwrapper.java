package com.selratia.base.feeder.provider;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns a FeedResult into its items. Failure and Empty both give an empty list, so callers cannot
 * tell them apart.
 */
public final class ResultUnwrapper extends fv.l_2 implements ev.l_2 {
    public final FeedRepository repository;

    public ResultUnwrapper(FeedRepository feedRepository) {
        super(1);
        this.repository = feedRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        FeedResult feedResult = (FeedResult) obj;
        if (feedResult instanceof FeedResult.Success) {
            return ((FeedResult.Success) feedResult).items;
        }
        // Any other FeedResult subtype is rejected.
        if (!(feedResult instanceof FeedResult.Failure) && !(feedResult instanceof FeedResult.Empty)) {
            throw new NoWhenBranchMatchedException();
        }
        return su.s_2.m;
    }
}
