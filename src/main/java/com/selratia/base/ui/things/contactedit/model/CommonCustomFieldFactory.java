/*
 * Turns one custom field definition, its stored value, a required flag and an optional error into
 * the form rows that edit it. createItems first decides whether the field is enabled and which
 * message it shows, then switches on the ordinal of the definition's type to build the matching
 * rows. Each branch casts the stored value to the FieldValue subtype it expects. Choice fields
 * parse their choices JSON with the held Gson and become either a text row or a single-select row,
 * depending on how many options they have.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.R;
import com.selratia.base.customfields.CommonCustomFieldChoice;
import com.selratia.base.customfields.CustomFieldChoicesKt;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.DataType;
import com.selratia.base.ui.things.edit.model.FieldEnabledState;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.InputType;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.ItemReference;
import com.selratia.base.ui.things.edit.model.PostalAddressFields;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import app.contactedit.di.ContactEditEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public final class CommonCustomFieldFactory {

    /**
     * Used only to parse the choices JSON of choice fields in createItems.
     */
    public final Gson gson;

    /**
     * Only the Gson is kept; admin status is read in createItems through the static
     * SessionPreferences call, not through this argument.
     */
    public CommonCustomFieldFactory(SessionPreferences sessionPreferences, Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns an empty list for a choice field with no parsed choices, and one row for most other
     * types. The address type returns whatever PostalAddressFields builds. fieldValue may be null,
     * which leaves the row empty. A non-null value of the wrong FieldValue subtype throws
     * ClassCastException at the branch's cast. hasAddress is read only by the address branch.
     */
    public final Iterable<? extends FormFieldData> createItems(
            ContactEditEvent.SalesAccountCustomFieldEvent identifier,
            CustomFieldDefinition fieldDefinition,
            FieldValue fieldValue,
            boolean required,
            FieldMessage.Error errorMessage,
            boolean hasAddress) {

        Iterable<? extends FormFieldData> result;

        boolean hasAdminPrivileges = SessionPreferences.isCurrentUserAdmin();
        boolean editableByAdminOnly = fieldDefinition.valueEditableOnlyByAdmin;
        // A field is disabled only when it is admin-only and the current user is not an admin. For
        // example, editableByAdminOnly true and admin false gives DISABLED.
        boolean fieldEnabled = !editableByAdminOnly || hasAdminPrivileges;
        FieldEnabledState enabledState = fieldEnabled ? FieldEnabledState.ENABLED : FieldEnabledState.DISABLED;

        FieldMessage fieldMessage;
        // A passed error always wins over the admin-only info note. An enabled field with no error
        // gets no message.
        if (errorMessage != null) {
            fieldMessage = errorMessage;
        } else if (!fieldEnabled) {
            FieldLabel.StringResourceLabel label = new FieldLabel.StringResourceLabel(
                    R.string.edit_field_editable_only_by_admin_info);
            fieldMessage = new FieldMessage.Info(label);
        } else {
            fieldMessage = null;
        }

        // Branches are keyed on the enum ordinal, so reordering the type constants changes which
        // row each type gets.
        int fieldType = fieldDefinition.type.ordinal();
        // This one empty list serves as the choice list of the text rows and as the result for
        // choice fields without choices.
        List emptyChoices = EmptyList.INSTANCE;

        String fieldName = fieldDefinition.name;

        switch (fieldType) {
            // Ordinal 0 builds a multi-line string row.
            case 0: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                String value = stringValue != null ? stringValue.value : null;
                InputType inputType = InputType.MULTILINE_TEXT;
                DataType dataType = DataType.STRING;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, emptyChoices);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            // Ordinal 1 builds a single-line string row; ordinals 3, 9 and 10 build the same row.
            case 1: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                String value = stringValue != null ? stringValue.value : null;
                InputType inputType = InputType.TEXT;
                DataType dataType = DataType.STRING;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, emptyChoices);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            case 2: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.LongValue longValue = (FieldValue.LongValue) fieldValue;
                // The long is shown as its decimal text, so a stored 42 becomes "42".
                String value = longValue != null ? Long.valueOf(longValue.value).toString() : null;
                InputType inputType = InputType.NUMBER;
                // Number rows pass this one-element list, an ExistingItem with id Long.MAX_VALUE,
                // in the slot where the text rows pass the empty list.
                List preloadedValues = CollectionsKt.listOf(new ItemReference.ExistingItem(Long.MAX_VALUE));
                DataType dataType = DataType.NUMBER;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, preloadedValues);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            case 3: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                String value = stringValue != null ? stringValue.value : null;
                InputType inputType = InputType.TEXT;
                DataType dataType = DataType.STRING;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, emptyChoices);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            case 4: {
                String choicesJson = fieldDefinition.choices;
                List<CommonCustomFieldChoice> choices = null;
                // A null choices string skips parsing, and the field falls through to the empty
                // result.
                if (choicesJson != null) {
                    choices = CustomFieldChoicesKt.parseChoices(
                            gson,
                            fieldDefinition.choices
                    );
                }

                if (choices != null && !choices.isEmpty()) {
                    Iterable<CommonCustomFieldChoice> choiceIterator = (Iterable<CommonCustomFieldChoice>) choices;
                    // Since choices is a List this gives its exact size; the 10 would be used only
                    // for a non-collection iterable.
                    int choiceCount = CollectionsKt.collectionSizeOrDefault(choiceIterator, 10);
                    ArrayList choiceOptions = new ArrayList(choiceCount);

                    // Each choice becomes an option holding its numeric id and its name as a plain
                    // label, with null as the third argument.
                    for (CommonCustomFieldChoice choice : choiceIterator) {
                        long choiceId = choice.getId();
                        String choiceName = choice.getName();
                        ItemId.NumericItemId itemId = new ItemId.NumericItemId(choiceId);
                        FieldLabel.StringLabel choiceLabel = new FieldLabel.StringLabel(choiceName);

                        choiceOptions.add(new SelectOption.Option(itemId, choiceLabel, null));
                    }

                    Iterable fields;
                    // More than 10 options gives a text row showing the selected name; 10 or fewer
                    // gives a select row listing all of them. For example, 11 choices gives the
                    // text row and 10 gives the select row.
                    if (choiceOptions.size() > 10) {
                        ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                        FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);

                        // When asLongOrNull yields null, the row shows no value.
                        Number fieldLong = ValueExtensionsKt.asLongOrNull(fieldValue);
                        String value;

                        if (fieldLong != null) {
                            long selectedId = fieldLong.longValue();
                            // Linear search for the first choice whose getChoiceId equals the
                            // stored id; its getChoiceName becomes the shown text.
                            Iterator<CommonCustomFieldChoice> choiceIterator2 = choiceIterator.iterator();
                            CommonCustomFieldChoice selectedChoice;
                            // The loop ends either with the matching choice or, once the iterator
                            // runs out, with null.
                            do {
                                if (!choiceIterator2.hasNext()) {
                                    // A stored id that matches no choice leaves the value empty.
                                    selectedChoice = null;
                                    break;
                                }
                                selectedChoice = choiceIterator2.next();
                            } while (selectedChoice.getChoiceId() != selectedId);
                            value = selectedChoice != null ? selectedChoice.getChoiceName() : null;
                        } else {
                            value = null;
                        }

                        // The select_value string is passed as the text row's hint.
                        FieldLabel.StringResourceLabel selectHint = new FieldLabel.StringResourceLabel(R.string.select_value);

                        // 544 is the mask of the optional arguments left at their defaults
                        FormFieldData.TextFieldData textFieldData = new FormFieldData.TextFieldData<>(key, label, value, null, selectHint, null, enabledState, required, fieldMessage, false, 544);
                        fields = CollectionsKt.listOf(textFieldData);
                    } else {
                        ViewIdentifier.FieldKey fieldKey = new ViewIdentifier.FieldKey<>(identifier);
                        FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);

                        // The stored id is wrapped as is and not checked against the options, so
                        // an id matching no choice is still passed as the selection.
                        ItemId.NumericItemId idValue = null;
                        Number fieldValueId = ValueExtensionsKt.asLongOrNull(fieldValue);

                        if (fieldValueId != null) {
                            long valueLong = fieldValueId.longValue();
                            idValue = new ItemId.NumericItemId(valueLong);
                        }

                        FieldLabel.StringResourceLabel noValueLabel = new FieldLabel.StringResourceLabel(R.string.no_value);
                        FieldLabel.StringResourceLabel selectHintLabel = new FieldLabel.StringResourceLabel(R.string.select_value);

                        // Describes the empty selection of the select row, labelled with the
                        // no_value and select_value strings.
                        SelectOption.EmptyOption selectOption = new SelectOption.EmptyOption(
                                noValueLabel,
                                selectHintLabel
                        );

                        FormFieldData.SingleSelectFieldData selectField = new FormFieldData.SingleSelectFieldData<>(
                                fieldKey,
                                label,
                                idValue,
                                choiceOptions,
                                selectOption,
                                enabledState,
                                required,
                                fieldMessage
                        );


                        fields = CollectionsKt.listOf(selectField);
                    }

                    result = fields;
                    break;
                }
                // Reached when parsing yields null or an empty list, so the field produces no row
                // at all.
                result = emptyChoices;
                break;
            }
            case 5: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                // minValue holds the stored date itself, or null when there is no value.
                FieldValue.DateValue dateValue = (FieldValue.DateValue) fieldValue;
                LocalDate minValue;
                if (dateValue != null) {
                    minValue = dateValue.value;
                } else {
                    minValue = null;
                }
                FieldLabel.StringResourceLabel placeholder = new FieldLabel.StringResourceLabel(
                        R.string.date_picker_hint);

                FormFieldData.DateFieldData dateField = new FormFieldData.DateFieldData<>(
                        key, label, minValue, placeholder, enabledState, required, fieldMessage);

                result = CollectionsKt.listOf(dateField);
                break;
            }
            // Date-time fields become one row with two identifiers, a DATE part and a TIME part,
            // each with its own value and placeholder.
            case 6: {
                LocalDateTime dateTime;
                FieldValue.DateTimeValue dateTimeValue = (FieldValue.DateTimeValue) fieldValue;
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                ViewIdentifier.DateChange.DatePart dateChange = ViewIdentifier.DateChange.DatePart.DATE;
                ViewIdentifier.DateChange dateType = new ViewIdentifier.DateChange<>(identifier, dateChange);

                LocalDate localDate;
                // Both the wrapper and its inner date-time must be non-null. Otherwise the date
                // part is empty, and the time part below follows the same rule.
                if (dateTimeValue != null && (dateTime = dateTimeValue.value) != null) {
                    localDate = dateTime.toLocalDate();
                } else {
                    localDate = null;
                }

                FieldLabel.StringResourceLabel placeholder = new FieldLabel.StringResourceLabel(
                        R.string.date_picker_hint);

                ViewIdentifier.DateChange timeType = new ViewIdentifier.DateChange<>(identifier, ViewIdentifier.DateChange.DatePart.TIME);
                LocalTime localTime;
                if (dateTimeValue != null && (dateTime = dateTimeValue.value) != null) {
                    localTime = dateTime.toLocalTime();
                } else {
                    localTime = null;
                }

                FieldLabel.StringResourceLabel timePlaceholder = new FieldLabel.StringResourceLabel(R.string.time_picker_hint);
                // True whenever a wrapper was passed, even one whose inner date-time is null.
                boolean hasValue = fieldValue != null;

                FormFieldData.DateTimeFieldData dateTimeField = new FormFieldData.DateTimeFieldData<>(
                        label, enabledState, required, fieldMessage, dateType, localDate, placeholder, timeType, localTime, timePlaceholder, hasValue);

                result = CollectionsKt.listOf(dateTimeField);
                break;
            }
            case 8: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.BooleanValue booleanValue = (FieldValue.BooleanValue) fieldValue;
                // A missing boolean shows as false. The boolean row takes no required flag or
                // message.
                boolean boolValue = false;
                if (booleanValue != null) {
                    boolValue = booleanValue.value;
                }

                FormFieldData.BooleanFieldData boolField = new FormFieldData.BooleanFieldData<>(
                        key, label, boolValue, enabledState);

                result = CollectionsKt.listOf(boolField);
                break;
            }
            case 9: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                String value = stringValue != null ? stringValue.value : null;
                InputType inputType = InputType.TEXT;
                DataType dataType = DataType.STRING;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, emptyChoices);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            case 10: {
                ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringLabel label = new FieldLabel.StringLabel(fieldName);
                FieldValue.StringValue stringValue = (FieldValue.StringValue) fieldValue;
                String value = stringValue != null ? stringValue.value : null;
                InputType inputType = InputType.TEXT;
                DataType dataType = DataType.STRING;
                FormFieldData.EditableTextFieldData editableField = new FormFieldData.EditableTextFieldData<>(
                        key, label, value, inputType, dataType, enabledState, required, fieldMessage, emptyChoices);

                result = CollectionsKt.listOf(editableField);
                break;
            }
            case 11: {
                FieldValue.ParcelableValue parcelableFieldValue = (FieldValue.ParcelableValue) fieldValue;
                // The parcelable is cast to PostalAddress, so any other parcelable type throws
                // ClassCastException here.
                PostalAddress parcelableValue = (PostalAddress) (parcelableFieldValue != null ? parcelableFieldValue.value : null);

                Iterable mutableAddressFields;
                // With hasAddress the rows come from addressFields, which takes no name label;
                // otherwise singleAddressField builds them labelled with the field name.
                if (hasAddress) {
                    mutableAddressFields = PostalAddressFields.addressFields(identifier, parcelableValue, enabledState, required, fieldMessage);
                } else {
                    FieldLabel.StringLabel labelString = new FieldLabel.StringLabel(fieldName);
                    mutableAddressFields = PostalAddressFields.singleAddressField(identifier, parcelableValue, labelString, enabledState, required, fieldMessage);
                }

                result = mutableAddressFields;
                break;
            }
            // Ordinals 7 and 12 are rejected, with the whole definition in the message; any other
            // ordinal not listed throws NoWhenBranchMatchedException.
            case 7:
            case 12:
                throw new UnsupportedOperationException(
                        "invalid type for common custom fields: " + fieldDefinition);
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
