/*
 * Immutable value objects, one final nested class per kind of form row: a money amount with a
 * currency, tappable text, a switch, read-only info, a header, editable text, a description, text
 * with suggestions, a drop-down and a date-time pair. Each constructor runs Kotlin null checks on
 * some of its parameters and then only stores its arguments. Every class supplies equals, hashCode
 * and toString in the data-class style, visiting its fields in declaration order, so two instances
 * built from the same inputs compare equal. Event fields hold mapper, click or function objects,
 * and these take part in equality and hashing like any other field.
 */
package tg;

import app.agenda.Builders;
import hashing.HashCodes;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import editform.BooleanFieldMapper;
import editform.DecimalFieldMapper;
import editform.EntityFieldMapper;
import editform.EntityListFieldMapper;
import editform.NumberFieldMapper;
import editform.TextFieldMapper;
import inputs.TextInputType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Base type with no members of its own; it lets the row kinds below be handled as one type. Every
 * subclass is final and its equals tests instanceof against its own class, so instances of two
 * different kinds never compare equal.
 */
public abstract class ViewData {

    /**
     * Row for an amount split into a decimal part (scope) and a currency picked from a list. Each
     * part has its own id and its own event mapper, while the label, the single error caption and
     * the required and focus flags are shared by both parts.
     */
    public static final class MoneyViewData extends ViewData {
        public final FieldLabel.StringResourceLabel label;
        public final long scopeId;
        /**
         * Nullable. equals treats two nulls as equal, and hashCode counts a null as 0.
         */
        public final BigDecimal scopeValue;
        public final long currencyId;
        /**
         * The constructor does not check this for null, yet hashCode reads its id field, so a null
         * currency value makes hashCode throw NullPointerException.
         */
        public final ItemId.StringItemId currencyValue;
        /**
         * Raw list of currency choices. areEqual falls through to ArrayList.equals, which compares
         * element by element, so two distinct lists with equal contents count as equal.
         */
        public final ArrayList currencyOptions;
        /**
         * Named caption but filled from the constructor's error parameter; it may be null.
         */
        public final FieldMessage.Error caption;
        public final boolean required;
        /**
         * This mapper and the currency mapper below are both dereferenced by hashCode without a
         * null check, so both must be non-null for hashing to work.
         */
        public final DecimalFieldMapper scopeEditViewEvent;
        public final EntityListFieldMapper currencyEditViewEvent;
        public final boolean isFocused;

        public MoneyViewData(FieldLabel.StringResourceLabel label, long scopeId, BigDecimal scopeValue, long currencyId, ItemId.StringItemId currencyValue, ArrayList currencyOptions, FieldMessage.Error error, boolean required, DecimalFieldMapper scopeEditViewEvent, EntityListFieldMapper currencyEditViewEvent, boolean isFocused) {
            // Only label is guarded. checkNotNullParameter throws at construction time and names
            // the parameter; every other reference argument is stored as given.
            Intrinsics.checkNotNullParameter(label, "label");
            this.label = label;
            this.scopeId = scopeId;
            this.scopeValue = scopeValue;
            this.currencyId = currencyId;
            this.currencyValue = currencyValue;
            this.currencyOptions = currencyOptions;
            this.caption = error;
            this.required = required;
            this.scopeEditViewEvent = scopeEditViewEvent;
            this.currencyEditViewEvent = currencyEditViewEvent;
            this.isFocused = isFocused;
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity shortcut before the field-by-field comparison.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MoneyViewData)) {
                return false;
            }
            MoneyViewData moneyViewData = (MoneyViewData) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first argument. Primitive ids and flags are compared with ==, and all eleven fields
            // must match.
            return Intrinsics.areEqual(this.label, moneyViewData.label) && this.scopeId == moneyViewData.scopeId && Intrinsics.areEqual(this.scopeValue, moneyViewData.scopeValue) && this.currencyId == moneyViewData.currencyId && Intrinsics.areEqual(this.currencyValue, moneyViewData.currencyValue) && Intrinsics.areEqual(this.currencyOptions, moneyViewData.currencyOptions) && Intrinsics.areEqual(this.caption, moneyViewData.caption) && this.required == moneyViewData.required && Intrinsics.areEqual(this.scopeEditViewEvent, moneyViewData.scopeEditViewEvent) && Intrinsics.areEqual(this.currencyEditViewEvent, moneyViewData.currencyEditViewEvent) && this.isFocused == moneyViewData.isFocused;
        }

        @Override
        public final int hashCode() {
            // The hash is built in the same field order as equals, and the running result is
            // scaled by 31 before each next field joins it. The label contributes only its
            // labelResId, not its whole hash, so labels that are equal under equals must carry the
            // same resource id to keep hashCode consistent with equals.
            int result = HashCodes.hashLong(Integer.hashCode(this.label.labelResId) * 31, 31, this.scopeId);
            BigDecimal bigDecimal = this.scopeValue;
            // A null scopeValue adds 0. After that, currencyId and then the string id of
            // currencyValue are folded into the result.
            result = HashCodes.addString(HashCodes.hashLong((result + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31, 31, this.currencyId), 31, this.currencyValue.id);
            // The currency option list enters through HashCodes.combine, between the currency
            // value and the caption.
            result = HashCodes.combine(this.currencyOptions, result, 31);
            FieldMessage.Error error = this.caption;
            // The same null-as-zero rule applies to caption, and then the required flag is folded
            // in.
            result = Builders.hashBoolean((result + (error != null ? error.hashCode() : 0)) * 31, 31, this.required);
            result = (this.scopeEditViewEvent.hashCode() + result) * 31;
            result = (this.currencyEditViewEvent.hashCode() + result) * 31;
            // The last field is added without a further multiply by 31, which closes the
            // data-class hashing pattern.
            return Boolean.hashCode(this.isFocused) + result;
        }

        @Override
        public final String toString() {
            // Prints every field in declaration order as MoneyViewData(field=value, ...). The
            // final flag and the closing ')' are passed to Builders.appendBooleanAndClose, which
            // finishes the string.
            return Builders.appendBooleanAndClose(new StringBuilder("MoneyViewData(label=").append(this.label).append(", scopeId=").append(this.scopeId)
                    .append(", scopeValue=").append(this.scopeValue).append(", currencyId=").append(this.currencyId).append(", currencyValue=")
                    .append(this.currencyValue).append(", currencyOptions=").append(this.currencyOptions).append(", caption=").append(this.caption)
                    .append(", required=").append(this.required).append(", scopeEditViewEvent=").append(this.scopeEditViewEvent)
                    .append(", currencyEditViewEvent=").append(this.currencyEditViewEvent).append(", isFocused="), this.isFocused, ')');
        }
    }

    /**
     * Row that shows a text value and reacts to a click instead of typed input. It can carry an
     * optional subtitle, hint, secondary action and caption, and a clear option that has its own
     * event.
     */
    public static final class TextViewData extends ViewData {
        public final long id;
        /**
         * Accepts any FieldLabel, whereas several other rows require a string-resource label.
         */
        public final FieldLabel label;
        public final String value;
        public final String subtitle;
        public final FieldMessage caption;
        /**
         * Optional. When present, only its labelResId takes part in hashCode.
         */
        public final FieldLabel.StringResourceLabel hint;
        public final boolean required;
        /**
         * The constructor does not check this for null, yet hashCode reads its identifier, so a
         * null click event makes hashCode throw.
         */
        public final EditViewEvent.Click clickEvent;
        public final boolean enabled;
        public final TextViewSecondaryAction secondaryAction;
        public final boolean clearOption;
        /**
         * Optional event sent for the clear option. It is hashed as 0 when absent.
         */
        public final EditViewEvent clearEvent;

        public TextViewData(long id, FieldLabel label, String value, String subtitle, FieldMessage fieldMessage, FieldLabel.StringResourceLabel hint, boolean required, EditViewEvent.Click clickEvent, boolean enabled, TextViewSecondaryAction textViewSecondaryAction, boolean clearOption, EditViewEvent editViewEvent) {
            // label is the only argument guarded against null here.
            Intrinsics.checkNotNullParameter(label, "label");
            this.id = id;
            this.label = label;
            this.value = value;
            this.subtitle = subtitle;
            this.caption = fieldMessage;
            this.hint = hint;
            this.required = required;
            this.clickEvent = clickEvent;
            this.enabled = enabled;
            this.secondaryAction = textViewSecondaryAction;
            this.clearOption = clearOption;
            this.clearEvent = editViewEvent;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextViewData)) {
                return false;
            }
            TextViewData textViewData = (TextViewData) obj;
            // All twelve fields must match. References go through areEqual, so paired nulls count
            // as equal, and id and flags are compared with ==.
            return this.id == textViewData.id && Intrinsics.areEqual(this.label, textViewData.label) && Intrinsics.areEqual(this.value, textViewData.value) && Intrinsics.areEqual(this.subtitle, textViewData.subtitle) && Intrinsics.areEqual(this.caption, textViewData.caption) && Intrinsics.areEqual(this.hint, textViewData.hint) && this.required == textViewData.required && Intrinsics.areEqual(this.clickEvent, textViewData.clickEvent) && this.enabled == textViewData.enabled && Intrinsics.areEqual(this.secondaryAction, textViewData.secondaryAction) && this.clearOption == textViewData.clearOption && Intrinsics.areEqual(this.clearEvent, textViewData.clearEvent);
        }

        @Override
        public final int hashCode() {
            // Worked start: for id 1, Long.hashCode(1) is 1 ^ (1 >>> 32) = 1, so the running
            // result is 31 before the label's hash is added.
            int result = Long.hashCode(this.id) * 31;
            result = (this.label.hashCode() + result) * 31;
            String str = this.value;
            // value, subtitle, caption, hint, secondaryAction and clearEvent each add 0 when null,
            // and the result is then multiplied by 31 as for any other field.
            result = (result + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.subtitle;
            result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
            FieldMessage fieldMessage = this.caption;
            result = (result + (fieldMessage == null ? 0 : fieldMessage.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.hint;
            result = Builders.hashBoolean((result + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId))) * 31, 31, this.required);
            // The click event contributes only its identifier, while equals compares whole events,
            // so click events that are equal must share an identifier for the hash to stay
            // consistent.
            result = Builders.hashBoolean((this.clickEvent.identifier.hashCode() + result) * 31, 31, this.enabled);
            TextViewSecondaryAction textViewSecondaryAction = this.secondaryAction;
            result = Builders.hashBoolean((result + (textViewSecondaryAction == null ? 0 : textViewSecondaryAction.hashCode())) * 31, 31, this.clearOption);
            EditViewEvent editViewEvent = this.clearEvent;
            // clearEvent closes the hash with no trailing multiply.
            return result + (editViewEvent != null ? editViewEvent.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Plain string concatenation, in which any null field prints as the text null.
            return "TextViewData(id=" + this.id + ", label=" + this.label + ", value=" + this.value + ", subtitle=" + this.subtitle + ", caption=" + this.caption
                    + ", hint=" + this.hint + ", required=" + this.required + ", clickEvent=" + this.clickEvent + ", enabled=" + this.enabled + ", secondaryAction="
                    + this.secondaryAction + ", clearOption=" + this.clearOption + ", clearEvent=" + this.clearEvent + ")";
        }
    }

    /**
     * Row for an on/off value, holding the id, a label, the current boolean and the mapper that
     * turns a toggle into an edit event.
     */
    public static final class SwitchViewData extends ViewData {
        public final long id;
        public final FieldLabel label;
        public final boolean value;
        /**
         * The constructor does not check this for null, but hashCode calls its hashCode directly.
         */
        public final BooleanFieldMapper editViewEvent;

        public SwitchViewData(long id, FieldLabel label, boolean value, BooleanFieldMapper editViewEvent) {
            Intrinsics.checkNotNullParameter(label, "label");
            this.id = id;
            this.label = label;
            this.value = value;
            this.editViewEvent = editViewEvent;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchViewData)) {
                return false;
            }
            SwitchViewData switchViewData = (SwitchViewData) obj;
            // A four-field comparison. label may be any FieldLabel and is compared through
            // areEqual.
            return this.id == switchViewData.id && Intrinsics.areEqual(this.label, switchViewData.label) && this.value == switchViewData.value && Intrinsics.areEqual(this.editViewEvent, switchViewData.editViewEvent);
        }

        @Override
        public final int hashCode() {
            // Built inside out: the id hash times 31 plus the label hash, times 31, with the value
            // flag folded in by the helper, and finally the mapper's hash is added. For id 3 the
            // first step yields 93 plus the label hash.
            return this.editViewEvent.hashCode() + Builders.hashBoolean((this.label.hashCode() + (Long.hashCode(this.id) * 31)) * 31, 31, this.value);
        }

        @Override
        public final String toString() {
            return "SwitchViewData(id=" + this.id + ", label=" + this.label + ", value=" + this.value + ", editViewEvent=" + this.editViewEvent + ")";
        }
    }

    /**
     * Non-editable row that pairs a string-resource label with a text value.
     */
    public static final class ReadonlyInfoViewData extends ViewData {
        public final long id;
        public final FieldLabel.StringResourceLabel label;
        public final String value;

        public ReadonlyInfoViewData(long id, FieldLabel.StringResourceLabel stringResourceLabel, String value) {
            // Here value is the guarded argument. label is stored unchecked, yet hashCode reads
            // label.labelResId, so a null label fails only when hashCode is called.
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.label = stringResourceLabel;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReadonlyInfoViewData)) {
                return false;
            }
            ReadonlyInfoViewData readonlyInfoViewData = (ReadonlyInfoViewData) obj;
            // Compares id, label and value, with label going through areEqual so that two null
            // labels match.
            return this.id == readonlyInfoViewData.id && Intrinsics.areEqual(this.label, readonlyInfoViewData.label) && Intrinsics.areEqual(this.value, readonlyInfoViewData.value);
        }

        @Override
        public final int hashCode() {
            // The id and the label's labelResId are combined through HashCodes.hashInt, and then
            // the value's string hash is added without a further multiply.
            return this.value.hashCode() + HashCodes.hashInt(this.label.labelResId, Long.hashCode(this.id) * 31, 31);
        }

        @Override
        public final String toString() {
            // The value and the closing ')' are handed to Builders.appendAndClose, which finishes
            // the string.
            return Builders.appendAndClose(new StringBuilder("ReadonlyInfoViewData(id=").append(this.id).append(", label=").append(this.label)
                    .append(", value="), this.value, ')');
        }
    }

    /**
     * Section header row with a string-resource label, an optional tri-state check mark, a divider
     * flag and a function that is kept for edit events.
     */
    public static final class HeaderViewData extends ViewData {
        public final long id;
        public final FieldLabel.StringResourceLabel label;
        /**
         * Boxed Boolean, so null, true and false are three distinct states. A null equals only
         * another null and hashes as 0.
         */
        public final Boolean checked;
        public final boolean divider;
        /**
         * Stored as kotlin.jvm.internal.Lambda even though the constructor accepts any Function1.
         */
        public final Lambda editViewEvent;

        public HeaderViewData(long id, FieldLabel.StringResourceLabel stringResourceLabel, Boolean checked, boolean divider, Function1 function1) {
            Intrinsics.checkNotNullParameter(stringResourceLabel, "label");
            this.id = id;
            this.label = stringResourceLabel;
            this.checked = checked;
            this.divider = divider;
            // The cast throws ClassCastException when the function passed in is not a Lambda
            // subclass. A null passes the cast and is stored, but hashCode would then throw.
            this.editViewEvent = (Lambda) function1;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeaderViewData)) {
                return false;
            }
            HeaderViewData headerViewData = (HeaderViewData) obj;
            // editViewEvent is compared through the function object's own equals, by way of
            // areEqual.
            return this.id == headerViewData.id && Intrinsics.areEqual(this.label, headerViewData.label) && Intrinsics.areEqual(this.checked, headerViewData.checked) && this.divider == headerViewData.divider && Intrinsics.areEqual(this.editViewEvent, headerViewData.editViewEvent);
        }

        @Override
        public final int hashCode() {
            // Starts from the id hash times 31, and the label's resource id joins it through
            // HashCodes.hashInt.
            int result = HashCodes.hashInt(this.label.labelResId, Long.hashCode(this.id) * 31, 31);
            Boolean bool = this.checked;
            // checked is folded in, counting null as 0, then the divider flag follows, and the
            // function's hash is added last with no trailing multiply.
            return this.editViewEvent.hashCode() + Builders.hashBoolean((result + (bool == null ? 0 : bool.hashCode())) * 31, 31, this.divider);
        }

        @Override
        public final String toString() {
            return "HeaderViewData(id=" + this.id + ", label=" + this.label + ", checked=" + this.checked + ", divider=" + this.divider + ", editViewEvent="
                    + this.editViewEvent + ")";
        }
    }

    /**
     * Row for typed input. It holds the current text, an input type, a list of input filters, a
     * caption, required, enabled and focus flags, and the number-field mapper used for edits.
     */
    public static final class EditTextViewData extends ViewData {
        public final long id;
        public final FieldLabel label;
        public final String value;
        public final TextInputType inputType;
        public final FieldMessage caption;
        public final boolean required;
        /**
         * The constructor does not check this for null, but hashCode dereferences it.
         */
        public final NumberFieldMapper editViewEvent;
        /**
         * Raw list of filters, compared by content through the list's equals.
         */
        public final ArrayList inputFilters;
        public final boolean enabled;
        public final boolean isFocused;

        public EditTextViewData(long id, FieldLabel label, String value, TextInputType inputType, FieldMessage fieldMessage, boolean required, NumberFieldMapper editViewEvent, ArrayList inputFilters, boolean enabled, boolean isFocused) {
            Intrinsics.checkNotNullParameter(label, "label");
            // inputType is compared with ==, so equality relies on identity of TextInputType
            // instances. It is null-checked here because hashCode calls inputType.hashCode().
            Intrinsics.checkNotNullParameter(inputType, "inputType");
            this.id = id;
            this.label = label;
            this.value = value;
            this.inputType = inputType;
            this.caption = fieldMessage;
            this.required = required;
            this.editViewEvent = editViewEvent;
            this.inputFilters = inputFilters;
            this.enabled = enabled;
            this.isFocused = isFocused;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditTextViewData)) {
                return false;
            }
            EditTextViewData editTextViewData = (EditTextViewData) obj;
            // Apart from inputType, reference fields go through areEqual, while id and the three
            // flags use ==; all ten fields must match.
            return this.id == editTextViewData.id && Intrinsics.areEqual(this.label, editTextViewData.label) && Intrinsics.areEqual(this.value, editTextViewData.value) && this.inputType == editTextViewData.inputType && Intrinsics.areEqual(this.caption, editTextViewData.caption) && this.required == editTextViewData.required && Intrinsics.areEqual(this.editViewEvent, editTextViewData.editViewEvent) && Intrinsics.areEqual(this.inputFilters, editTextViewData.inputFilters) && this.enabled == editTextViewData.enabled && this.isFocused == editTextViewData.isFocused;
        }

        @Override
        public final int hashCode() {
            // The usual chain: each field is added to the running result, which is then multiplied
            // by 31, and null value or caption fields count as 0.
            int result = Long.hashCode(this.id) * 31;
            result = (this.label.hashCode() + result) * 31;
            String str = this.value;
            result = (result + (str == null ? 0 : str.hashCode())) * 31;
            result = (this.inputType.hashCode() + result) * 31;
            FieldMessage fieldMessage = this.caption;
            result = Builders.hashBoolean((result + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31, 31, this.required);
            result = (this.editViewEvent.hashCode() + result) * 31;
            // The filter list is folded in by HashCodes.combine just before the enabled flag, and
            // isFocused closes the hash without a further multiply.
            result = Builders.hashBoolean(HashCodes.combine(this.inputFilters, result, 31), 31, this.enabled);
            return Boolean.hashCode(this.isFocused) + result;
        }

        @Override
        public final String toString() {
            // Prints the fields in declaration order and hands isFocused and ')' to
            // Builders.appendBooleanAndClose.
            return Builders.appendBooleanAndClose(new StringBuilder("EditTextViewData(id=").append(this.id).append(", label=").append(this.label)
                    .append(", value=").append(this.value).append(", inputType=").append(this.inputType).append(", caption=").append(this.caption)
                    .append(", required=").append(this.required).append(", editViewEvent=").append(this.editViewEvent).append(", inputFilters=")
                    .append(this.inputFilters).append(", enabled=").append(this.enabled).append(", isFocused="), this.isFocused, ')');
        }
    }

    /**
     * Static text row with only an id and a string-resource label.
     */
    public static final class DescriptionViewData extends ViewData {
        public final long id;
        public final FieldLabel.StringResourceLabel label;

        public DescriptionViewData(long id, FieldLabel.StringResourceLabel label) {
            // label is guarded because both hashCode and toString use it.
            Intrinsics.checkNotNullParameter(label, "label");
            this.id = id;
            this.label = label;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DescriptionViewData)) {
                return false;
            }
            DescriptionViewData descriptionViewData = (DescriptionViewData) obj;
            // Two instances match only when both the id and the label match.
            return this.id == descriptionViewData.id && Intrinsics.areEqual(this.label, descriptionViewData.label);
        }

        @Override
        public final int hashCode() {
            // Worked example: for id 2 and labelResId 7, Long.hashCode(2) is 2, times 31 gives 62,
            // and adding Integer.hashCode(7), which is 7, gives 69. The label is hashed by its
            // resource id alone, while equals compares whole labels.
            return Integer.hashCode(this.label.labelResId) + (Long.hashCode(this.id) * 31);
        }

        @Override
        public final String toString() {
            // Copies both fields into locals before concatenating; the output is the same as
            // reading the fields directly.
            FieldLabel.StringResourceLabel stringResourceLabel = this.label;
            long id = this.id;
            return "DescriptionViewData(id=" + id + ", label=" + stringResourceLabel + ")";
        }
    }

    /**
     * Typed-text row that also carries a list of suggested strings, along with an input type, a
     * caption, required and focus flags, and a text-field mapper for edits.
     */
    public static final class AutoCompleteTextViewData extends ViewData {
        public final long id;
        public final FieldLabel.StringResourceLabel label;
        public final String value;
        public final TextInputType inputType;
        /**
         * Guarded against null by the constructor and compared by content. An empty list is
         * accepted.
         */
        public final List<String> suggestions;
        public final FieldMessage caption;
        public final boolean required;
        public final TextFieldMapper editViewEvent;
        public final boolean isFocused;

        public AutoCompleteTextViewData(long id, FieldLabel.StringResourceLabel label, String value, TextInputType inputType, List suggestions, FieldMessage fieldMessage, boolean required, TextFieldMapper editViewEvent, boolean isFocused) {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(inputType, "inputType");
            // Three arguments are guarded here: label, inputType and suggestions. value and
            // caption may be null. editViewEvent is also unchecked, even though hashCode
            // dereferences it.
            Intrinsics.checkNotNullParameter(suggestions, "suggestions");
            this.id = id;
            this.label = label;
            this.value = value;
            this.inputType = inputType;
            this.suggestions = suggestions;
            this.caption = fieldMessage;
            this.required = required;
            this.editViewEvent = editViewEvent;
            this.isFocused = isFocused;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AutoCompleteTextViewData)) {
                return false;
            }
            AutoCompleteTextViewData autoCompleteTextViewData = (AutoCompleteTextViewData) obj;
            // inputType is compared by reference, as in EditTextViewData, and the suggestion lists
            // by content through areEqual.
            return this.id == autoCompleteTextViewData.id && Intrinsics.areEqual(this.label, autoCompleteTextViewData.label) && Intrinsics.areEqual(this.value, autoCompleteTextViewData.value) && this.inputType == autoCompleteTextViewData.inputType && Intrinsics.areEqual(this.suggestions, autoCompleteTextViewData.suggestions) && Intrinsics.areEqual(this.caption, autoCompleteTextViewData.caption) && this.required == autoCompleteTextViewData.required && Intrinsics.areEqual(this.editViewEvent, autoCompleteTextViewData.editViewEvent) && this.isFocused == autoCompleteTextViewData.isFocused;
        }

        @Override
        public final int hashCode() {
            // The label enters only through its labelResId, combined with the id by
            // HashCodes.hashInt.
            int result = HashCodes.hashInt(this.label.labelResId, Long.hashCode(this.id) * 31, 31);
            String str = this.value;
            result = (result + (str == null ? 0 : str.hashCode())) * 31;
            // suggestions is folded in right after inputType, through the overload of
            // HashCodes.combine that takes the running result first.
            result = HashCodes.combine((this.inputType.hashCode() + result) * 31, 31, this.suggestions);
            FieldMessage fieldMessage = this.caption;
            result = Builders.hashBoolean((result + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31, 31, this.required);
            result = (this.editViewEvent.hashCode() + result) * 31;
            // isFocused is added last without a trailing multiply.
            return Boolean.hashCode(this.isFocused) + result;
        }

        @Override
        public final String toString() {
            return Builders.appendBooleanAndClose(new StringBuilder("AutoCompeteTextViewData(id=").append(this.id).append(", label=").append(this.label)
                    .append(", value=").append(this.value).append(", inputType=").append(this.inputType).append(", suggestions=").append(this.suggestions)
                    .append(", caption=").append(this.caption).append(", required=").append(this.required).append(", editViewEvent=").append(this.editViewEvent)
                    .append(", isFocused="), this.isFocused, ')');
        }
    }

    /**
     * Single-choice row holding the selected item id, the option list, an optional empty option, a
     * caption, required and enabled flags, and an entity mapper for edits.
     */
    public static final class DropDownViewData extends ViewData {
        public final long id;
        public final FieldLabel label;
        /**
         * Nullable. A null value equals only another null and hashes as 0.
         */
        public final ItemId value;
        public final ArrayList options;
        /**
         * Optional. When null it adds 0 to the hash and matches only another null.
         */
        public final DropDownEmptyOption emptyOption;
        public final FieldMessage caption;
        public final boolean required;
        public final boolean enabled;
        public final EntityFieldMapper editViewEvent;

        public DropDownViewData(long id, FieldLabel label, ItemId itemId, ArrayList options, DropDownEmptyOption dropDownEmptyOption, FieldMessage fieldMessage, boolean required, boolean enabled, EntityFieldMapper editViewEvent) {
            // Only label is guarded. editViewEvent is not checked here, although hashCode calls
            // it.
            Intrinsics.checkNotNullParameter(label, "label");
            this.id = id;
            this.label = label;
            this.value = itemId;
            this.options = options;
            this.emptyOption = dropDownEmptyOption;
            this.caption = fieldMessage;
            this.required = required;
            this.enabled = enabled;
            this.editViewEvent = editViewEvent;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DropDownViewData)) {
                return false;
            }
            DropDownViewData dropDownViewData = (DropDownViewData) obj;
            // All nine fields must match. The option lists are compared by content, and the two
            // flags with ==.
            return this.id == dropDownViewData.id && Intrinsics.areEqual(this.label, dropDownViewData.label) && Intrinsics.areEqual(this.value, dropDownViewData.value) && Intrinsics.areEqual(this.options, dropDownViewData.options) && Intrinsics.areEqual(this.emptyOption, dropDownViewData.emptyOption) && Intrinsics.areEqual(this.caption, dropDownViewData.caption) && this.required == dropDownViewData.required && this.enabled == dropDownViewData.enabled && Intrinsics.areEqual(this.editViewEvent, dropDownViewData.editViewEvent);
        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(this.id) * 31;
            result = (this.label.hashCode() + result) * 31;
            ItemId itemId = this.value;
            // The selected value, or 0 when it is null, is added and multiplied by 31 before the
            // option list is folded in by HashCodes.combine.
            result = HashCodes.combine(this.options, (result + (itemId == null ? 0 : itemId.hashCode())) * 31, 31);
            DropDownEmptyOption dropDownEmptyOption = this.emptyOption;
            result = (result + (dropDownEmptyOption == null ? 0 : dropDownEmptyOption.hashCode())) * 31;
            FieldMessage fieldMessage = this.caption;
            // The caption is folded in, counting null as 0, and then required and enabled are each
            // folded in by the nested helper calls, in that order.
            result = Builders.hashBoolean(Builders.hashBoolean((result + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31, 31, this.required), 31, this.enabled);
            // The mapper's hash is added last without a further multiply.
            return this.editViewEvent.hashCode() + result;
        }

        @Override
        public final String toString() {
            // Built with separate append calls, but the output follows the same
            // DropDownViewData(field=value, ...) format as the other rows.
            StringBuilder sb = new StringBuilder();
            sb.append("DropDownViewData(id=");
            sb.append(this.id);
            sb.append(", label=");
            sb.append(this.label);
            sb.append(", value=");
            sb.append(this.value);
            sb.append(", options=");
            sb.append(this.options);
            sb.append(", emptyOption=");
            sb.append(this.emptyOption);
            sb.append(", caption=");
            sb.append(this.caption);
            sb.append(", required=");
            sb.append(this.required);
            sb.append(", enabled=");
            sb.append(this.enabled);
            sb.append(", editViewEvent=");
            sb.append(this.editViewEvent);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Row that pairs a date and a time. Each part has its own id, displayed text, optional hint
     * and click event, while the label, caption, required and enabled flags, the clear option and
     * the list of clear events are shared.
     */
    public static final class DateTimeViewData extends ViewData {
        public final FieldLabel label;
        public final long dateId;
        public final long timeId;
        public final String dateValue;
        public final FieldLabel.StringResourceLabel dateHint;
        public final String timeValue;
        public final FieldLabel.StringResourceLabel timeHint;
        public final FieldMessage caption;
        public final boolean required;
        public final EditViewEvent.Click dateClickEvent;
        public final EditViewEvent.Click timeClickEvent;
        /**
         * Compared by content through the list's equals and folded into the hash as a whole list.
         */
        public final List<EditViewEvent> clearEvents;
        public final boolean enabled;
        public final boolean clearOption;

        public DateTimeViewData(FieldLabel label, long dateId, long timeId, String dateValue, FieldLabel.StringResourceLabel dateHint, String timeValue, FieldLabel.StringResourceLabel timeHint, FieldMessage fieldMessage, boolean required, EditViewEvent.Click dateClickEvent, EditViewEvent.Click timeClickEvent, List clearEvents, boolean enabled, boolean clearOption) {
            // Only label is guarded. Both click events are stored unchecked, but hashCode reads
            // each one's identifier, so a null click event makes hashCode throw.
            Intrinsics.checkNotNullParameter(label, "label");
            this.label = label;
            this.dateId = dateId;
            this.timeId = timeId;
            this.dateValue = dateValue;
            this.dateHint = dateHint;
            this.timeValue = timeValue;
            this.timeHint = timeHint;
            this.caption = fieldMessage;
            this.required = required;
            this.dateClickEvent = dateClickEvent;
            this.timeClickEvent = timeClickEvent;
            this.clearEvents = clearEvents;
            this.enabled = enabled;
            this.clearOption = clearOption;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DateTimeViewData)) {
                return false;
            }
            DateTimeViewData dateTimeViewData = (DateTimeViewData) obj;
            // The row has no single id, so dateId and timeId must both match, together with the
            // other twelve fields.
            return Intrinsics.areEqual(this.label, dateTimeViewData.label) && this.dateId == dateTimeViewData.dateId && this.timeId == dateTimeViewData.timeId && Intrinsics.areEqual(this.dateValue, dateTimeViewData.dateValue) && Intrinsics.areEqual(this.dateHint, dateTimeViewData.dateHint) && Intrinsics.areEqual(this.timeValue, dateTimeViewData.timeValue) && Intrinsics.areEqual(this.timeHint, dateTimeViewData.timeHint) && Intrinsics.areEqual(this.caption, dateTimeViewData.caption) && this.required == dateTimeViewData.required && Intrinsics.areEqual(this.dateClickEvent, dateTimeViewData.dateClickEvent) && Intrinsics.areEqual(this.timeClickEvent, dateTimeViewData.timeClickEvent) && Intrinsics.areEqual(this.clearEvents, dateTimeViewData.clearEvents) && this.enabled == dateTimeViewData.enabled && this.clearOption == dateTimeViewData.clearOption;
        }

        @Override
        public final int hashCode() {
            // Starts from the label's full hash times 31, and then dateId and timeId are folded in
            // one after the other.
            int result = HashCodes.hashLong(HashCodes.hashLong(this.label.hashCode() * 31, 31, this.dateId), 31, this.timeId);
            String str = this.dateValue;
            result = (result + (str == null ? 0 : str.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel = this.dateHint;
            // Each hint contributes only its labelResId, or 0 when the hint is null, and the same
            // applies to timeHint below.
            result = (result + (stringResourceLabel == null ? 0 : Integer.hashCode(stringResourceLabel.labelResId))) * 31;
            String str2 = this.timeValue;
            result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
            FieldLabel.StringResourceLabel stringResourceLabel2 = this.timeHint;
            result = (result + (stringResourceLabel2 == null ? 0 : Integer.hashCode(stringResourceLabel2.labelResId))) * 31;
            FieldMessage fieldMessage = this.caption;
            result = Builders.hashBoolean((result + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31, 31, this.required);
            // Click events contribute only their identifiers, while equals compares the whole
            // events.
            result = (this.dateClickEvent.identifier.hashCode() + result) * 31;
            // The time click identifier goes in first, then the clearEvents list through
            // HashCodes.combine, then the enabled flag.
            result = Builders.hashBoolean(HashCodes.combine((this.timeClickEvent.identifier.hashCode() + result) * 31, 31, this.clearEvents), 31, this.enabled);
            // clearOption closes the hash with no trailing multiply.
            return Boolean.hashCode(this.clearOption) + result;
        }

        @Override
        public final String toString() {
            // Prints the fields in declaration order and hands clearOption and ')' to
            // Builders.appendBooleanAndClose.
            return Builders.appendBooleanAndClose(new StringBuilder("DateTimeViewData(label=").append(this.label).append(", dateId=").append(this.dateId)
                    .append(", timeId=").append(this.timeId).append(", dateValue=").append(this.dateValue).append(", dateHint=").append(this.dateHint)
                    .append(", timeValue=").append(this.timeValue).append(", timeHint=").append(this.timeHint).append(", caption=").append(this.caption)
                    .append(", required=").append(this.required).append(", dateClickEvent=").append(this.dateClickEvent).append(", timeClickEvent=")
                    .append(this.timeClickEvent).append(", clearEvents=").append(this.clearEvents).append(", enabled=").append(this.enabled)
                    .append(", clearOption="), this.clearOption, ')');
        }
    }
}
