/*
 * Lists five custom field types and defines CustomFieldValueData, an immutable row that MicroOrm
 * fills from the custom_field_id and value columns. The resolver holds the ContentResolver and
 * MicroOrm given to its constructor.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.collections.SetsKt;
import android.content.ContentResolver;

import org.chalup.microorm.annotations.Column;


import app.customfields.CustomFieldType;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

public final class CustomFieldResolver {

    /**
     * An enum's equals is identity, so contains() is an exact type match against these five
     * values.
     */
    public static final Set<CustomFieldType> FIELD_TYPES = SetsKt.setOf(new CustomFieldType[]{CustomFieldType.STRING, CustomFieldType.URL, CustomFieldType.EMAIL, CustomFieldType.PHONE, CustomFieldType.NUMBER});

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * Equal only when both the id and the nullable value match; areEqual treats two null values as
     * equal.
     */
    public static final class CustomFieldValueData {
        @Column("custom_field_id")
        private final long customFieldId;
        @Column("value")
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
            // Example: id 7 and value null give Long.hashCode(7) × 31 + 0 = 217. Long.hashCode
            // folds the high 32 bits into the low ones before the multiply.
            return Long.hashCode(this.customFieldId) * 31 + (this.value == null ? 0 : this.value.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            return "CustomFieldValueData(customFieldId=" + getCustomFieldId() + ", value=" + getValue() + ")";
        }
    }

    /**
     * Stores both collaborators as passed, without null checks.
     */
    public CustomFieldResolver(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}
