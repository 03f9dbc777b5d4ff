/*
 * Shared Function1 predicate that is true for any Match whose kind isn't NO_MATCH, so filtering
 * with it drops misses; a null match throws NullPointerException.
 */
package com.selratia.base.provider.phonelookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchFilter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PhoneLookupMatcher.Match match = (PhoneLookupMatcher.Match) obj;
        Intrinsics.checkNotNull(match);
        return Boolean.valueOf(match.kind != PhoneLookupMatcher.Match.MatchKind.NO_MATCH);
    }

    public MatchFilter(int arity) {
        super(arity);
    }

    public static final MatchFilter INSTANCE = new MatchFilter(1);
}
