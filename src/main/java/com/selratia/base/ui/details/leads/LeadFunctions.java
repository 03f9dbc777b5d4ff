package com.selratia.base.ui.details.leads;

import com.selratia.base.util.Optional;

/**
 * Steps of the lead details' lead stream: FILTER lets only a loaded lead through, MAPPER hands it on
 * as the present optional that LeadDataExtractor reads.
 */
public final class LeadFunctions {

    public static final io.reactivex.functions.Predicate FILTER = value -> value instanceof Optional.Present;

    public static final io.reactivex.functions.Function MAPPER = value -> (Optional.Present) value;

    private LeadFunctions() {
    }
}
