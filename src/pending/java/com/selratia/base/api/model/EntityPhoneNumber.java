package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;

/**
 * Joins a phone number to an entity. It has no JSON names, so it only maps to the database.
 */
public class EntityPhoneNumber extends BaseModel {

    @nw.a_2("gsm_phone_number_id")
    public long gsmPhoneNumberId;
    @nw.a_2("entity_id")
    public Long entityId;
    @nw.a_2("entity_type")
    public String entityType;
    @nw.a_2("actionable")
    public boolean actionable;
    @nw.a_2("preferred")
    public boolean preferred;

    @Override
    public final ContentValues toContentValues() {
        return DatabaseTypeAdapters.orm.toContentValues(this);
    }
}
