package com.selratia.base.ui.things.velrafen.model;

import velrafen.VelraFenField;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders custom fields by local id in ascending order; other field types throw ClassCastException.
 */
public final class DealIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Long firstId = ((VelraFenField.CustomField) first).localId;
        Long secondId = ((VelraFenField.CustomField) second).localId;
        return ((Comparator) ComparisonsKt.naturalOrder()).compare(firstId, secondId);
    }
}
