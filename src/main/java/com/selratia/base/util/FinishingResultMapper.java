package com.selratia.base.util;

import com.google.common.base.Function;

import java.util.List;

import optional.Optional;

/**
 * Maps the loaded rows to the first row's value; no row gives an absent result.
 */
public final class FinishingResultMapper implements Function<List<Boolean>, Optional<Boolean>> {

    public static final FinishingResultMapper MAPPER = new FinishingResultMapper();

    @Override
    public Optional<Boolean> apply(List<Boolean> rows) {
        return rows.isEmpty() ? Optional.<Boolean>absent() : Optional.fromNullable(rows.get(0));
    }
}
