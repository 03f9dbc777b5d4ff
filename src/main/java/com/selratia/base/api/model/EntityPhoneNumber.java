/*
 * Row linking a GSM phone number id to an entity given by id and type, with actionable and
 * preferred flags. The fields carry only column names, not JSON names, and ContentValues come from
 * the shared ModelRegistry adapters.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;

public class EntityPhoneNumber extends BaseModel {

    @org.chalup.microorm.annotations.Column("gsm_phone_number_id")
    public long gsmPhoneNumberId;
    @org.chalup.microorm.annotations.Column("entity_id")
    public Long entityId;
    @org.chalup.microorm.annotations.Column("entity_type")
    public String entityType;
    @org.chalup.microorm.annotations.Column("actionable")
    public boolean actionable;
    @org.chalup.microorm.annotations.Column("preferred")
    public boolean preferred;

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}
