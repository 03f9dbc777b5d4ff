package com.selratia.base.ui.things.edit.model;

import com.selratia.base.util.CurrencyCode;
import hashing.HashCodes;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import strings.StringHashHelper;
import text.BooleanStringHelper;
import app.database2.DataClassHelpers;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Base type for the per-field display models of the edit form. Each nested class is an immutable
 * value whose equals, hashCode and toString cover every field, so two results built from the same
 * inputs compare equal.
 */
public abstract sealed class FormFieldData {

    /**
     * Model for a money input made of two views: an amount keyed by scopeViewIdentifier and a
     * currency picker keyed by currencyViewIdentifier. The type parameter T is not used by any
     * field.
     */
    public static final class MoneyFieldData<T> extends FormFieldData {
        public final FieldLabel.StringResourceLabel label;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage.Error caption;
        public final FieldError3.FieldKey scopeViewIdentifier;
        public final BigDecimal scopeValue;
        public final FieldError3.FieldKey currencyViewIdentifier;
        public final String selectedCurrencyCode;
        public final List<CurrencyCode> availableCurrencies;

        /**
         * state, selectedCurrencyCode and availableCurrencies are rejected when null. The other
         * reference arguments are stored without a check, but hashCode reads label,
         * scopeViewIdentifier and currencyViewIdentifier directly, so those must also be non-null
         * if the object is ever hashed.
         */
        public MoneyFieldData(FieldLabel.StringResourceLabel label, FieldEnabledState state, boolean required, FieldMessage.Error caption, FieldError3.FieldKey scopeViewIdentifier, BigDecimal scopeValue, FieldError3.FieldKey currencyViewIdentifier, String selectedCurrencyCode, List availableCurrencies) {
            Intrinsics.checkNotNull(state, "state");
            Intrinsics.checkNotNull(selectedCurrencyCode, "selectedCurrencyCode");
            // The list is stored as given, not copied. Changing it after construction changes
            // equals and hashCode results, which breaks any hash set or map that already holds
            // this object.
            Intrinsics.checkNotNull(availableCurrencies, "availableCurrencies");
            this.label = label;
            this.state = state;
            this.required = required;
            this.caption = caption;
            this.scopeViewIdentifier = scopeViewIdentifier;
            this.scopeValue = scopeValue;
            this.currencyViewIdentifier = currencyViewIdentifier;
            this.selectedCurrencyCode = selectedCurrencyCode;
            this.availableCurrencies = availableCurrencies;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MoneyFieldData)) {
                return false;
            }
            MoneyFieldData moneyFieldData = (MoneyFieldData) obj;
            // Enum-like state is compared by identity and required as a primitive. Every other
            // field goes through the null-tolerant areEqual, so nullable fields such as caption
            // and scopeValue compare equal when both are null.
            if (!Intrinsics.areEqual(this.label, moneyFieldData.label) || this.state != moneyFieldData.state || this.required != moneyFieldData.required || !Intrinsics.areEqual(this.caption, moneyFieldData.caption) || !Intrinsics.areEqual(this.scopeViewIdentifier, moneyFieldData.scopeViewIdentifier) || !Intrinsics.areEqual(this.scopeValue, moneyFieldData.scopeValue) || !Intrinsics.areEqual(this.currencyViewIdentifier, moneyFieldData.currencyViewIdentifier) || !Intrinsics.areEqual(this.selectedCurrencyCode, moneyFieldData.selectedCurrencyCode) || !Intrinsics.areEqual(this.availableCurrencies, moneyFieldData.availableCurrencies)) {
                return false;
            }
            return true;
        }

        /**
         * The hash folds the fields in declaration order as h = h * 31 + fieldHash, with 0 for a
         * null caption or scopeValue. For example, labelResId 7 gives 7 * 31 = 217 before state is
         * added. It is consistent with equals only while label equality implies equal labelResId.
         */
        public final int hashCode() {
            int hashCode = Integer.hashCode(this.label.labelResId) * 31;
            // The helper receives the running value already multiplied by 31, together with the
            // multiplier 31 and the flag, and folds in the hash of required.
            int hashCode2 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode) * 31, 31, this.required);
            FieldMessage.Error error = this.caption;
            int hashCode3 = (hashCode2 + (error == null ? 0 : error.hashCode())) * 31;
            // Only the key of each identifier is hashed, not the whole identifier. Identifiers
            // that are equal must therefore have equal keys.
            int hashCode4 = (this.scopeViewIdentifier.key.hashCode() + hashCode3) * 31;
            BigDecimal bigDecimal = this.scopeValue;
            int hashCode5 = (hashCode4 + (bigDecimal != null ? bigDecimal.hashCode() : 0)) * 31;
            // selectedCurrencyCode is guaranteed non-null by the constructor check, so its hash is
            // folded in without a null guard.
            int hashCode6 = StringHashHelper.addStringHash((this.currencyViewIdentifier.key.hashCode() + hashCode5) * 31, 31, this.selectedCurrencyCode);
            return this.availableCurrencies.hashCode() + hashCode6;
        }

        public final String toString() {
            // The list helper appends availableCurrencies and then the closing parenthesis, so the
            // output ends with ')'.
            return DataClassHelpers.appendListAndClose(new StringBuilder("MoneyFieldData(label=").append(this.label).append(", state=").append(this.state).append(", required=").append(this.required).append(", caption=").append(this.caption).append(", scopeViewIdentifier=").append(this.scopeViewIdentifier).append(", scopeValue=").append(this.scopeValue).append(", currencyViewIdentifier=").append(this.currencyViewIdentifier).append(", selectedCurrencyCode=").append(this.selectedCurrencyCode).append(", availableCurrencies="), this.availableCurrencies, ')');
        }
    }

    /**
     * Model for a date-only input holding a LocalDate value, which may be null when no date is
     * set. The type parameter T is not used by any field.
     */
    public static final class DateFieldData<T> extends FormFieldData {
        public final FieldError3.FieldKey viewIdentifier;
        public final FieldLabel label;
        public final LocalDate value;
        public final FieldLabel.StringResourceLabel hint;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;

        /**
         * Only the enabled state is checked for null. hashCode dereferences viewIdentifier and
         * label, so both must be non-null before hashing, while value, hint and caption may be
         * null.
         */
        public DateFieldData(FieldError3.FieldKey viewIdentifier, FieldLabel label, LocalDate localDate, FieldLabel.StringResourceLabel stringResourceLabel, FieldEnabledState fieldEnabledState, boolean required, FieldMessage fieldMessage) {
            Intrinsics.checkNotNull(fieldEnabledState, "state");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.value = localDate;
            this.hint = stringResourceLabel;
            this.state = fieldEnabledState;
            this.required = required;
            this.caption = fieldMessage;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DateFieldData)) {
                return false;
            }
            DateFieldData dateFieldData = (DateFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, dateFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, dateFieldData.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, dateFieldData.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hint, dateFieldData.hint)) {
                return false;
            }
            if (this.state != dateFieldData.state) {
                return false;
            }
            if (this.required != dateFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, dateFieldData.caption)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The fields are folded in constructor order with multiplier 31. A null value, hint or
            // caption contributes 0, and hint contributes only its labelResId.
            int hashCode = this.viewIdentifier.key.hashCode() * 31;
            int hashCode2 = (this.label.hashCode() + hashCode) * 31;
            int hashCode3 = (hashCode2 + (this.value == null ? 0 : this.value.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.hint;
            int hashCode4 = (hashCode3 + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId))) * 31;
            int hashCode5 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode4) * 31, 31, this.required);
            FieldMessage fieldMessage = this.caption;
            return hashCode5 + (fieldMessage != null ? fieldMessage.hashCode() : 0);
        }

        public final String toString() {
            // The printed prefix is "DateField", not the class name, so log searches have to use
            // that prefix.
            StringBuilder builder = new StringBuilder("DateField(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", hint=");
            builder.append(this.hint);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Model for a read-only or picker-style text row. It can carry a subtitle, an optional
     * secondary action, and a flag that enables a clear control.
     */
    public static final class TextFieldData<T> extends FormFieldData {
        public final FieldError3<T> viewIdentifier;
        public final FieldLabel label;
        public final String value;
        public final String subtitle;
        public final FieldLabel.StringResourceLabel hint;
        public final PickLocationEffect secondaryAction;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;
        public final boolean clearOption;

        // Placeholder constructor that always fails.
        public TextFieldData() {
            // Throwing null raises a NullPointerException, so no instance can be created through
            // this constructor.
            throw null;
        }

        /**
         * Only state is checked for null. The defaults mask is read before any field is assigned,
         * so the masked arguments are replaced first.
         */
        public TextFieldData(FieldError3 fieldIdentifier, FieldLabel fieldLabel, String value, String subtitle, FieldLabel.StringResourceLabel stringResourceLabel, PickLocationEffect pickLocationEffect, FieldEnabledState fieldEnabledState, boolean required, FieldMessage fieldMessage, boolean clearOption, int defaultsMask) {
            Intrinsics.checkNotNull(fieldEnabledState, "state");
            // Bits of defaultsMask select the default value for the matching argument.
            PickLocationEffect secondaryAction = (defaultsMask & 32) != 0 ? null : pickLocationEffect;
            // Bit 512 forces clearOption to false. All other bits of the mask are ignored.
            boolean clear = (defaultsMask & 512) != 0 ? false : clearOption;
            this.viewIdentifier = fieldIdentifier;
            this.label = fieldLabel;
            this.value = value;
            this.subtitle = subtitle;
            this.hint = stringResourceLabel;
            this.secondaryAction = secondaryAction;
            this.state = fieldEnabledState;
            this.required = required;
            this.caption = fieldMessage;
            this.clearOption = clear;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextFieldData)) {
                return false;
            }
            TextFieldData textFieldData = (TextFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, textFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, textFieldData.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, textFieldData.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, textFieldData.subtitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hint, textFieldData.hint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.secondaryAction, textFieldData.secondaryAction)) {
                return false;
            }
            if (this.state != textFieldData.state) {
                return false;
            }
            if (this.required != textFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, textFieldData.caption)) {
                return false;
            }
            if (this.clearOption != textFieldData.clearOption) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Unlike the key-based classes, this hashes the whole viewIdentifier, which stays
            // consistent with the areEqual comparison in equals. label must be non-null here.
            int hashCode = ((((((this.viewIdentifier.hashCode() * 31) + this.label.hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.hint;
            int hashCode2 = ((hashCode + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId))) * 31) + (this.secondaryAction == null ? 0 : this.secondaryAction.hashCode());
            // caption is added after the required flag is folded in, and the sum is then
            // multiplied by 31 once more before clearOption is added last.
            int hashCode3 = HashCodes.addBooleanHash((this.state.hashCode() + (hashCode2 * 31)) * 31, 31, this.required) + (this.caption != null ? this.caption.hashCode() : 0);
            return Boolean.hashCode(this.clearOption) + (hashCode3 * 31);
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("TextFieldData(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", subtitle=");
            builder.append(this.subtitle);
            builder.append(", hint=");
            builder.append(this.hint);
            builder.append(", secondaryAction=");
            builder.append(this.secondaryAction);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(", clearOption=");
            return BooleanStringHelper.appendBooleanAndClose(builder, this.clearOption, ')');
        }
    }

    /**
     * Model for a checkbox or toggle field. It has no required flag and no caption.
     */
    public static final class BooleanFieldData<T> extends FormFieldData {
        public final FieldError3.FieldKey viewIdentifier;
        public final FieldLabel label;
        public final boolean value;
        public final FieldEnabledState state;

        public BooleanFieldData(FieldError3.FieldKey viewIdentifier, FieldLabel label, boolean value, FieldEnabledState fieldEnabledState) {
            Intrinsics.checkNotNull(fieldEnabledState, "state");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.value = value;
            this.state = fieldEnabledState;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BooleanFieldData)) {
                return false;
            }
            BooleanFieldData booleanFieldData = (BooleanFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, booleanFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, booleanFieldData.label)) {
                return false;
            }
            if (this.value != booleanFieldData.value) {
                return false;
            }
            if (this.state != booleanFieldData.state) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hashCode = this.viewIdentifier.key.hashCode() * 31;
            // state is added last without a further multiplication by 31. Reordering these terms
            // would change hash values but not equality.
            return this.state.hashCode() + HashCodes.addBooleanHash((this.label.hashCode() + hashCode) * 31, 31, this.value);
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("BooleanFieldData(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Model for a pick-one list. value holds the selected ItemId or null, and emptyOption is the
     * optional "no selection" entry.
     */
    public static final class SingleSelectFieldData<T> extends FormFieldData {
        public final FieldError3.FieldKey viewIdentifier;
        public final FieldLabel label;
        public final ItemId value;
        public final List<SelectOption.Option> options;
        public final SelectOption.EmptyOption emptyOption;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;

        /**
         * options and state are rejected when null. The options list is kept by reference, so
         * changing it later changes equality and hashing.
         */
        public SingleSelectFieldData(FieldError3.FieldKey viewIdentifier, FieldLabel label, ItemId itemId, List list, SelectOption.EmptyOption emptyOption, FieldEnabledState state, boolean required, FieldMessage fieldMessage) {
            Intrinsics.checkNotNull(list, "options");
            Intrinsics.checkNotNull(state, "state");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.value = itemId;
            this.options = list;
            this.emptyOption = emptyOption;
            this.state = state;
            this.required = required;
            this.caption = fieldMessage;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SingleSelectFieldData)) {
                return false;
            }
            SingleSelectFieldData singleSelectFieldData = (SingleSelectFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, singleSelectFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, singleSelectFieldData.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, singleSelectFieldData.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.options, singleSelectFieldData.options)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.emptyOption, singleSelectFieldData.emptyOption)) {
                return false;
            }
            if (this.state != singleSelectFieldData.state) {
                return false;
            }
            if (this.required != singleSelectFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, singleSelectFieldData.caption)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hashCode = ((((this.viewIdentifier.key.hashCode() * 31) + this.label.hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31;
            // The list helper folds in the hash of options with multiplier 31, in the same style
            // as the other fold steps.
            int hashCode2 = DataClassHelpers.addListHash(hashCode, 31, this.options);
            int hashCode3 = (hashCode2 + (this.emptyOption == null ? 0 : this.emptyOption.hashCode())) * 31;
            int hashCode4 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode3) * 31, 31, this.required);
            FieldMessage fieldMessage = this.caption;
            return hashCode4 + (fieldMessage != null ? fieldMessage.hashCode() : 0);
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("SingleSelectFieldData(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", options=");
            builder.append(this.options);
            builder.append(", emptyOption=");
            builder.append(this.emptyOption);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Model for a free-text input that offers a list of suggestions. The suggestions list may be
     * empty but not null.
     */
    public static final class AutoCompleteTextFieldData<T> extends FormFieldData {
        public final FieldError3.FieldKey viewIdentifier;
        public final FieldLabel.StringResourceLabel label;
        public final String value;
        public final InputType inputType;
        public final List<String> suggestions;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;

        /**
         * inputType, suggestions and state are checked for null. hashCode also needs
         * viewIdentifier and label to be non-null.
         */
        public AutoCompleteTextFieldData(FieldError3.FieldKey viewIdentifier, FieldLabel.StringResourceLabel label, String value, InputType inputType, List suggestions, FieldEnabledState state, boolean required, FieldMessage fieldMessage) {
            Intrinsics.checkNotNull(inputType, "inputType");
            Intrinsics.checkNotNull(suggestions, "suggestions");
            Intrinsics.checkNotNull(state, "state");
            this.viewIdentifier = viewIdentifier;
            this.label = label;
            this.value = value;
            this.inputType = inputType;
            this.suggestions = suggestions;
            this.state = state;
            this.required = required;
            this.caption = fieldMessage;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AutoCompleteTextFieldData)) {
                return false;
            }
            AutoCompleteTextFieldData autoCompleteTextFieldData = (AutoCompleteTextFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, autoCompleteTextFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, autoCompleteTextFieldData.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, autoCompleteTextFieldData.value)) {
                return false;
            }
            if (this.inputType != autoCompleteTextFieldData.inputType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.suggestions, autoCompleteTextFieldData.suggestions)) {
                return false;
            }
            if (this.state != autoCompleteTextFieldData.state) {
                return false;
            }
            if (this.required != autoCompleteTextFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, autoCompleteTextFieldData.caption)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hashCode = this.viewIdentifier.key.hashCode() * 31;
            // The helper receives labelResId first, unlike the inline Integer.hashCode style used
            // elsewhere. Only the resource id of the label contributes to the hash.
            int hashCode2 = DataClassHelpers.addIntHash(this.label.labelResId, hashCode, 31);
            int hashCode3 = (hashCode2 + (this.value == null ? 0 : this.value.hashCode())) * 31;
            int hashCode4 = DataClassHelpers.addListHash((this.inputType.hashCode() + hashCode3) * 31, 31, this.suggestions);
            int hashCode5 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode4) * 31, 31, this.required);
            FieldMessage fieldMessage = this.caption;
            return hashCode5 + (fieldMessage == null ? 0 : fieldMessage.hashCode());
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("AutoCompleteTextFieldData(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", inputType=");
            builder.append(this.inputType);
            builder.append(", suggestions=");
            builder.append(this.suggestions);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Model for a combined date and time input. The two parts have separate view identifiers,
     * values and hints, and share one label, state and caption.
     */
    public static final class DateTimeFieldData<T> extends FormFieldData {
        public final FieldLabel label;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;
        public final FieldError3<T> dateViewIdentifier;
        public final LocalDate dateValue;
        public final FieldLabel.StringResourceLabel dateHint;
        public final FieldError3<T> timeViewIdentifier;
        public final LocalTime timeValue;
        public final FieldLabel.StringResourceLabel timeHint;
        public final boolean clearOption;

        /**
         * The identifier arguments are raw FieldError3 and are stored as FieldError3<T>
         * without a check. Only state is checked for null, yet hashCode dereferences label and
         * both view identifiers.
         */
        public DateTimeFieldData(FieldLabel fieldLabel, FieldEnabledState fieldEnabledState, boolean required, FieldMessage fieldMessage, FieldError3 fieldIdentifier, LocalDate localDate, FieldLabel.StringResourceLabel stringResourceLabel, FieldError3 fieldIdentifier2, LocalTime localTime, FieldLabel.StringResourceLabel stringResourceLabel2, boolean clearOption) {
            Intrinsics.checkNotNull(fieldEnabledState, "state");
            this.label = fieldLabel;
            this.state = fieldEnabledState;
            this.required = required;
            this.caption = fieldMessage;
            this.dateViewIdentifier = fieldIdentifier;
            this.dateValue = localDate;
            this.dateHint = stringResourceLabel;
            this.timeViewIdentifier = fieldIdentifier2;
            this.timeValue = localTime;
            this.timeHint = stringResourceLabel2;
            this.clearOption = clearOption;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DateTimeFieldData)) {
                return false;
            }
            DateTimeFieldData dateTimeFieldData = (DateTimeFieldData) obj;
            if (!Intrinsics.areEqual(this.label, dateTimeFieldData.label)) {
                return false;
            }
            if (this.state != dateTimeFieldData.state) {
                return false;
            }
            if (this.required != dateTimeFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, dateTimeFieldData.caption)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dateViewIdentifier, dateTimeFieldData.dateViewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dateValue, dateTimeFieldData.dateValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dateHint, dateTimeFieldData.dateHint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timeViewIdentifier, dateTimeFieldData.timeViewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timeValue, dateTimeFieldData.timeValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timeHint, dateTimeFieldData.timeHint)) {
                return false;
            }
            // Returning the result of the last comparison directly is equivalent to the
            // guard-style checks used in the other classes.
            if (this.clearOption == dateTimeFieldData.clearOption) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            int hashCode = this.label.hashCode() * 31;
            int hashCode2 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode) * 31, 31, this.required);
            FieldMessage fieldMessage = this.caption;
            int hashCode3 = (((((hashCode2 + (fieldMessage == null ? 0 : fieldMessage.hashCode())) * 31) + this.dateViewIdentifier.hashCode()) * 31) + (this.dateValue == null ? 0 : this.dateValue.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.dateHint;
            // A null timeHint contributes 0. Otherwise only its labelResId is folded in, the same
            // way dateHint is handled.
            int hashCode4 = (((((((hashCode3 + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId))) * 31) + this.timeViewIdentifier.hashCode()) * 31) + (this.timeValue == null ? 0 : this.timeValue.hashCode())) * 31) + (this.timeHint == null ? 0 : Integer.hashCode(this.timeHint.labelResId))) * 31;
            return Boolean.hashCode(this.clearOption) + hashCode4;
        }

        public final String toString() {
            // The printed prefix is "DateTimeField", which differs from the class name.
            StringBuilder builder = new StringBuilder("DateTimeField(label=");
            builder.append(this.label);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(", dateViewIdentifier=");
            builder.append(this.dateViewIdentifier);
            builder.append(", dateValue=");
            builder.append(this.dateValue);
            builder.append(", dateHint=");
            builder.append(this.dateHint);
            builder.append(", timeViewIdentifier=");
            builder.append(this.timeViewIdentifier);
            builder.append(", timeValue=");
            builder.append(this.timeValue);
            builder.append(", timeHint=");
            builder.append(this.timeHint);
            builder.append(", clearOption=");
            return BooleanStringHelper.appendBooleanAndClose(builder, this.clearOption, ')');
        }
    }

    /**
     * Model for a typed, editable text input. dataType and inputType describe the content, and
     * inputFilters lists the filter references applied to the input.
     */
    public static final class EditableTextFieldData<T> extends FormFieldData {
        public final FieldError3<T> viewIdentifier;
        public final FieldLabel label;
        public final String value;
        public final InputType inputType;
        public final DataType dataType;
        public final FieldEnabledState state;
        public final boolean required;
        public final FieldMessage caption;
        public final List<ItemReference> inputFilters;

        /**
         * Wildcard arguments are narrowed by unchecked casts. This is safe only because the fields
         * are final and are read, never written, through T.
         */
        public EditableTextFieldData(FieldError3<? extends T> viewIdentifier, FieldLabel label, String value, InputType inputType, DataType dataType, FieldEnabledState fieldEnabledState, boolean required, FieldMessage fieldMessage, List<? extends ItemReference> list) {
            Intrinsics.checkNotNull(inputType, "inputType");
            Intrinsics.checkNotNull(dataType, "dataType");
            Intrinsics.checkNotNull(fieldEnabledState, "state");
            this.viewIdentifier = (FieldError3<T>) viewIdentifier;
            this.label = label;
            this.value = value;
            this.inputType = inputType;
            this.dataType = dataType;
            this.state = fieldEnabledState;
            this.required = required;
            this.caption = fieldMessage;
            // The list is kept by reference. hashCode calls inputFilters.hashCode() directly, so
            // the list must be non-null even though the constructor does not check it.
            this.inputFilters = (List<ItemReference>) list;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditableTextFieldData)) {
                return false;
            }
            EditableTextFieldData editableTextFieldData = (EditableTextFieldData) obj;
            if (!Intrinsics.areEqual(this.viewIdentifier, editableTextFieldData.viewIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, editableTextFieldData.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, editableTextFieldData.value)) {
                return false;
            }
            if (this.inputType != editableTextFieldData.inputType) {
                return false;
            }
            if (this.dataType != editableTextFieldData.dataType) {
                return false;
            }
            if (this.state != editableTextFieldData.state) {
                return false;
            }
            if (this.required != editableTextFieldData.required) {
                return false;
            }
            if (!Intrinsics.areEqual(this.caption, editableTextFieldData.caption)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inputFilters, editableTextFieldData.inputFilters)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            int hashCode = ((this.viewIdentifier.hashCode() * 31) + this.label.hashCode()) * 31;
            String str = this.value;
            // This nests the same h * 31 + fieldHash fold for value, inputType, dataType and
            // state, in that order.
            int hashCode2 = this.state.hashCode() + ((this.dataType.hashCode() + ((this.inputType.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31);
            int hashCode3 = HashCodes.addBooleanHash(hashCode2 * 31, 31, this.required);
            FieldMessage fieldMessage = this.caption;
            return this.inputFilters.hashCode() + ((hashCode3 + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31);
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("EditableTextFieldData(viewIdentifier=");
            builder.append(this.viewIdentifier);
            builder.append(", label=");
            builder.append(this.label);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", inputType=");
            builder.append(this.inputType);
            builder.append(", dataType=");
            builder.append(this.dataType);
            builder.append(", state=");
            builder.append(this.state);
            builder.append(", required=");
            builder.append(this.required);
            builder.append(", caption=");
            builder.append(this.caption);
            builder.append(", inputFilters=");
            return DataClassHelpers.appendListAndClose(builder, this.inputFilters, ')');
        }
    }
}
