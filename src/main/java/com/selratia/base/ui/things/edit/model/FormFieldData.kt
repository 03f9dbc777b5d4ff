package com.selratia.base.ui.things.edit.model

import app.agenda.Builders
import com.selratia.base.util.CurrencyCode
import hashing.HashCodes
import java.math.BigDecimal
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Base type for the per-field display models of the edit form. Each nested class is an immutable
 * value whose equals, hashCode and toString cover every field, so two results built from the same
 * inputs compare equal.
 */
sealed class FormFieldData {

    /**
     * Model for a money input made of two views: an amount keyed by scopeViewIdentifier and a
     * currency picker keyed by currencyViewIdentifier. The type parameter T is not used by any
     * field.
     */
    class MoneyFieldData<T>
    /**
     * state, selectedCurrencyCode and availableCurrencies are rejected when null. The other
     * reference arguments are stored without a check, but hashCode reads label,
     * scopeViewIdentifier and currencyViewIdentifier directly, so those must also be non-null
     * if the object is ever hashed.
     */
    constructor(
        label: FieldLabel.StringResourceLabel,
        enabledState: FieldEnabledState,
        isRequired: Boolean,
        caption: FieldMessage.Error?,
        amountKey: ViewIdentifier.FieldKey<T>,
        amount: BigDecimal?,
        currencyKey: ViewIdentifier.FieldKey<T>,
        currency: String,
        // The list is stored as given, not copied. Changing it after construction changes
        // equals and hashCode results, which breaks any hash set or map that already holds
        // this object.
        currencies: List<CurrencyCode>
    ) : FormFieldData() {
        @JvmField val label: FieldLabel.StringResourceLabel = label
        @JvmField val state: FieldEnabledState = enabledState
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage.Error? = caption
        @JvmField val scopeViewIdentifier: ViewIdentifier.FieldKey<*> = amountKey
        @JvmField val scopeValue: BigDecimal? = amount
        @JvmField val currencyViewIdentifier: ViewIdentifier.FieldKey<*> = currencyKey
        @JvmField val selectedCurrencyCode: String = currency
        @JvmField val availableCurrencies: List<CurrencyCode> = currencies

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MoneyFieldData<*>) {
                return false
            }
            // Enum-like state is compared by identity and required as a primitive. Every other
            // field goes through the null-tolerant areEqual, so nullable fields such as caption
            // and scopeValue compare equal when both are null.
            if (this.label != other.label || this.state !== other.state || this.required != other.required || this.caption != other.caption || this.scopeViewIdentifier != other.scopeViewIdentifier || this.scopeValue != other.scopeValue || this.currencyViewIdentifier != other.currencyViewIdentifier || this.selectedCurrencyCode != other.selectedCurrencyCode || this.availableCurrencies != other.availableCurrencies) {
                return false
            }
            return true
        }

        /**
         * The hash folds the fields in declaration order as h = h * 31 + fieldHash, with 0 for a
         * null caption or scopeValue. For example, labelResId 7 gives 7 * 31 = 217 before state is
         * added. It is consistent with equals only while label equality implies equal labelResId.
         */
        override fun hashCode(): Int {
            val hashCode = Integer.hashCode(this.label.labelResId) * 31
            // The helper receives the running value already multiplied by 31, together with the
            // multiplier 31 and the flag, and folds in the hash of required.
            val hashCode2 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode) * 31, 31, this.required)
            val error = this.caption
            val hashCode3 = (hashCode2 + (error?.hashCode() ?: 0)) * 31
            // Only the key of each identifier is hashed, not the whole identifier. Identifiers
            // that are equal must therefore have equal keys.
            val hashCode4 = (this.scopeViewIdentifier.key!!.hashCode() + hashCode3) * 31
            val bigDecimal = this.scopeValue
            val hashCode5 = (hashCode4 + (bigDecimal?.hashCode() ?: 0)) * 31
            // selectedCurrencyCode is guaranteed non-null by the constructor check, so its hash is
            // folded in without a null guard.
            val hashCode6 = HashCodes.addString((this.currencyViewIdentifier.key!!.hashCode() + hashCode5) * 31, 31, this.selectedCurrencyCode)
            return this.availableCurrencies.hashCode() + hashCode6
        }

        override fun toString(): String {
            // The list helper appends availableCurrencies and then the closing parenthesis, so the
            // output ends with ')'.
            return Builders.appendAndClose(StringBuilder("MoneyFieldData(label=").append(this.label).append(", state=").append(this.state).append(", required=").append(this.required).append(", caption=").append(this.caption).append(", scopeViewIdentifier=").append(this.scopeViewIdentifier).append(", scopeValue=").append(this.scopeValue).append(", currencyViewIdentifier=").append(this.currencyViewIdentifier).append(", selectedCurrencyCode=").append(this.selectedCurrencyCode).append(", availableCurrencies="), this.availableCurrencies, ')')
        }
    }

    /**
     * Model for a date-only input holding a LocalDate value, which may be null when no date is
     * set. The type parameter T is not used by any field.
     */
    class DateFieldData<T>
    /**
     * Only the enabled state is checked for null. hashCode dereferences viewIdentifier and
     * label, so both must be non-null before hashing, while value, hint and caption may be
     * null.
     */
    constructor(
        viewIdentifier: ViewIdentifier.FieldKey<T>,
        label: FieldLabel,
        value: LocalDate?,
        hint: FieldLabel.StringResourceLabel?,
        enabledState: FieldEnabledState,
        isRequired: Boolean,
        caption: FieldMessage?
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier.FieldKey<*> = viewIdentifier
        @JvmField val label: FieldLabel = label
        @JvmField val value: LocalDate? = value
        @JvmField val hint: FieldLabel.StringResourceLabel? = hint
        @JvmField val state: FieldEnabledState = enabledState
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = caption

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DateFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.hint != other.hint) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // The fields are folded in constructor order with multiplier 31. A null value, hint or
            // caption contributes 0, and hint contributes only its labelResId.
            val hashCode = this.viewIdentifier.key!!.hashCode() * 31
            val hashCode2 = (this.label.hashCode() + hashCode) * 31
            val hashCode3 = (hashCode2 + (this.value?.hashCode() ?: 0)) * 31
            val stringResourceLabel = this.hint
            val hashCode4 = (hashCode3 + (if (stringResourceLabel == null) 0 else Integer.hashCode(stringResourceLabel.labelResId))) * 31
            val hashCode5 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode4) * 31, 31, this.required)
            val fieldMessage = this.caption
            return hashCode5 + (fieldMessage?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // The printed prefix is "DateField", not the class name, so log searches have to use
            // that prefix.
            val builder = StringBuilder("DateField(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", hint=")
            builder.append(this.hint)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(')')
            return builder.toString()
        }
    }

    /**
     * Model for a read-only or picker-style text row. It can carry a subtitle, an optional
     * secondary action, and a flag that enables a clear control.
     */
    class TextFieldData<T>(
        id: ViewIdentifier<T>,
        label: FieldLabel,
        text: String?,
        secondaryText: String?,
        hint: FieldLabel.StringResourceLabel?,
        effect: PickLocationEffect? = null,
        isEnabled: FieldEnabledState,
        isRequired: Boolean,
        message: FieldMessage?,
        isClearable: Boolean = false
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier<T> = id
        @JvmField val label: FieldLabel = label
        @JvmField val value: String? = text
        @JvmField val subtitle: String? = secondaryText
        @JvmField val hint: FieldLabel.StringResourceLabel? = hint
        @JvmField val secondaryAction: PickLocationEffect? = effect
        @JvmField val state: FieldEnabledState = isEnabled
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = message
        @JvmField val clearOption: Boolean = isClearable

        // Placeholder constructor that always fails.
        constructor() : this(
            // Throwing null raises a NullPointerException, so no instance can be created through
            // this constructor.
            null!!, null!!, null, null, null, null, null!!, false, null, false
        )

        /**
         * Only state is checked for null. The defaults mask is read before any field is assigned,
         * so the masked arguments are replaced first.
         */
        constructor(
            fieldIdentifier: ViewIdentifier<T>,
            fieldLabel: FieldLabel,
            value: String?,
            subtitle: String?,
            stringResourceLabel: FieldLabel.StringResourceLabel?,
            pickLocationEffect: PickLocationEffect?,
            fieldEnabledState: FieldEnabledState,
            required: Boolean,
            fieldMessage: FieldMessage?,
            clearOption: Boolean,
            defaultsMask: Int
        ) : this(
            fieldIdentifier,
            fieldLabel,
            value,
            subtitle,
            stringResourceLabel,
            // Bits of defaultsMask select the default value for the matching argument.
            if ((defaultsMask and 32) != 0) null else pickLocationEffect,
            fieldEnabledState,
            required,
            fieldMessage,
            // Bit 512 forces clearOption to false. All other bits of the mask are ignored.
            if ((defaultsMask and 512) != 0) false else clearOption
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TextFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.subtitle != other.subtitle) {
                return false
            }
            if (this.hint != other.hint) {
                return false
            }
            if (this.secondaryAction != other.secondaryAction) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            if (this.clearOption != other.clearOption) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Unlike the key-based classes, this hashes the whole viewIdentifier, which stays
            // consistent with the areEqual comparison in equals. label must be non-null here.
            val hashCode = ((((((this.viewIdentifier.hashCode() * 31) + this.label.hashCode()) * 31) + (this.value?.hashCode() ?: 0)) * 31) + (this.subtitle?.hashCode() ?: 0)) * 31
            val stringResourceLabel = this.hint
            val hashCode2 = ((hashCode + (if (stringResourceLabel == null) 0 else Integer.hashCode(stringResourceLabel.labelResId))) * 31) + (this.secondaryAction?.hashCode() ?: 0)
            // caption is added after the required flag is folded in, and the sum is then
            // multiplied by 31 once more before clearOption is added last.
            val hashCode3 = HashCodes.addBooleanHash((this.state.hashCode() + (hashCode2 * 31)) * 31, 31, this.required) + (this.caption?.hashCode() ?: 0)
            return java.lang.Boolean.hashCode(this.clearOption) + (hashCode3 * 31)
        }

        override fun toString(): String {
            val builder = StringBuilder("TextFieldData(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", subtitle=")
            builder.append(this.subtitle)
            builder.append(", hint=")
            builder.append(this.hint)
            builder.append(", secondaryAction=")
            builder.append(this.secondaryAction)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(", clearOption=")
            return Builders.appendBooleanAndClose(builder, this.clearOption, ')')
        }
    }

    /**
     * Model for a checkbox or toggle field. It has no required flag and no caption.
     */
    class BooleanFieldData<T>(
        id: ViewIdentifier.FieldKey<T>,
        label: FieldLabel,
        value: Boolean,
        isEnabled: FieldEnabledState
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier.FieldKey<*> = id
        @JvmField val label: FieldLabel = label
        @JvmField val value: Boolean = value
        @JvmField val state: FieldEnabledState = isEnabled

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BooleanFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val hashCode = this.viewIdentifier.key!!.hashCode() * 31
            // state is added last without a further multiplication by 31. Reordering these terms
            // would change hash values but not equality.
            return this.state.hashCode() + HashCodes.addBooleanHash((this.label.hashCode() + hashCode) * 31, 31, this.value)
        }

        override fun toString(): String {
            val builder = StringBuilder("BooleanFieldData(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(')')
            return builder.toString()
        }
    }

    /**
     * Model for a pick-one list. value holds the selected ItemId or null, and emptyOption is the
     * optional "no selection" entry.
     */
    class SingleSelectFieldData<T>
    /**
     * options and state are rejected when null. The options list is kept by reference, so
     * changing it later changes equality and hashing.
     */
    constructor(
        id: ViewIdentifier.FieldKey<T>,
        label: FieldLabel,
        value: ItemId?,
        options: List<SelectOption.Option>,
        emptyOption: SelectOption.EmptyOption?,
        isEnabled: FieldEnabledState,
        isRequired: Boolean,
        message: FieldMessage?
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier.FieldKey<*> = id
        @JvmField val label: FieldLabel = label
        @JvmField val value: ItemId? = value
        @JvmField val options: List<SelectOption.Option> = options
        @JvmField val emptyOption: SelectOption.EmptyOption? = emptyOption
        @JvmField val state: FieldEnabledState = isEnabled
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = message

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SingleSelectFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.options != other.options) {
                return false
            }
            if (this.emptyOption != other.emptyOption) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val hashCode = ((((this.viewIdentifier.key!!.hashCode() * 31) + this.label.hashCode()) * 31) + (this.value?.hashCode() ?: 0)) * 31
            // The list helper folds in the hash of options with multiplier 31, in the same style
            // as the other fold steps.
            val hashCode2 = HashCodes.addHash(hashCode, 31, this.options)
            val hashCode3 = (hashCode2 + (this.emptyOption?.hashCode() ?: 0)) * 31
            val hashCode4 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode3) * 31, 31, this.required)
            val fieldMessage = this.caption
            return hashCode4 + (fieldMessage?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val builder = StringBuilder("SingleSelectFieldData(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", options=")
            builder.append(this.options)
            builder.append(", emptyOption=")
            builder.append(this.emptyOption)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(')')
            return builder.toString()
        }
    }

    /**
     * Model for a free-text input that offers a list of suggestions. The suggestions list may be
     * empty but not null.
     */
    class AutoCompleteTextFieldData<T>
    /**
     * inputType, suggestions and state are checked for null. hashCode also needs
     * viewIdentifier and label to be non-null.
     */
    constructor(
        id: ViewIdentifier.FieldKey<T>,
        label: FieldLabel.StringResourceLabel,
        text: String?,
        type: InputType,
        options: List<String>,
        isEnabled: FieldEnabledState,
        isRequired: Boolean,
        message: FieldMessage?
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier.FieldKey<*> = id
        @JvmField val label: FieldLabel.StringResourceLabel = label
        @JvmField val value: String? = text
        @JvmField val inputType: InputType = type
        @JvmField val suggestions: List<String> = options
        @JvmField val state: FieldEnabledState = isEnabled
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = message

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AutoCompleteTextFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.inputType !== other.inputType) {
                return false
            }
            if (this.suggestions != other.suggestions) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val hashCode = this.viewIdentifier.key!!.hashCode() * 31
            // The helper receives labelResId first, unlike the inline Integer.hashCode style used
            // elsewhere. Only the resource id of the label contributes to the hash.
            val hashCode2 = HashCodes.addInt(this.label.labelResId, hashCode, 31)
            val hashCode3 = (hashCode2 + (this.value?.hashCode() ?: 0)) * 31
            val hashCode4 = HashCodes.addHash((this.inputType.hashCode() + hashCode3) * 31, 31, this.suggestions)
            val hashCode5 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode4) * 31, 31, this.required)
            val fieldMessage = this.caption
            return hashCode5 + (fieldMessage?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val builder = StringBuilder("AutoCompleteTextFieldData(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", inputType=")
            builder.append(this.inputType)
            builder.append(", suggestions=")
            builder.append(this.suggestions)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(')')
            return builder.toString()
        }
    }

    /**
     * Model for a combined date and time input. The two parts have separate view identifiers,
     * values and hints, and share one label, state and caption.
     */
    class DateTimeFieldData<T>
    /**
     * The identifier arguments are raw ViewIdentifier and are stored as ViewIdentifier<T>
     * without a check. Only state is checked for null, yet hashCode dereferences label and
     * both view identifiers.
     */
    constructor(
        label: FieldLabel,
        enabledState: FieldEnabledState,
        isRequired: Boolean,
        caption: FieldMessage?,
        dateKey: ViewIdentifier<T>,
        date: LocalDate?,
        dateHint: FieldLabel.StringResourceLabel?,
        timeKey: ViewIdentifier<T>,
        time: LocalTime?,
        timeHint: FieldLabel.StringResourceLabel?,
        isChecked: Boolean
    ) : FormFieldData() {
        @JvmField val label: FieldLabel = label
        @JvmField val state: FieldEnabledState = enabledState
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = caption
        @JvmField val dateViewIdentifier: ViewIdentifier<T> = dateKey
        @JvmField val dateValue: LocalDate? = date
        @JvmField val dateHint: FieldLabel.StringResourceLabel? = dateHint
        @JvmField val timeViewIdentifier: ViewIdentifier<T> = timeKey
        @JvmField val timeValue: LocalTime? = time
        @JvmField val timeHint: FieldLabel.StringResourceLabel? = timeHint
        @JvmField val clearOption: Boolean = isChecked

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DateTimeFieldData<*>) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            if (this.dateViewIdentifier != other.dateViewIdentifier) {
                return false
            }
            if (this.dateValue != other.dateValue) {
                return false
            }
            if (this.dateHint != other.dateHint) {
                return false
            }
            if (this.timeViewIdentifier != other.timeViewIdentifier) {
                return false
            }
            if (this.timeValue != other.timeValue) {
                return false
            }
            if (this.timeHint != other.timeHint) {
                return false
            }
            // Returning the result of the last comparison directly is equivalent to the
            // guard-style checks used in the other classes.
            if (this.clearOption == other.clearOption) {
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            val hashCode = this.label.hashCode() * 31
            val hashCode2 = HashCodes.addBooleanHash((this.state.hashCode() + hashCode) * 31, 31, this.required)
            val fieldMessage = this.caption
            val hashCode3 = (((((hashCode2 + (fieldMessage?.hashCode() ?: 0)) * 31) + this.dateViewIdentifier.hashCode()) * 31) + (this.dateValue?.hashCode() ?: 0)) * 31
            val stringResourceLabel = this.dateHint
            // A null timeHint contributes 0. Otherwise only its labelResId is folded in, the same
            // way dateHint is handled.
            val hashCode4 = (((((((hashCode3 + (if (stringResourceLabel == null) 0 else Integer.hashCode(stringResourceLabel.labelResId))) * 31) + this.timeViewIdentifier.hashCode()) * 31) + (this.timeValue?.hashCode() ?: 0)) * 31) + (if (this.timeHint == null) 0 else Integer.hashCode(this.timeHint.labelResId))) * 31
            return java.lang.Boolean.hashCode(this.clearOption) + hashCode4
        }

        override fun toString(): String {
            // The printed prefix is "DateTimeField", which differs from the class name.
            val builder = StringBuilder("DateTimeField(label=")
            builder.append(this.label)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(", dateViewIdentifier=")
            builder.append(this.dateViewIdentifier)
            builder.append(", dateValue=")
            builder.append(this.dateValue)
            builder.append(", dateHint=")
            builder.append(this.dateHint)
            builder.append(", timeViewIdentifier=")
            builder.append(this.timeViewIdentifier)
            builder.append(", timeValue=")
            builder.append(this.timeValue)
            builder.append(", timeHint=")
            builder.append(this.timeHint)
            builder.append(", clearOption=")
            return Builders.appendBooleanAndClose(builder, this.clearOption, ')')
        }
    }

    /**
     * Model for a typed, editable text input. dataType and inputType describe the content, and
     * inputFilters lists the filter references applied to the input.
     */
    class EditableTextFieldData<T>
    /**
     * Wildcard arguments are narrowed by unchecked casts. This is safe only because the fields
     * are final and are read, never written, through T.
     */
    constructor(
        id: ViewIdentifier<T>,
        label: FieldLabel,
        text: String?,
        type: InputType,
        valueType: DataType,
        isEnabled: FieldEnabledState,
        isRequired: Boolean,
        message: FieldMessage?,
        // The list is kept by reference. hashCode calls inputFilters.hashCode() directly, so
        // the list must be non-null even though the constructor does not check it.
        actions: List<ItemReference>
    ) : FormFieldData() {
        @JvmField val viewIdentifier: ViewIdentifier<T> = id
        @JvmField val label: FieldLabel = label
        @JvmField val value: String? = text
        @JvmField val inputType: InputType = type
        @JvmField val dataType: DataType = valueType
        @JvmField val state: FieldEnabledState = isEnabled
        @JvmField val required: Boolean = isRequired
        @JvmField val caption: FieldMessage? = message
        @JvmField val inputFilters: List<ItemReference> = actions

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EditableTextFieldData<*>) {
                return false
            }
            if (this.viewIdentifier != other.viewIdentifier) {
                return false
            }
            if (this.label != other.label) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.inputType !== other.inputType) {
                return false
            }
            if (this.dataType !== other.dataType) {
                return false
            }
            if (this.state !== other.state) {
                return false
            }
            if (this.required != other.required) {
                return false
            }
            if (this.caption != other.caption) {
                return false
            }
            if (this.inputFilters != other.inputFilters) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val hashCode = ((this.viewIdentifier.hashCode() * 31) + this.label.hashCode()) * 31
            val str = this.value
            // This nests the same h * 31 + fieldHash fold for value, inputType, dataType and
            // state, in that order.
            val hashCode2 = this.state.hashCode() + ((this.dataType.hashCode() + ((this.inputType.hashCode() + ((hashCode + (str?.hashCode() ?: 0)) * 31)) * 31)) * 31)
            val hashCode3 = HashCodes.addBooleanHash(hashCode2 * 31, 31, this.required)
            val fieldMessage = this.caption
            return this.inputFilters.hashCode() + ((hashCode3 + (fieldMessage?.hashCode() ?: 0)) * 31)
        }

        override fun toString(): String {
            val builder = StringBuilder("EditableTextFieldData(viewIdentifier=")
            builder.append(this.viewIdentifier)
            builder.append(", label=")
            builder.append(this.label)
            builder.append(", value=")
            builder.append(this.value)
            builder.append(", inputType=")
            builder.append(this.inputType)
            builder.append(", dataType=")
            builder.append(this.dataType)
            builder.append(", state=")
            builder.append(this.state)
            builder.append(", required=")
            builder.append(this.required)
            builder.append(", caption=")
            builder.append(this.caption)
            builder.append(", inputFilters=")
            return Builders.appendAndClose(builder, this.inputFilters, ')')
        }
    }
}
