/*
 * Bundles five small conversions behind one Function1, picked by the kind code each shared
 * constant passes in: custom-field definitions to their local ids, a list to a set, a null string
 * to an empty one, definitions to a remote-to-local id map, and an Optional id to a nullable long.
 * A kind outside those codes reads the name column of a cursor instead. DealFieldsRepository uses
 * OPTIONAL_ID to turn the observed primary contact into an id.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;

public final class DealFieldsMapper extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke; it is set once at construction and never changed.
     */
    public final int kind;
    public static final DealFieldsMapper NULL_TO_EMPTY = new DealFieldsMapper(1, 2);
    public static final DealFieldsMapper TO_MAP = new DealFieldsMapper(1, 3);
    public static final DealFieldsMapper IDS = new DealFieldsMapper(1, 0);
    public static final DealFieldsMapper FLATTEN = new DealFieldsMapper(1, 1);
    public static final DealFieldsMapper OPTIONAL_ID = new DealFieldsMapper(1, 4);

    public DealFieldsMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch except kind 2 rejects null input with a NullPointerException, while kind 2
        // turns null into an empty string.
        switch (this.kind) {
            case 0: {
                List fieldDefinitions = (List) obj;
                Intrinsics.checkNotNull(fieldDefinitions);
                ArrayList localIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldDefinitions, 10));
                for (DealCustomFieldDefinition definition : (Iterable<DealCustomFieldDefinition>) fieldDefinitions) {
                    localIds.add(Long.valueOf(definition.localId));
                }
                return localIds;
            }
            case 1: {
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                return CollectionsKt.toSet(list);
            }
            case 2: {
                String str = (String) obj;
                return str == null ? "" : str;
            }
            case 3: {
                List definitionList = (List) obj;
                Intrinsics.checkNotNull(definitionList);
                // Sizes the map from the list size with a floor of 16, so a list of four
                // definitions still gets a capacity of 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(definitionList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map localIdsByRemoteId = new LinkedHashMap<>(capacity);
                for (DealCustomFieldDefinition definition : (Iterable<DealCustomFieldDefinition>) definitionList) {
                    // Keys are remote ids, so when two definitions share a remote id the later
                    // one's local id wins, in list order.
                    localIdsByRemoteId.put(definition.remoteId, definition.localId);
                }
                return localIdsByRemoteId;
            }
            case 4: {
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNull(optional);
                Long id;
                // Absent yields null; Present must hold a Number, whose long value is returned;
                // any other Optional subtype throws NoWhenBranchMatchedException.
                if (optional instanceof Optional.Absent) {
                    id = null;
                } else {
                    if (!(optional instanceof Optional.Present)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    id = ((Number) ((Optional.Present) optional).value).longValue();
                }
                return id;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                // Reached for any kind other than 0 through 4, returning the cursor's name column
                // through CursorHelpers.
                return CursorHelpers.getString(cursor, "name");
            }
        }
    }
}
