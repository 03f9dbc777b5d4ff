/*
 * Five shared extractors that share one class and choose their behaviour by selectorId: 0 returns
 * the serverId of a TransferPermissions, 1 the remoteId of a LeadData, 2 the set of localId values
 * from a list of DealCustomFieldDefinition, 3 the (sourceId, sourceName) pair of a LeadData, and
 * any other id the ownerId of a LeadData.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.utils.LeadData;

import java.util.ArrayList;
import java.util.List;

public final class SeldeVanSelector extends Lambda implements Function1 {
    public static final SeldeVanSelector dealIdSelector;
    public static final SeldeVanSelector nameSelector;
    public static final SeldeVanSelector idListSelector;
    public static final SeldeVanSelector contactIdSelector;
    public static final SeldeVanSelector dealIdListSelector;
    /**
     * Fixed at construction; picks the branch taken in invoke.
     */
    public final int selectorId;

    static {
        dealIdSelector = new SeldeVanSelector(1, 0);
        nameSelector = new SeldeVanSelector(1, 1);
        idListSelector = new SeldeVanSelector(1, 2);
        contactIdSelector = new SeldeVanSelector(1, 3);
        dealIdListSelector = new SeldeVanSelector(1, 4);
    }

    public SeldeVanSelector(int arity, int selectorId) {
        super(arity);
        this.selectorId = selectorId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to its own type, so an instance given the wrong type
        // throws ClassCastException.
        switch (this.selectorId) {
            case 0:
                // Only cases 0 and 2 check for null explicitly; the LeadData branches read a field
                // directly and throw NullPointerException on null.
                BaseModel it = (TransferPermissions) obj;
                Intrinsics.checkNotNull(it);
                return it.serverId;
            case 1:
                LeadData it2 = (LeadData) obj;
                return it2.remoteId;
            case 2:
                List<DealCustomFieldDefinition> it3 = (List) obj;
                Intrinsics.checkNotNull(it3);
                Iterable $this$map$iv = it3;
                ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                for (Object item$iv$iv : $this$map$iv) {
                    destination$iv$iv.add(Long.valueOf(((DealCustomFieldDefinition) item$iv$iv).localId));
                }
                // Example: definitions with localIds 4, 4 and 9 give the set {4, 9}; an empty list
                // gives an empty set.
                return CollectionsKt.toSet(destination$iv$iv);
            case 3:
                LeadData it5 = (LeadData) obj;
                return new Pair<>(it5.sourceId, it5.sourceName);
            // Covers selectorId 4 and any id outside 0 to 3.
            default:
                LeadData it6 = (LeadData) obj;
                return it6.ownerId;
        }
    }
}
