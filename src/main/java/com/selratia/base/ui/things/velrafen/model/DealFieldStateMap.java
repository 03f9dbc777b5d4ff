/*
 * Supplies starting field values for the deal form from its params. A preselected stage id yields
 * one entry, keyed by VelraFenField.Reason and holding that id; otherwise the result is empty.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldValue;
import velrafen.VelraFenField;
import velrafen.VelraFenParams;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DealFieldStateMap implements FieldDataSource<VelraFenField> {
    public final VelraFenParams velraFenParams;

    public DealFieldStateMap(VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.velraFenParams = velraFenParams;
    }

    @Override
    public final Map<VelraFenField, FieldValue> getData() {
        Map map;
        Long preselectedStageId = this.velraFenParams.preselectedStageId;
        // For example, preselectedStageId 42 gives {Reason -> LongValue(42)}, while null gives an
        // empty map and nothing is prefilled.
        if (preselectedStageId != null) {
            map = MapsKt.mapOf(new Pair<>(VelraFenField.Reason.INSTANCE, new FieldValue.LongValue(preselectedStageId.longValue())));
        } else {
            map = MapsKt.emptyMap();
        }
        return map;
    }
}
