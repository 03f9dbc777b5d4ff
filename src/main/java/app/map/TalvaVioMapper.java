/*
 * Converts a set of MapActions into the matching set of AddActions: ADD_LEAD_FROM_MAP becomes ADD,
 * ADD_CONTACT_FROM_MAP becomes ADD_CONTACT_MENU and CENTER_MAP_ON_MY_LOCATION becomes LOCATION.
 * The stateless INSTANCE is shared, and SwitchingFunctionAdapter kind 26 casts its target to this
 * type.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import fab.AddAction;
import app.geo.map.MapAction;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Set;

public final class TalvaVioMapper extends Lambda implements Function1 {
    public static final TalvaVioMapper INSTANCE = new TalvaVioMapper(1);

    public TalvaVioMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Iterable mapActions = (Set) obj;
        // A null set throws here; an empty set yields an empty set.
        Intrinsics.checkNotNull(mapActions);
        ArrayList addActions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mapActions, 10));
        for (MapAction mapAction : (Iterable<MapAction>) mapActions) {
            AddAction addAction;
            switch (mapAction) {
                case ADD_LEAD_FROM_MAP:
                    addAction = AddAction.ADD;
                    break;
                case ADD_CONTACT_FROM_MAP:
                    addAction = AddAction.ADD_CONTACT_MENU;
                    break;
                case CENTER_MAP_ON_MY_LOCATION:
                    addAction = AddAction.LOCATION;
                    break;
                default:
                    // Any other MapAction value makes the whole conversion throw instead of
                    // skipping that action.
                    throw new NoWhenBranchMatchedException();
            }
            addActions.add(addAction);
        }
        // The mapping is one-to-one, so the result has one entry per input action; for example
        // {ADD_LEAD_FROM_MAP, CENTER_MAP_ON_MY_LOCATION} gives {ADD, LOCATION}.
        return CollectionsKt.toSet(addActions);
    }
}
