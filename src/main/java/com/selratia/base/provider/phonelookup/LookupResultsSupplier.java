/*
 * Computes, when invoked, the update times for a batch of entities: it asks the owner's
 * EntityInfoLoader once for leads and once for contacts and merges both maps into one
 * LinkedHashMap, leads first. The keys include the entity type, so the two results never overwrite
 * each other, and deal entries in the list are left out.
 */
package com.selratia.base.provider.phonelookup;

import com.selratia.base.api.model.EntityType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LookupResultsSupplier extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        PhoneLookupMatcher phoneLookupMatcher = owner;
        final Map entityInfoMap = new LinkedHashMap();
        entityInfoMap.putAll(phoneLookupMatcher.entityInfoLoader.loadEntityInfos(entities, EntityType.LEAD));
        entityInfoMap.putAll(phoneLookupMatcher.entityInfoLoader.loadEntityInfos(entities, EntityType.CONTACT));
        return entityInfoMap;
    }

    public final PhoneLookupMatcher owner;
    public final ArrayList entities;

    public LookupResultsSupplier(PhoneLookupMatcher phoneLookupMatcher,
                                 ArrayList arrayList) {
        super(0);
        this.owner = phoneLookupMatcher;
        this.entities = arrayList;
    }

}
