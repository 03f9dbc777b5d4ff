/*
 * Opens the right editor for a form field and turns what the user picks back into field updates.
 * showFieldEditor chooses a date or time picker, a single-select or multi-select dialog, a country
 * picker or the address picker, based on the identifier kind and the field's type. createActions
 * merges the results of the three request codes and the date picker's subject into one stream of
 * UpdateField actions. Subclasses supply the id mapping, visibility, descriptors and request
 * codes, and the same codes must tag the dialogs and filter their results so both sides match.
 */
package com.selratia.base.ui.things.edit.model

import android.os.Bundle
import rx.Observable
import com.selratia.base.customfields.CustomFieldListOptionsParser
import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.dialogs.MultiSelectCustomFieldDialogFragment
import com.selratia.base.ui.dialogs.SingleSelectCustomFieldDialogFragment
import com.selratia.base.ui.framework.ActivityResult
import app.contacts.dialog.CountryPickerDialogFragment
import app.customfields.CustomFieldType
import app.datepicker.PickerResultHandler
import app.datepicker.DateTimeValue as PickerValue
import id.ThingActivityHost
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import rx.internal.operators.OperatorAsObservable

/**
 * getCustomFieldLocalId and getFieldIdentifier convert between the subclass key type and the Long
 * local id carried in dialog arguments and result intents, so they must be inverses for a result
 * to reach the field that opened the dialog.
 */
abstract class ActionDialogEffectsBase<FieldIdentifier>(val datePickerModel: PickerResultHandler, val activityResultHelper: ThingActivityHost) {
    abstract fun getCustomFieldLocalId(field: FieldIdentifier): Long
    abstract fun getFieldIdentifier(localId: Long): FieldIdentifier
    abstract fun isFieldShown(key: FieldIdentifier): Boolean
    abstract fun getFieldWrapper(extras: CustomFieldExtras): FieldDescriptor

    /**
     * Each request code is used twice: to tag the dialog in showFieldEditor and to pick its result
     * out of observeActivityResult in createActions.
     */
    abstract fun getMultiSelectRequestCode(): Int
    abstract fun getSingleSelectRequestCode(): Int
    abstract fun getCountryRequestCode(): Int
    abstract fun openAddressPicker(localId: Long)

    /**
     * Address changes count as visible only for the COUNTRY part, so a hidden field or any other
     * address part gives false. UnsupportedChange is never visible.
     */
    fun isFieldVisible(field: ViewIdentifier<FieldIdentifier>) =
        when (field) {
            is ViewIdentifier.FieldKey -> isFieldShown(field.key)
            is ViewIdentifier.DateChange -> isFieldShown(field.id)
            is ViewIdentifier.AddressChange -> isFieldShown(field.id) && field.part == ViewIdentifier.AddressChange.AddressPart.COUNTRY
            is ViewIdentifier.UnsupportedChange -> false
        }

    /**
     * Requires a visible identifier, so UnsupportedChange and hidden fields fail the require with
     * IllegalArgumentException before any editor opens.
     */
    fun showFieldEditor(field: ViewIdentifier<FieldIdentifier>, values: Map<FieldIdentifier, FieldValue>, fields: Map<FieldIdentifier, CustomFieldExtras?>?) {
        require(isFieldVisible(field))
        val datePickerModel = datePickerModel
        val activityResultHelper = activityResultHelper
        when (field) {
            is ViewIdentifier.FieldKey -> {
                val id = field.key
                val currentValue = values[id]

                // A FieldKey needs a non-null fields map that contains its key, otherwise the
                // double-bang throws NullPointerException.
                val customFieldExtras = fields!![id]!!
                val fieldWrapper = getFieldWrapper(customFieldExtras)
                when (fieldWrapper.fieldType) {
                    CustomFieldType.DATE -> {
                        // A field with no stored date opens on today's date, and the identifier
                        // itself is handed to the picker so the pick can be routed back to it in
                        // createActions.
                        val dateValue = (currentValue as FieldValue.DateValue?)?.value ?: LocalDate()
                        datePickerModel.submitDate(field, dateValue)
                    }
                    CustomFieldType.LIST -> {
                        // Option names come from parsing the descriptor's key.
                        val options = CustomFieldListOptionsParser.parseFieldOptions(fieldWrapper.key).map { it.value }
                        val selectedValue = (currentValue as FieldValue.StringValue?)?.value
                        // A stored value that is no longer an option is not preselected, e.g.
                        // "Red" with options Blue and Green opens with nothing selected.
                        activityResultHelper.showDialog(SingleSelectCustomFieldDialogFragment.CustomFieldDialogFactory.newInstanceFromNames(getSingleSelectRequestCode(), fieldWrapper.id, fieldWrapper.label, ArrayList(options), selectedValue.takeIf { it in options }))
                    }
                    CustomFieldType.MULTI_SELECT_LIST -> {
                        val options = CustomFieldListOptionsParser.parseFieldOptions(fieldWrapper.key).map { it.value }
                        // No stored value gives an empty selection, and stale entries not among
                        // the current options are filtered out.
                        val selectedOptions = (currentValue as FieldValue.StringCollectionValue?)?.value.orEmpty()
                        activityResultHelper.showDialog(MultiSelectCustomFieldDialogFragment.Factory.newInstance(getMultiSelectRequestCode(), fieldWrapper.id, fieldWrapper.label, ArrayList(options), ArrayList(selectedOptions.filter { it in options })))
                    }
                    CustomFieldType.ADDRESS -> openAddressPicker(getCustomFieldLocalId(id))
                    else -> throw UnsupportedOperationException(fieldWrapper.toString())
                }
            }
            is ViewIdentifier.DateChange -> {
                // A missing value falls back to the current date and time, and only the part named
                // by the identifier is offered for picking.
                val dateTime = (values[field.id] as FieldValue.DateTimeValue?)?.value ?: LocalDateTime()
                when (field.part) {
                    ViewIdentifier.DateChange.DatePart.DATE -> datePickerModel.submitDate(field, dateTime.toLocalDate())
                    ViewIdentifier.DateChange.DatePart.TIME -> datePickerModel.submitTime(field, dateTime.toLocalTime())
                }
            }
            is ViewIdentifier.AddressChange -> {
                // Null when the field has no stored address, so the picker opens with no country
                // selected.
                val selectedCountryKey = (values[field.id] as FieldValue.ParcelableValue?)?.value?.let { (it as PostalAddress).country }
                val countryRequestCode = getCountryRequestCode()
                // The local id rides in request_extras so the result intent can name the field
                // that opened the picker.
                val requestExtras = Bundle().apply {
                    putLong("extra_cf_local_id", getCustomFieldLocalId(field.id))
                }
                val dialog = CountryPickerDialogFragment()
                dialog.arguments = Bundle().apply {
                    putInt("activity_request_code", countryRequestCode)
                    putString("selected_country_key", selectedCountryKey)
                    putBundle("request_extras", requestExtras)
                }
                activityResultHelper.showDialog(dialog)
            }
            is ViewIdentifier.UnsupportedChange -> throw UnsupportedOperationException()
        }
    }

    /**
     * Results that are not OkResult are dropped. An OK result without intent data or without its
     * "result" extra throws NullPointerException inside the stream.
     */
    fun createActions(): Observable<EditAction.UpdateField<FieldIdentifier>> =
        Observable.merge(
            Observable.from(
                arrayOf(
                    activityResultHelper.observeActivityResult(getMultiSelectRequestCode())
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map {
                            // An empty multi-selection becomes a null value, clearing the field
                            // rather than storing an empty collection.
                            val result = it.data!!.getParcelableExtra<MultiSelectCustomFieldDialogFragment.Result>("result")!!
                            EditAction.UpdateField(
                                ViewIdentifier.FieldKey(getFieldIdentifier(result.customFieldLocalId)),
                                result.selectedItems.takeUnless { it.isEmpty() }?.let(FieldValue::StringCollectionValue)
                            )
                        },
                    activityResultHelper.observeActivityResult(getSingleSelectRequestCode())
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map {
                            // Stores the selected item's id, or null when nothing was selected.
                            val result = it.data!!.getParcelableExtra<SingleSelectCustomFieldDialogFragment.Result>("result")!!
                            EditAction.UpdateField(
                                ViewIdentifier.FieldKey(getFieldIdentifier(result.customFieldLocalId)),
                                result.selectedItem?.let { item -> FieldValue.StringValue(item.id) }
                            )
                        },
                    activityResultHelper.observeActivityResult(getCountryRequestCode())
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map {
                            // The field is rebuilt from the local id in request_extras, and a
                            // missing country key yields a null value for the COUNTRY part.
                            val data = it.data!!
                            EditAction.UpdateField(
                                ViewIdentifier.AddressChange(
                                    id = getFieldIdentifier(data.getBundleExtra("request_extras")!!.getLong("extra_cf_local_id")),
                                    part = ViewIdentifier.AddressChange.AddressPart.COUNTRY
                                ),
                                data.getStringExtra("selected_country_key")?.let(FieldValue::StringValue)
                            )
                        },
                    datePickerModel.subject
                        .lift(OperatorAsObservable.instance())
                        .filter {
                            // The cast checks only the ViewIdentifier class, not the generic
                            // parameter. Date picks then become DateValue and time picks TimeValue
                            // under the same identifier that was handed to the picker.
                            @Suppress("UNCHECKED_CAST")
                            val pickedField = it.id as? ViewIdentifier<FieldIdentifier>
                            // Picks whose id is not a ViewIdentifier, or whose field is now hidden,
                            // are dropped.
                            pickedField != null && isFieldVisible(pickedField)
                        }
                        .map { value ->
                            @Suppress("UNCHECKED_CAST")
                            when (value) {
                                is PickerValue.DateValue -> EditAction.UpdateField(value.id as ViewIdentifier<FieldIdentifier>, FieldValue.DateValue(value.date))
                                is PickerValue.TimeValue -> EditAction.UpdateField(value.id as ViewIdentifier<FieldIdentifier>, FieldValue.TimeValue(value.time))
                            }
                        }
                )
            )
        )
}
