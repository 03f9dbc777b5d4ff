/*
 * Turns one custom field's descriptor and current value into the form-field view models that the
 * thing edit screen renders. createItems first derives the enabled state from the descriptor and
 * the current user's admin status. It adds an admin-only info message when the field is locked and
 * the caller gave none. It then dispatches on the field type's ordinal: most types yield a single
 * item, lists may yield none, and addresses delegate to PostalAddressFields. Each branch casts the
 * value to the FieldValue subtype it expects, so callers must pass that subtype or null.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.R;
import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.customfields.CustomFieldListOptionsParser;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.SessionPreferences;

import app.customfields.CustomFieldType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ThingCustomFieldItemFactory {
    public ThingCustomFieldItemFactory(SessionPreferences sessionPreferences) {
    }

    /**
     * identifier keys every item built here, and a null fieldValue yields an empty input. required
     * and fieldMessage pass through unchanged, and useAddressFields matters only for addresses.
     */
    public final List<FormFieldData> createItems(Object identifier, FieldDescriptor descriptor, FieldValue fieldValue, boolean required, FieldMessage fieldMessage, boolean useAddressFields) {
        String value;
        ItemId.StringItemId stringItemId;
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The descriptor decides editability given whether the current user is an admin, and a
        // locked field passes DISABLED into every item built below.
        boolean enabled = descriptor.isEnabledOr(SessionPreferences.isCurrentUserAdmin());
        FieldEnabledState fieldEnabledState = enabled ? FieldEnabledState.ENABLED : FieldEnabledState.DISABLED;
        // A caller-supplied message always wins. For example, a non-admin opening an admin-only
        // field with a null message gets the admin-only info instead.
        if (fieldMessage == null && !enabled) {
            fieldMessage = new FieldMessage.Info(new FieldLabel.StringResourceLabel(R.string.edit_field_editable_only_by_admin_info));
        }
        FieldMessage fieldMessage2 = fieldMessage;
        CustomFieldType fieldType = descriptor.getFieldType();
        int ordinal = fieldType.ordinal();
        // Shared empty list, passed as the extra data of plain text items and returned as the
        // result when a list field has no options.
        List emptyList = EmptyList.INSTANCE;
        switch (ordinal) {
            case 0:
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, InputType.MULTILINE_TEXT, DataType.STRING, fieldEnabledState, required, fieldMessage2, emptyList));
            case 1:
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, InputType.TEXT, DataType.STRING, fieldEnabledState, required, fieldMessage2, emptyList));
            case 2:
                // Numbers are stored as a long and shown as a decimal string, so 42L becomes "42".
                // This is the only text case whose last argument is non-empty: one ExistingItem
                // built from Long.MAX_VALUE.
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? Long.valueOf(((FieldValue.LongValue) fieldValue).value).toString() : null, InputType.NUMBER, DataType.NUMBER, fieldEnabledState, required, fieldMessage2, CollectionsKt.listOf(new ItemReference.ExistingItem(Long.MAX_VALUE))));
            case 3:
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, InputType.TEXT, DataType.STRING, fieldEnabledState, required, fieldMessage2, emptyList));
            case 4:
                // Options are parsed from the descriptor's key, and a null result is handled the
                // same as an empty list.
                List<CustomFieldChoice> options = CustomFieldListOptionsParser.parseFieldOptions(descriptor.getKey());
                List parseFieldOptions;
                if (options != null) {
                    ArrayList choiceList = new ArrayList();
                    for (Object choice : options) {
                        Long l = ((CustomFieldChoice) choice).id;
                        choiceList.add(choice);
                    }
                    // Each choice's value is both its item id and its label, so a stored string
                    // selects the option with the same text.
                    ArrayList choiceOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(choiceList, 10));
                    for (CustomFieldChoice customFieldChoice : (ArrayList<CustomFieldChoice>) choiceList) {
                        String choiceValue = customFieldChoice.value;
                        choiceOptions.add(new SelectOption.Option(new ItemId.StringItemId(choiceValue), new FieldLabel.StringLabel(choiceValue), null));
                    }
                    parseFieldOptions = choiceOptions;
                } else {
                    parseFieldOptions = null;
                }
                // A list field without options produces no items, so it is left out of the form
                // instead of showing an empty selector.
                if (parseFieldOptions == null || parseFieldOptions.isEmpty()) {
                    return emptyList;
                }
                // More than 10 options switch to a text field with a "select value" hint. For
                // example, 11 options give TextFieldData, while 10 give a SingleSelectFieldData
                // with an empty option labelled "no value". The preselected id is the stored
                // string wrapped in a StringItemId, or null when there is no value.
                return CollectionsKt.listOf(parseFieldOptions.size() > 10 ? new FormFieldData.TextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, null, new FieldLabel.StringResourceLabel(R.string.select_value), null, fieldEnabledState, required, fieldMessage2, false, 544) : new FormFieldData.SingleSelectFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), (fieldValue == null || (value = ((FieldValue.StringValue) fieldValue).value) == null || (stringItemId = new ItemId.StringItemId(value)) == null) ? null : stringItemId, parseFieldOptions, new SelectOption.EmptyOption(new FieldLabel.StringResourceLabel(R.string.no_value), new FieldLabel.StringResourceLabel(R.string.select_value)), fieldEnabledState, required, fieldMessage2));
            case 5:
                String key = descriptor.getKey();
                // A key ending in "%H:%M" marks a date-time field. It gets separate date and time
                // picker identifiers, both parts split from the stored DateTimeValue, plus a flag
                // for whether any value exists.
                if (key != null ? kotlin.text.StringsKt.endsWith(key, "%H:%M", false) : false) {
                    FieldValue.DateTimeValue dateTimeValue = (FieldValue.DateTimeValue) fieldValue;
                    return CollectionsKt.listOf(new FormFieldData.DateTimeFieldData(new FieldLabel.StringLabel(descriptor.getLabel()), fieldEnabledState, required, fieldMessage2, new ViewIdentifier.DateChange(identifier, ViewIdentifier.DateChange.DatePart.DATE), (dateTimeValue != null && dateTimeValue.value != null) ? dateTimeValue.value.toLocalDate() : null, new FieldLabel.StringResourceLabel(R.string.date_picker_hint), new ViewIdentifier.DateChange(identifier, ViewIdentifier.DateChange.DatePart.TIME), (dateTimeValue != null && dateTimeValue.value != null) ? dateTimeValue.value.toLocalTime() : null, new FieldLabel.StringResourceLabel(R.string.time_picker_hint), fieldValue != null));
                }
                // Without that suffix, including when the key is null, a date-only picker is built
                // and the value must be a DateValue.
                return CollectionsKt.listOf(new FormFieldData.DateFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.DateValue) fieldValue).value : null, new FieldLabel.StringResourceLabel(R.string.date_picker_hint), fieldEnabledState, required, fieldMessage2));
            case 7:
                // Booleans default to false, and unlike the other types they receive neither the
                // required flag nor the message.
                return CollectionsKt.listOf(new FormFieldData.BooleanFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.BooleanValue) fieldValue).value : false, fieldEnabledState));
            case 9:
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, InputType.TEXT, DataType.STRING, fieldEnabledState, required, fieldMessage2, emptyList));
            case 10:
                return CollectionsKt.listOf(new FormFieldData.EditableTextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), fieldValue != null ? ((FieldValue.StringValue) fieldValue).value : null, InputType.TEXT, DataType.STRING, fieldEnabledState, required, fieldMessage2, emptyList));
            case 11:
                // The value must be a ParcelableValue holding a PostalAddress. useAddressFields
                // chooses split address inputs over one field labelled with the descriptor's
                // label.
                PostalAddress postalAddress = fieldValue != null ? (PostalAddress) ((FieldValue.ParcelableValue) fieldValue).value : null;
                if (useAddressFields) {
                    return PostalAddressFields.addressFields(identifier, postalAddress, fieldEnabledState, required, fieldMessage2);
                }
                return PostalAddressFields.singleAddressField(identifier, postalAddress, new FieldLabel.StringLabel(descriptor.getLabel()), fieldEnabledState, required, fieldMessage2);
            case 12:
                // Multiple strings are joined into one display text, so ["a","b"] becomes "a, b".
                // The -1 limit means nothing is truncated.
                return CollectionsKt.listOf(new FormFieldData.TextFieldData(new ViewIdentifier.FieldKey(identifier), new FieldLabel.StringLabel(descriptor.getLabel()), (fieldValue != null && ((FieldValue.StringCollectionValue) fieldValue).value != null) ? CollectionsKt.joinToString((Iterable) ((FieldValue.StringCollectionValue) fieldValue).value, ", ", "", "", -1, "...", null) : null, null, new FieldLabel.StringResourceLabel(R.string.select_values), null, fieldEnabledState, required, fieldMessage2, false, 544));
            // Ordinals 6 and 8 are rejected explicitly, and any ordinal with no branch here ends
            // in NoWhenBranchMatchedException.
            case 6:
            case 8:
                throw new UnsupportedOperationException("invalid type for mojo custom fields");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
