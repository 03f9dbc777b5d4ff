/*
 * Holds the three collaborators of form validation: an errors store, a field state calculator and
 * a field validator. It also defines the value types passed between them. ValidationState is a
 * sealed set of four variants, each carrying the current values with extras: three pair those
 * values with an error map, and one pairs them with required-field data. ValidationResult bundles
 * an error map with two flags about the validation run. All of these types use value equality and
 * reject null maps and states when constructed.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class FormValidation<T> {

    public abstract static sealed class ValidationState<FieldIdentifier> {

        /**
         * Each variant sets this from its state argument, so it is the same object as that
         * variant's own state field.
         */
        public final ValuesWithExtras<FieldIdentifier> values;

        /**
         * Stores the errors map by reference through an unchecked cast. equals compares errors,
         * then state, and the hash is 31*h(errors)+h(state); for example, hashes 2 and 5 give 67.
         */
        public static final class InitialInvalidFields<FieldIdentifier> extends ValidationState<FieldIdentifier> {

            public final Map<FieldIdentifier, FieldValidationError> errors;
            public final ValuesWithExtras<FieldIdentifier> state;

            public InitialInvalidFields(Map<FieldIdentifier, ? extends FieldValidationError> errors, ValuesWithExtras<FieldIdentifier> state) {
                super(state);
                Intrinsics.checkNotNullParameter(errors, "errors");
                Intrinsics.checkNotNullParameter(state, "state");
                this.errors = (Map) errors;
                this.state = state;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof InitialInvalidFields)) {
                    return false;
                }
                InitialInvalidFields other = (InitialInvalidFields) obj;
                if (!Intrinsics.areEqual(this.errors, other.errors) || !Intrinsics.areEqual(this.state, other.state)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.state.hashCode() + (this.errors.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "InitialInvalidFields(errors=" + this.errors + ", state=" + this.state + ')';
            }
        }

        /**
         * Same shape, equality and hash as InitialInvalidFields. The instanceof check keeps the
         * classes apart, so an instance never equals an InitialInvalidFields holding identical
         * maps.
         */
        public static final class InvalidFields<FieldIdentifier> extends ValidationState<FieldIdentifier> {

            public final Map<FieldIdentifier, FieldValidationError> errors;
            public final ValuesWithExtras<FieldIdentifier> state;

            public InvalidFields(Map<FieldIdentifier, ? extends FieldValidationError> errors, ValuesWithExtras<FieldIdentifier> state) {
                super(state);
                Intrinsics.checkNotNullParameter(errors, "errors");
                Intrinsics.checkNotNullParameter(state, "state");
                this.errors = (Map) errors;
                this.state = state;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof InvalidFields)) {
                    return false;
                }
                InvalidFields other = (InvalidFields) obj;
                if (!Intrinsics.areEqual(this.errors, other.errors) || !Intrinsics.areEqual(this.state, other.state)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.state.hashCode() + (this.errors.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "InvalidFields(errors=" + this.errors + ", state=" + this.state + ')';
            }
        }

        /**
         * Same shape again, kept distinct from the other two error-carrying variants by its own
         * instanceof check.
         */
        public static final class RequiredFieldChanges<FieldIdentifier> extends ValidationState<FieldIdentifier> {

            public final Map<FieldIdentifier, FieldValidationError> errors;
            public final ValuesWithExtras<FieldIdentifier> state;

            public RequiredFieldChanges(Map<FieldIdentifier, ? extends FieldValidationError> errors, ValuesWithExtras<FieldIdentifier> state) {
                super(state);
                Intrinsics.checkNotNullParameter(errors, "errors");
                Intrinsics.checkNotNullParameter(state, "state");
                this.errors = (Map) errors;
                this.state = state;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RequiredFieldChanges)) {
                    return false;
                }
                RequiredFieldChanges other = (RequiredFieldChanges) obj;
                if (!Intrinsics.areEqual(this.errors, other.errors) || !Intrinsics.areEqual(this.state, other.state)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.state.hashCode() + (this.errors.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "RequiredFieldChanges(errors=" + this.errors + ", state=" + this.state + ')';
            }
        }

        /**
         * Pairs the values with required-field data instead of errors. Both arguments must be
         * non-null, and the constructor takes state first, then required.
         */
        public static final class FieldValues<FieldIdentifier> extends ValidationState<FieldIdentifier> {

            public final RequiredFieldsData<FieldIdentifier> required;
            public final ValuesWithExtras<FieldIdentifier> state;

            public FieldValues(ValuesWithExtras<FieldIdentifier> state, RequiredFieldsData<FieldIdentifier> required) {
                super(state);
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(required, "required");
                this.state = state;
                this.required = required;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FieldValues)) {
                    return false;
                }
                FieldValues fieldValues = (FieldValues) obj;
                if (!Intrinsics.areEqual(this.state, fieldValues.state) || !Intrinsics.areEqual(this.required, fieldValues.required)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hash is 31*h(state) plus the hash of the required data's fields list, rather
                // than of the required object itself.
                return this.required.fields.hashCode() + (this.state.hashCode() * 31);
            }

            @Override
            public final String toString() {
                return "FieldValues(state=" + this.state + ", required=" + this.required + ')';
            }
        }

        /**
         * Base constructor shared by all four variants; it does no null check, and each variant
         * runs its own checks after calling it.
         */
        public ValidationState(ValuesWithExtras<FieldIdentifier> state) {
            this.values = state;
        }
    }

    public static final class ValidationResult<FieldIdentifier> {

        public final Map<FieldIdentifier, FieldValidationError> errors;
        public final boolean isInitialValidation;
        public final boolean isOnSave;

        /**
         * The constructor takes isOnSave before isInitialValidation, the reverse of the field
         * order above, so passing the booleans the other way round silently swaps their meaning.
         */
        public ValidationResult(Map<FieldIdentifier, ? extends FieldValidationError> errors, boolean isOnSave, boolean isInitialValidation) {
            Intrinsics.checkNotNullParameter(errors, "errors");
            this.errors = (Map) errors;
            this.isOnSave = isOnSave;
            this.isInitialValidation = isInitialValidation;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValidationResult)) {
                return false;
            }
            ValidationResult validationResult = (ValidationResult) obj;
            if (!Intrinsics.areEqual(this.errors, validationResult.errors)
                    || this.isOnSave != validationResult.isOnSave
                    || this.isInitialValidation != validationResult.isInitialValidation) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as 31*(31*h(errors)+h(isOnSave))+h(isInitialValidation). An
            // empty map (hash 0) with both flags false gives 31*1237+1237 = 39584.
            return Boolean.hashCode(this.isInitialValidation) + ((Boolean.hashCode(this.isOnSave) + (this.errors.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "ValidationResult(errors=" + this.errors + ", isOnSave=" + this.isOnSave + ", isInitialValidation=" + this.isInitialValidation + ')';
        }
    }

    public final FieldValidator<T> initialValidation;
    public final FieldStateCalculator<T> fieldValuesValidator;
    public final ValidationErrorsStore<T> validationErrors;

    public FormValidation(ValidationErrorsStore<T> validationErrors,
                          FieldStateCalculator<T> fieldValuesValidator,
                          FieldValidator<T> initialValidation) {
        // All three collaborators are required; a null one throws here, and the object is unusable
        // without them.
        Intrinsics.checkNotNullParameter(validationErrors, "validationErrors");
        Intrinsics.checkNotNullParameter(fieldValuesValidator, "fieldValuesValidator");
        Intrinsics.checkNotNullParameter(initialValidation, "initialValidation");
        this.validationErrors = validationErrors;
        this.fieldValuesValidator = fieldValuesValidator;
        this.initialValidation = initialValidation;
    }
}
