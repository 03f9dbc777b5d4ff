/*
 * Four-argument function that holds one attribute list. Each time it is called with a pair of
 * booleans and three further booleans, it hands the choice of attributes to a DispatchingCallback
 * and returns that callback's result as the list.
 */
package app.filters4;

import app.attributes2.AttributeSupport;
import app.engage.sequencepicker.DispatchingCallback;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class AttributeFilterCombiner extends Lambda<List<? extends AttributeSupport>> implements Function4<Pair<? extends Boolean, ? extends Boolean>, Boolean, Boolean, Boolean, List<? extends AttributeSupport>> {
    public final List<AttributeSupport> attributes;

    public AttributeFilterCombiner(List<? extends AttributeSupport> list) {
        super(4);
        // The caller's list is kept by reference through an unchecked cast, not copied.
        this.attributes = (List<AttributeSupport>) list;
    }

    @Override
    public final List<? extends AttributeSupport> invoke(Pair<? extends Boolean, ? extends Boolean> pair, Boolean extendedEnabled, Boolean multiselectEnabled, Boolean relatedEnabled) {
        // A new DispatchingCallback is created on each call with this combiner; its result must be
        // a List or the cast throws.
        return (List) new DispatchingCallback(25, this).call(pair, extendedEnabled, multiselectEnabled, relatedEnabled);
    }
}
