/*
 * Maps a feed load result to the plain list of items it carries.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.NoWhenBranchMatchedException;

public final class ResultUnwrapper extends Lambda implements Function1 {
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
        // Failure and Empty both become an empty list, so downstream combining cannot tell them
        // apart; a null or any other subtype throws NoWhenBranchMatchedException.
        if (!(feedResult instanceof FeedResult.Failure) && !(feedResult instanceof FeedResult.Empty)) {
            throw new NoWhenBranchMatchedException();
        }
        return EmptyList.INSTANCE;
    }
}
