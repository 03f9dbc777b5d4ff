/*
 * A Guava Function, bound to an owning plan, that dispatches on kind to one of two AccountPlan
 * helpers.
 */
package com.selratia.base.api.model;

import com.google.common.base.Function;

import java.util.Map;

public final class MappingFunction implements Function<Object,Object>{

    public final int kind;
    public final AccountPlan owner;

    public MappingFunction(AccountPlan owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 turns a Map.Entry into the result of AccountPlan.toFeatureToggle. Any other kind
        // passes a SubscriptionLimit to AccountPlan.copyIdTo and returns the same input.
        switch (kind) {
            case 0: return AccountPlan.toFeatureToggle(owner, (Map.Entry) input);
            default: AccountPlan.copyIdTo(owner, (SubscriptionLimit) input); return input;
        }
    }
}
