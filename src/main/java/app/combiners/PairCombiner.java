package app.combiners;

import app.calltoaction.ActionItemState;

/**
 * Kind 22: the start-sequence action of a lead, shown when the account has e-mail sequencing and
 * enabled when the user may update the lead.
 */
public final class PairCombiner implements io.reactivex.functions.BiFunction {

    public final int kind;

    public PairCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object featureEnabled, Object canUpdate) {
        return new ActionItemState((Boolean) featureEnabled, (Boolean) canUpdate);
    }
}
