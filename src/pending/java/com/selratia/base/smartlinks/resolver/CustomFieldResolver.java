package com.selratia.base.smartlinks.resolver;

import android.content.ContentResolver;

import annotations.ApiField;

import collections.ListUtils;

import app.customfields.CustomFieldType;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import orm.MicroOrm;

/**
 * Holds the content resolver and ORM used to resolve custom field values.
 */
public final class CustomFieldResolver {

    /**
     * Only these custom field types are handled here; other types are outside this set.
     */
    public static final Set<CustomFieldType> FIELD_TYPES = ListUtils.setOf(new CustomFieldType[]{CustomFieldType.STRING, CustomFieldType.URL, CustomFieldType.EMAIL, CustomFieldType.PHONE, CustomFieldType.NUMBER});

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * One custom field value; the value may be null and counts in equality and hashing.
     */
    public static final class CustomFieldValueData {
        @ApiField("custom_field_id")
        private final long customFieldId;
        @ApiField("value")
        private final String value;

        public CustomFieldValueData(long customFieldId, String value) {
            this.customFieldId = customFieldId;
            this.value = value;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof CustomFieldValueData)) {
                return false;
            }
            CustomFieldValueData customFieldValueData = (CustomFieldValueData) other;
            return this.customFieldId == customFieldValueData.customFieldId && Intrinsics.areEqual(this.value, customFieldValueData.value);
        }

        public final long getCustomFieldId() {
            return this.customFieldId;
        }

        public final String getValue() {
            return this.value;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Example: id 5 with a null value hashes to Long.hashCode(5) * 31 = 155.
            return Long.hashCode(this.customFieldId) * 31 + (this.value == null ? 0 : this.value.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            return "CustomFieldValueData(customFieldId=" + getCustomFieldId() + ", value=" + getValue() + ")";
        }
    }

    public CustomFieldResolver(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}
