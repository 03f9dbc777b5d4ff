/*
 * Lists the phone lookup sources: contact phone and mobile columns, contact custom fields in both
 * per-entity and common tables, lead contact-data phone and mobile, and lead custom fields. Each
 * constant forwards loadContact, sourceType and query to the lookup object it was built with.
 */
package com.selratia.base.provider.phonelookup;

import android.database.sqlite.SQLiteDatabase;

import callables.CallableType;

public enum PhoneLookupSource implements LookupSource {
    CONTACT_PHONE(new ContactPhoneLookup("phone")),
    CONTACT_MOBILE(new ContactPhoneLookup("mobile")),
    /**
     * The arguments are entity table, fields table, values table, in the constructor's order
     * rather than its field order.
     */
    CONTACT_CUSTOM_FIELD(new CustomFieldPhoneLookup("contacts", "custom_fields", "custom_fields_values", CallableType.CONTACT.getName())),
    CONTACT_COMMON_CUSTOM_FIELD(new CommonCustomFieldPhoneLookup(CallableType.CONTACT)),
    LEAD_CONTACT_DATA_PHONE(new ContactDataLookupQuery("phone")),
    LEAD_CONTACT_DATA_MOBILE(new ContactDataLookupQuery("mobile")),
    LEAD_CUSTOM_FIELD(new CustomFieldPhoneLookup("leads", "lead_custom_fields", "lead_custom_field_values", CallableType.LEAD.getName()));

    private LookupSource mImplementation;

    /**
     * Because the parameter is an AbstractPhoneLookup, every constant's loadContact runs that
     * class's final implementation with its number filter.
     */
    PhoneLookupSource(AbstractPhoneLookup abstractPhoneLookup) {
        this.mImplementation = abstractPhoneLookup;
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final ContactPhoneNumber loadContact(long localId, SQLiteDatabase database) {
        return mImplementation.loadContact(localId, database);
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String sourceType() {
        return mImplementation.sourceType();
    }

    @Override // com.selratia.base.provider.phonelookup.LookupSource
    public final String query() {
        return mImplementation.query();
    }
}
