/*
 * Function1 that pairs each PhoneLookupMatcher candidate with the normalized number captured at
 * construction and returns a Match; CallbackAdapter's apply with id 0 forwards to it. A null
 * candidate or a null captured number throws NullPointerException before the Match is built.
 */
package com.selratia.base.provider.phonelookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchCombiner extends Lambda implements Function1 {
    public final PhoneNumberNormalizer.NormalizedNumber number;

    @Override
    public final Object invoke(Object obj) {
        PhoneLookupMatcher.Candidate candidate = (PhoneLookupMatcher.Candidate) obj;
        Intrinsics.checkNotNull(candidate);
        PhoneNumberNormalizer.NormalizedNumber number = this.number;
        Intrinsics.checkNotNullExpressionValue(number, "$number");
        return new PhoneLookupMatcher.Match(candidate, number);
    }

    public MatchCombiner(PhoneNumberNormalizer.NormalizedNumber normalizedNumber) {
        super(1);
        this.number = normalizedNumber;
    }
}
