package app.lead.edit;

import galsara.GalsaRaEvent;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LeadFieldIndex {

    public final LeadRepository repository;

    public LeadFieldIndex(LeadRepository leadRepository) {
        this.repository = leadRepository;
    }

    /** Re-keys a map of custom field events by their custom field id. */
    public static LinkedHashMap byCustomFieldId(LinkedHashMap linkedHashMap) {
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            linkedHashMap2.put(((GalsaRaEvent.CustomFieldEvent) entry.getKey()).customFieldId, entry.getValue());
        }
        return linkedHashMap2;
    }
}
