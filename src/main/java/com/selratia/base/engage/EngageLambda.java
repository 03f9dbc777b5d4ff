package com.selratia.base.engage;

import com.selratia.base.permissions.inverse.InversePermissionsRepository;

import io.reactivex.functions.Function;

/**
 * The error fallback of an inverse permission query whose cache holds nothing usable: the failed
 * request becomes an error state without cached ids. The id names the call site.
 */
public final class EngageLambda implements Function {
    public final int id;

    public EngageLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object error) {
        return new InversePermissionsRepository.LoadState.Error(null);
    }
}
