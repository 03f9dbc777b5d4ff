/*
 * A two-argument function that turns a log-a-visit flag and a directions flag into the set of mini
 * map actions. Each true flag adds its action, so (true, false) gives {LOG_A_VISIT} and (false,
 * false) gives an empty set.
 */
package app.map.minimap;

import app.minimap.MiniMapAction;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ActionsCombiner extends Lambda implements Function2 {
    public static final ActionsCombiner INSTANCE = new ActionsCombiner(2);

    @Override
    public final Object invoke(Object logVisitFlag, Object directionsFlag) {
        Boolean logVisit = (Boolean)logVisitFlag;
        Boolean directions = (Boolean)directionsFlag;
        Set actions = (Set)(new LinkedHashSet());
        // A null flag fails here with NullPointerException rather than counting as false.
        Intrinsics.checkNotNull(logVisit);
        if (logVisit.booleanValue()) {
            actions.add(MiniMapAction.LOG_A_VISIT);
        }

        Intrinsics.checkNotNull(directions);
        if (directions.booleanValue()) {
            actions.add(MiniMapAction.DIRECTIONS);
        }

        // The copy keeps insertion order, so when both flags are true LOG_A_VISIT comes before
        // DIRECTIONS.
        return CollectionsKt.toSet((Iterable)actions);
    }

    public ActionsCombiner(int arity) {
        super(arity);
    }
}
