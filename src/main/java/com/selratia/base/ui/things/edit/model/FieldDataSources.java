/*
 * Bundles the content resolver, content change source and data source provider that edit-field
 * code reads from, plus a date-time parser that is created lazily on first access. The nested
 * CustomFieldValue is an immutable row of custom field data whose fields map to columns by name
 * through Column annotations.
 */
package com.selratia.base.ui.things.edit.model;

import org.chalup.microorm.annotations.Column;
import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class FieldDataSources {

    /**
     * Kotlin Lazy holding the DateTimeParser. The default lazy mode is synchronized, so the
     * factory runs once even if several threads read it first, and the preference is read at that
     * moment, not at construction.
     */
    public final Lazy dateTimeParser;
    public final ContentResolver contentResolver;
    public final DataSourceProvider dataSourceProvider;
    public final ContentChangeSource contentChangeSource;

    public FieldDataSources(ContentResolver contentResolver, ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        this.contentChangeSource = contentChangeSource;
        this.contentResolver = contentResolver;
        this.dataSourceProvider = dataSourceProvider;
        this.dateTimeParser = LazyKt.lazy(DateTimeParserFactory.INSTANCE);
    }

    /**
     * Value type whose equality covers all four columns; only type is required, and choices and
     * value may be null.
     */
    public static final class CustomFieldValue {

        @Column("custom_field_local_id")
        private final long customFieldLocalId;

        @Column("type")
        private final String type;

        @Column("choices")
        private final String choices;

        @Column("value")
        private final String value;

        public CustomFieldValue(long customFieldLocalId, String customFieldType, String choices, String value) {
            // Rejects a null type with a Kotlin null-check exception; hashCode relies on this
            // because it calls type.hashCode() with no null guard.
            Intrinsics.checkNotNullParameter(customFieldType, "customFieldType");
            this.customFieldLocalId = customFieldLocalId;
            this.type = customFieldType;
            this.choices = choices;
            this.value = value;
        }

        public final long customFieldLocalId() {
            return customFieldLocalId;
        }

        public final String type() {
            return type;
        }

        public final String value() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomFieldValue)) {
                return false;
            }
            CustomFieldValue o = (CustomFieldValue) obj;
            if (customFieldLocalId != o.customFieldLocalId) return false;
            if (!Intrinsics.areEqual(type, o.type)) return false;
            if (!Intrinsics.areEqual(choices, o.choices)) return false;
            if (!Intrinsics.areEqual(value, o.value)) return false;
            return true;
        }

        /**
         * Mixes the four fields with multiplier 31 and uses 0 for a null choices or value. For
         * example, id 1 with type hash t and both nullable fields null gives 31*31*(31+t).
         */
        @Override
        public int hashCode() {
            int result = Long.hashCode(customFieldLocalId);
            result = 31 * result + type.hashCode();
            result = 31 * result + (choices != null ? choices.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "CustomFieldValue(" +
                            "customFieldLocalId=" + customFieldLocalId +
                    ", customFieldType=" + type +
                    ", choices=" + choices +
                    ", value=" + value +
                    ')';
        }
    }
}
