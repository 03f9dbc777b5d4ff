/*
 * Maps a Boolean flag to the fields it makes required: probability and stage when true, and none
 * when false.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.SetsKt;
import java.util.Set;

import kotlin.collections.EmptySet;
import velrafen.VelraFenField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequiredFieldsForFlag extends Lambda implements Function1 {

    public static final RequiredFieldsForFlag INSTANCE = new RequiredFieldsForFlag(1);

    public RequiredFieldsForFlag(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean flag = (Boolean) o;
        // A null flag fails here; the shared INSTANCE holds no state, so it can be reused across
        // calls.
        Intrinsics.checkNotNull(flag);
        return flag.booleanValue() ? SetsKt.setOf((Object[]) (new VelraFenField[]{VelraFenField.Probability.INSTANCE, VelraFenField.Stage.INSTANCE})) : (Set) EmptySet.INSTANCE;
    }
}
