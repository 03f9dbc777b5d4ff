package app.lead.edit;

import android.net.Uri;

import com.selratia.base.ui.things.edit.model.CustomFieldValues;

import galsara.GalsaRaEvent;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
            linkedHashMap2.put(((GalsaRaEvent.CustomFieldEvent) entry.getKey()).localId, entry.getValue());
        }
        return linkedHashMap2;
    }

    /** Insert operations for every filled custom field of a new lead. */
    public final ArrayList getFieldValuesForCreate(Map<GalsaRaEvent.CustomFieldEvent, ?> values, Uri leadUri) {
        return CustomFieldValues.toFieldValues(byCustomFieldId(new LinkedHashMap(values)), definitions(), new CustomFieldValueUriFactory(leadUri));
    }

    /** Operations for the custom fields of an existing lead whose value changed. */
    public final ArrayList getFieldValuesForEdit(Map<GalsaRaEvent.CustomFieldEvent, ?> originalValues, Map<GalsaRaEvent.CustomFieldEvent, ?> values, Uri leadUri) {
        return CustomFieldValues.toChangedFieldValues(byCustomFieldId(new LinkedHashMap(originalValues)), byCustomFieldId(new LinkedHashMap(values)), definitions(), new CustomFieldValueUriFactory(leadUri));
    }

    /** The lead custom field definitions as they stand now. */
    private List definitions() {
        return (List) ((rx.Observable) repository.leadFields.getValue()).toBlocking().first();
    }
}
