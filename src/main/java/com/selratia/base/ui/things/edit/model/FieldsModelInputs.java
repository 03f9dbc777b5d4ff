/*
 * Groups the five collaborators that a fields model is built from and defines the value types that
 * flow through it. FieldsChange is the closed set of events that can alter field data: a
 * data-source map, an initial set of upstream, original and current values, a user edit, an update
 * for an unavailable field's related object, or nothing. FullDataState holds the resulting
 * three-way snapshot plus a conflict flag, and copy derives a new state from an existing one.
 */
package com.selratia.base.ui.things.edit.model;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldsModelInputs<T> {
    public final FieldValuesLoader<T> valuesProvider;
    public final FieldMerger<T> userUpdateProcessor;
    public final SelectedFieldsSource<T> configurationProvider;
    public final FieldValueStore<T> unavailableFieldRelatedObjects;
    public final FieldValueMerger<T> unavailableFieldRelatedObjectProcessor;

    /**
     * All five collaborators are required. The null-check messages use the field names, which
     * differ from the parameter types; for example, the FieldValuesLoader is stored as
     * valuesProvider.
     */
    public FieldsModelInputs(SelectedFieldsSource<T> selectedFieldsSource, FieldValuesLoader<T> fieldValuesLoader, FieldMerger<T> fieldMerger, FieldValueStore<T> fieldValueStore, FieldValueMerger<T> fieldValueMerger) {
        Intrinsics.checkNotNullParameter(selectedFieldsSource, "configurationProvider");
        Intrinsics.checkNotNullParameter(fieldValuesLoader, "valuesProvider");
        Intrinsics.checkNotNullParameter(fieldMerger, "userUpdateProcessor");
        Intrinsics.checkNotNullParameter(fieldValueStore, "unavailableFieldRelatedObjects");
        Intrinsics.checkNotNullParameter(fieldValueMerger, "unavailableFieldRelatedObjectProcessor");
        this.configurationProvider = selectedFieldsSource;
        this.valuesProvider = fieldValuesLoader;
        this.userUpdateProcessor = fieldMerger;
        this.unavailableFieldRelatedObjects = fieldValueStore;
        this.unavailableFieldRelatedObjectProcessor = fieldValueMerger;
    }

    /**
     * Sealed, so handlers can switch exhaustively over the five subclasses below.
     */
    public static abstract sealed class FieldsChange {

        /**
         * Carries a map of field values keyed by identifier; equality and hash delegate entirely
         * to that map.
         */
        public static final class DataSourceChange<T> extends FieldsChange {
            public final Map<T, FieldValue> data;

            public DataSourceChange(Map<T, ? extends FieldValue> map) {
                Intrinsics.checkNotNullParameter(map, "data");
                // The unchecked cast only widens the declared wildcard type; the same map instance
                // is kept, not copied.
                this.data = (Map<T, FieldValue>) map;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DataSourceChange)) {
                    return false;
                }
                return Intrinsics.areEqual(this.data, ((DataSourceChange) obj).data);
            }

            public final int hashCode() {
                return this.data.hashCode();
            }

            public final String toString() {
                return "DataSourceChange(data=" + this.data + ')';
            }
        }

        public static final class InitialChange<T> extends FieldsChange {
            public final LinkedHashMap currentData;
            public final Map<T, FieldValue> originalData;
            public final Map<T, FieldValue> upstreamData;

            /**
             * Only upstreamValues is null-checked. The current values must be a LinkedHashMap,
             * which iterates in insertion order.
             */
            public InitialChange(Map upstreamValues, Map originalValues, LinkedHashMap currentValues) {
                Intrinsics.checkNotNullParameter(upstreamValues, "upstreamData");
                this.upstreamData = upstreamValues;
                this.originalData = originalValues;
                this.currentData = currentValues;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof InitialChange)) {
                    return false;
                }
                InitialChange initialChange = (InitialChange) obj;
                return Intrinsics.areEqual(this.upstreamData, initialChange.upstreamData) && Intrinsics.areEqual(this.originalData, initialChange.originalData) && Intrinsics.areEqual(this.currentData, initialChange.currentData);
            }

            public final int hashCode() {
                // Uses the same 31-based folding as FullDataState.hashCode over upstream,
                // original, then current, but with no flag term.
                return this.currentData.hashCode() + ((this.originalData.hashCode() + (this.upstreamData.hashCode() * 31)) * 31);
            }

            public final String toString() {
                return "Initial(upstreamData=" + this.upstreamData + ", originalData=" + this.originalData + ", currentData=" + this.currentData + ')';
            }
        }

        /**
         * Stateless marker with no equals override, so instances compare by identity; use NONE
         * rather than creating new instances.
         */
        public static final class NoChange extends FieldsChange {
            public static final NoChange NONE = new NoChange();
        }

        public static final class UnavailableFieldRelatedObjectChange<T> extends FieldsChange {
            public final T identifier;
            public final FieldValue value;

            /**
             * identifier is required while value may be null; a null value hashes as 0 and equals
             * only another null value.
             */
            public UnavailableFieldRelatedObjectChange(T t, FieldValue fieldValue) {
                Intrinsics.checkNotNullParameter(t, "identifier");
                this.identifier = t;
                this.value = fieldValue;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnavailableFieldRelatedObjectChange)) {
                    return false;
                }
                UnavailableFieldRelatedObjectChange unavailableFieldRelatedObjectChange = (UnavailableFieldRelatedObjectChange) obj;
                return Intrinsics.areEqual(this.identifier, unavailableFieldRelatedObjectChange.identifier) && Intrinsics.areEqual(this.value, unavailableFieldRelatedObjectChange.value);
            }

            public final int hashCode() {
                int hashCode = this.identifier.hashCode() * 31;
                FieldValue fieldValue = this.value;
                return hashCode + (fieldValue == null ? 0 : fieldValue.hashCode());
            }

            public final String toString() {
                return "UnavailableFieldRelatedObject(identifier=" + this.identifier + ", value=" + this.value + ')';
            }
        }

        public static final class UserUpdatedFieldChange<T> extends FieldsChange {
            public final ViewIdentifier<T> identifier;
            public final FieldValue value;

            /**
             * The identifier is a ViewIdentifier rather than a plain key. The unchecked cast
             * widens ViewIdentifier<? extends T> to ViewIdentifier<T> without copying, and value
             * may be null.
             */
            public UserUpdatedFieldChange(ViewIdentifier<? extends T> fieldIdentifier, FieldValue fieldValue) {
                Intrinsics.checkNotNullParameter(fieldIdentifier, "identifier");
                this.identifier = (ViewIdentifier<T>) fieldIdentifier;
                this.value = fieldValue;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UserUpdatedFieldChange)) {
                    return false;
                }
                UserUpdatedFieldChange userUpdatedFieldChange = (UserUpdatedFieldChange) obj;
                return Intrinsics.areEqual(this.identifier, userUpdatedFieldChange.identifier) && Intrinsics.areEqual(this.value, userUpdatedFieldChange.value);
            }

            public final int hashCode() {
                int hashCode = this.identifier.hashCode() * 31;
                FieldValue fieldValue = this.value;
                return hashCode + (fieldValue == null ? 0 : fieldValue.hashCode());
            }

            public final String toString() {
                return "UserUpdatedField(identifier=" + this.identifier + ", value=" + this.value + ')';
            }
        }
    }

    /**
     * Holds upstream, original and current field maps plus a conflict flag. All three maps are
     * required to be non-null, and each is stored by reference.
     */
    public static final class FullDataState<T> {
        public final Map<T, FieldValue> currentData;
        public final boolean hasConflictingChanges;
        public final Map<T, FieldValue> originalData;
        public final Map<T, FieldValue> upstreamData;

        public FullDataState(Map<T, ? extends FieldValue> upstreamValues, Map<T, ? extends FieldValue> originalValues, Map<T, ? extends FieldValue> currentValues, boolean conflicting) {
            Intrinsics.checkNotNullParameter(upstreamValues, "upstreamData");
            Intrinsics.checkNotNullParameter(originalValues, "originalData");
            Intrinsics.checkNotNullParameter(currentValues, "currentData");
            this.upstreamData = (Map<T, FieldValue>) upstreamValues;
            this.originalData = (Map<T, FieldValue>) originalValues;
            this.currentData = (Map<T, FieldValue>) currentValues;
            this.hasConflictingChanges = conflicting;
        }

        // Copy with defaults: bit 2 keeps the original data, bit 8 keeps the conflict flag (otherwise false).
        public static FullDataState copy(FullDataState state, Map originalData, Map currentData, int mask) {
            Map upstreamData = state.upstreamData;
            if ((mask & 2) != 0) {
                originalData = state.originalData;
            }
            boolean hasConflictingChanges = (mask & 8) != 0 ? state.hasConflictingChanges : false;
            Intrinsics.checkNotNullParameter(upstreamData, "upstreamData");
            Intrinsics.checkNotNullParameter(originalData, "originalData");
            Intrinsics.checkNotNullParameter(currentData, "currentData");
            return new FullDataState<>(upstreamData, originalData, currentData, hasConflictingChanges);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FullDataState)) {
                return false;
            }
            FullDataState fullDataState = (FullDataState) obj;
            return Intrinsics.areEqual(this.upstreamData, fullDataState.upstreamData) && Intrinsics.areEqual(this.originalData, fullDataState.originalData) && Intrinsics.areEqual(this.currentData, fullDataState.currentData) && this.hasConflictingChanges == fullDataState.hasConflictingChanges;
        }

        public final int hashCode() {
            // Folds upstream, original and current with multiplier 31, then adds the flag. For
            // example, map hashes 1, 2 and 3 with flag false (Boolean hash 1237) give
            // ((1*31+2)*31+3)*31+1237 = 33043.
            int hashCode = (this.currentData.hashCode() + ((this.originalData.hashCode() + (this.upstreamData.hashCode() * 31)) * 31)) * 31;
            return hashCode + Boolean.hashCode(this.hasConflictingChanges);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("FullDataState(upstreamData=");
            sb.append(this.upstreamData);
            sb.append(", originalData=");
            sb.append(this.originalData);
            sb.append(", currentData=");
            sb.append(this.currentData);
            sb.append(", hasConflictingChanges=");
            return Builders.joinBoolean(sb, this.hasConflictingChanges, ')');
        }
    }
}
