/*
 * Builds the deal edit form's view model from field values, extras, required-field rules and
 * validation errors. combine joins the filtered field list with the newest extra state from the
 * state holder. On each emission it maps every visible field to zero or more FormFieldData
 * entries, and maps the Address value to a menu item. Value2 and Currency2 produce nothing on
 * their own because they are folded into the Name and Notes entries. Custom fields and the two
 * reason fields depend on the stage id held in Reason, which is resolved through
 * PipelineRepository. isRequired and buildErrorState supply the required flag and error caption
 * that most entries share.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.R
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.provider.ProviderContract
import velrafen.VelraFenExtraState
import velrafen.VelraFenField
import velrafen.VelraFenParams
import velrafen.VelraFenStateHolder
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldValidationError
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldMessage
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldsDataSpec
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.InputType
import com.selratia.base.ui.things.edit.model.ItemId
import com.selratia.base.ui.things.edit.model.ItemReference
import com.selratia.base.ui.things.edit.model.MenuItemField
import com.selratia.base.ui.things.edit.model.ModelCombiner
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.SelectOption
import com.selratia.base.ui.things.edit.model.MenuItem as TagsMenuItem
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory
import com.selratia.base.ui.things.edit.model.DataType as ValueType
import hu.akarnokd.rxjava.interop.RxJavaInterop

/**
 * Acts as the ModelCombiner for VelraFenField forms. params.canEditPrimaryContact gates the Tags
 * entry, valueFactory renders custom fields, and labelFactory turns validation errors into
 * messages.
 */
internal class DealFieldsProvider(
    private val dealStateHandler: VelraFenStateHolder,
    private val valueFactory: ThingCustomFieldItemFactory,
    private val labelFactory: ValidationMessageProvider,
    private val params: VelraFenParams
) : ModelCombiner<VelraFenField> {

    /**
     * Emits a new FieldsDataSpec whenever the filtering result or the extra state changes. values,
     * extras, requiredFields and errors are fixed for the life of the returned stream, so changes
     * to them need a fresh call.
     */
    override fun combine(
        values: Map<VelraFenField, FieldValue>,
        filteringResult: rx.Observable<FilteringResult<VelraFenField>>,
        extras: Map<VelraFenField, CustomFieldExtras>,
        requiredFields: RequiredFieldsData<VelraFenField>,
        errors: Map<VelraFenField, FieldValidationError>
    ): rx.Observable<FieldsDataSpec<VelraFenField>> {
        // combine must return an RxJava 1 observable, so the RxJava 2 subject is converted here.
        // hide() stops subscribers from casting back to the subject. LATEST keeps only the newest
        // state when downstream is slower than the subject.
        val extraState = RxJavaInterop.toV1Observable(dealStateHandler.subject.subject.hide(), io.reactivex.BackpressureStrategy.LATEST)
        // combineLatest emits nothing until both sources have emitted at least once. After that it
        // re-emits when either source changes, pairing the new item with the latest item from the
        // other source.
        return rx.Observable.combineLatest<FilteringResult<VelraFenField>, VelraFenExtraState, FieldsDataSpec<VelraFenField>>(
            filteringResult, extraState
        ) { filteringState, extraState ->
            val filteringResultValues =
                filteringState.fields.map { it to values[it] }

            // Address is rendered as a menu item below, and Pipeline is never rendered. flatMap
            // lets one field yield zero, one or several entries, and toSet drops equal entries.
            // Every branch except Source reads extras[field]!!, so a field reaching those branches
            // without an extras entry throws inside the stream.
            val formFields = filteringResultValues
                .filterNot { it.first == VelraFenField.Address || it.first == VelraFenField.Pipeline }
                .flatMap { (field, value) ->
                    when (field) {
                        // Merges two values into one date-time entry: the date comes from Name and
                        // the time from Value2. Both casts are unchecked, so Name must hold a
                        // DateValue and Value2 must hold a TimeValue, or the emission fails with a
                        // ClassCastException.
                        VelraFenField.Name -> listOf(
                            FormFieldData.DateTimeFieldData(
                                label = FieldLabel.StringResourceLabel(R.string.added_on),
                                enabledState = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                caption = buildErrorState(errors, field, extras[field]!!),
                                dateKey = ViewIdentifier.FieldKey(key = VelraFenField.Name),
                                date = (value as FieldValue.DateValue).value,
                                null,
                                timeKey = ViewIdentifier.FieldKey(key = VelraFenField.Value2),
                                time = (values[VelraFenField.Value2] as FieldValue.TimeValue).value,
                                null,
                                false
                            )
                        )
                        // Value2 is already shown through the Name entry's time part, so it adds
                        // nothing here.
                        VelraFenField.Value2 -> listOf()
                        // The selection is null unless the value is a LongValue. The extras must
                        // be ListFieldExtras. When an empty option is present, its text is used
                        // for both arguments of EmptyOption.
                        VelraFenField.Company -> listOf(
                            FormFieldData.SingleSelectFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(
                                    R.string.edit_header_source
                                ),
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!),
                                value = (value as? FieldValue.LongValue)?.value?.let { ItemId.NumericItemId(it) },
                                isEnabled = FieldEnabledState.ENABLED,
                                options = (extras[field] as CustomFieldExtras.ListFieldExtras).options,
                                emptyOption = (extras[field] as CustomFieldExtras.ListFieldExtras).emptyOption
                                    ?.let { SelectOption.EmptyOption(it, it) }
                            )
                        )
                        // Currency2 appears only as the currency part of the Notes money entry.
                        VelraFenField.Currency2 -> listOf()
                        // A plain text input. A missing value, or one that is not a StringValue,
                        // shows as null text instead of failing.
                        VelraFenField.Amount -> listOf(
                            FormFieldData.EditableTextFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.deal_edit_hint_deal_name),
                                text = (value as? FieldValue.StringValue)?.value,
                                type = InputType.TEXT,
                                valueType = ValueType.STRING,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!),
                                actions = listOf()
                            )
                        )
                        // The amount cast is soft, so a missing amount shows as null. The currency
                        // value and the currency list are read through hard casts from Currency2's
                        // value and extras, so Currency2 must carry a StringValue and
                        // CurrencyFieldExtras.
                        VelraFenField.Notes -> listOf(
                            FormFieldData.MoneyFieldData(
                                label = FieldLabel.StringResourceLabel(R.string.deal_card_scope_label),
                                enabledState = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                caption = buildErrorState(errors, field, extras[field]!!),
                                amount = (value as? FieldValue.DecimalValue)?.value,
                                currency = (values[(VelraFenField.Currency2)] as FieldValue.StringValue).value,
                                currencies = (extras[VelraFenField.Currency2] as CustomFieldExtras.CurrencyFieldExtras).currencies,
                                currencyKey = ViewIdentifier.FieldKey(key = VelraFenField.Currency2),
                                amountKey = ViewIdentifier.FieldKey(key = VelraFenField.Notes)
                            )
                        )
                        // Read-only text showing the name from the extras. It is enabled only when
                        // canEditOwner is exactly true. Missing extras, other extras types, or
                        // false all give DISABLED and empty text.
                        VelraFenField.Date2 -> listOf(
                            FormFieldData.TextFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.edit_owner_header),
                                text = (extras[field] as? CustomFieldExtras.OwnerFieldExtras)?.name.orEmpty(),
                                secondaryText = null,
                                hint = null,
                                isEnabled = if ((extras[field] as? CustomFieldExtras.OwnerFieldExtras)?.canEditOwner == true) FieldEnabledState.ENABLED else FieldEnabledState.DISABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!)
                            )
                        )
                        // Neither the required flag nor an error caption is set here. The value
                        // must be a BooleanValue, or the cast throws.
                        VelraFenField.Source -> listOf(
                            FormFieldData.BooleanFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.edit_deal_hot_deal),
                                value = (value as FieldValue.BooleanValue).value,
                                isEnabled = FieldEnabledState.ENABLED
                            )
                        )
                        // getValue throws NoSuchElementException when the extras lack this field.
                        // isRelatedObjectAvailable is compared with != false, so null counts as
                        // available. Example: canEditPrimaryContact true and extras of another
                        // type gives ENABLED, while canEditPrimaryContact false always gives
                        // DISABLED.
                        VelraFenField.Tags -> listOf(
                            FormFieldData.TextFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.edit_deal_header_assignment),
                                text = (extras.getValue(field) as? CustomFieldExtras.RelatedObjectExtras)?.name.orEmpty(),
                                secondaryText = null,
                                hint = null,
                                isEnabled = if (params.canEditPrimaryContact &&
                                    (extras.getValue(field) as? CustomFieldExtras.RelatedObjectExtras)?.isRelatedObjectAvailable != false) FieldEnabledState.ENABLED else FieldEnabledState.DISABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!)
                            )
                        )
                        // The number is kept as a LongValue and shown as text, so 75L becomes
                        // "75". Non-Long values show as null.
                        VelraFenField.Stage -> listOf(
                            FormFieldData.EditableTextFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.estimated_win_likelihood_edit_label),
                                text = (value as? FieldValue.LongValue)?.value?.toString(),
                                type = InputType.NUMBER,
                                valueType = ValueType.NUMBER,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!),
                                actions = listOf(ItemReference.ExistingItem(100L))
                            )
                        )
                        // The hint is the date picker prompt shown when no date is set. The value
                        // is null unless it is a DateValue.
                        VelraFenField.Probability -> listOf(
                            FormFieldData.DateFieldData(
                                viewIdentifier = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.estimated_close_date_label),
                                enabledState = FieldEnabledState.ENABLED,
                                hint = FieldLabel.StringResourceLabel(R.string.date_picker_hint),
                                value = (value as? FieldValue.DateValue)?.value,
                                isRequired = isRequired(requiredFields, field),
                                caption = buildErrorState(errors, field, extras[field]!!)
                            )
                        )
                        // Shows the name and subtitle from the related-object extras of the Reason
                        // field. The Reason value is also the stage id that the custom-field and
                        // reason branches below look up.
                        VelraFenField.Reason -> listOf(
                            FormFieldData.TextFieldData(
                                id = ViewIdentifier.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.edit_deal_header_deal_pipeline_stage),
                                text = (extras[field] as? CustomFieldExtras.RelatedObjectExtras)?.name.orEmpty(),
                                secondaryText = (extras[field] as CustomFieldExtras.RelatedObjectExtras)?.subtitle,
                                hint = null,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = buildErrorState(errors, field, extras[field]!!)
                            )
                        )
                        // A custom field is shown only when it is positioned in the pipeline of the selected stage
                        is VelraFenField.CustomField -> PipelineRepository
                            .getInstance()
                            .findPipelineByStageId((values[VelraFenField.Reason] as FieldValue.LongValue).value)
                            .orNull()
                            .let { it?.id }
                            .let { pipelineId ->
                                (extras[field] as? CustomFieldExtras.DealCustomFieldExtras)
                                    ?.customFieldDefinition
                                    ?.takeIf { pipelineId != null && pipelineId in it.positionByPipelineId.keys }
                            }?.let { definition ->
                                valueFactory.createItems(
                                    field,
                                    definition,
                                    value,
                                    isRequired(requiredFields, field),
                                    buildErrorState(errors, field, extras[field]!!),
                                    field in extraState.expandedAddressCustomFields
                                )
                            } ?: listOf()
                        // The stage is resolved from the Reason value, which must be a LongValue,
                        // and get() unwraps the lookup result. The entry appears only when that
                        // stage is in the UNQUALIFIED category. Otherwise the field contributes
                        // nothing.
                        VelraFenField.Attachments -> { // Unqualified reason
                            val subField = VelraFenField.Attachments
                            PipelineRepository
                                .getInstance()
                                .findStageById((values[VelraFenField.Reason] as FieldValue.LongValue).value)
                                .get()
                                .let {
                                    // A stage in any category other than UNQUALIFIED hides this
                                    // field by returning an empty list.
                                    if (it.category == ProviderContract.PipelineCategory.UNQUALIFIED) {
                                        listOf(
                                            FormFieldData.TextFieldData(
                                                id = ViewIdentifier.FieldKey(subField),
                                                label = FieldLabel.StringResourceLabel(R.string.unqualified_reason_edit_label),
                                                text = (extras[subField] as? CustomFieldExtras.RelatedObjectExtras)?.name.orEmpty(),
                                                secondaryText = null,
                                                hint = null,
                                                isEnabled = FieldEnabledState.ENABLED,
                                                isRequired = isRequired(requiredFields, subField),
                                                message = buildErrorState(errors, subField, extras[field]!!)
                                            )
                                        )
                                    } else listOf()
                                }
                        }
                        // This branch mirrors the Attachments branch, but it is shown only when
                        // the stage found from Reason is in the LOST category.
                        VelraFenField.Owner -> { // Lost reason
                            val subField = VelraFenField.Owner
                            PipelineRepository
                                .getInstance()
                                .findStageById((values[VelraFenField.Reason] as FieldValue.LongValue).value)
                                .get()
                                .let {
                                    // Each time Reason changes to a stage in another category,
                                    // this entry drops out of the next emission.
                                    if (it.category == ProviderContract.PipelineCategory.LOST) {
                                        listOf(
                                            FormFieldData.TextFieldData(
                                                id = ViewIdentifier.FieldKey(subField),
                                                label = FieldLabel.StringResourceLabel(R.string.loss_reason_edit_label),
                                                text = (extras[subField] as? CustomFieldExtras.RelatedObjectExtras)?.name.orEmpty(),
                                                secondaryText = null,
                                                hint = null,
                                                isEnabled = FieldEnabledState.ENABLED,
                                                isRequired = isRequired(requiredFields, subField),
                                                message = buildErrorState(errors, subField, extras[field]!!)
                                            )
                                        )
                                    } else listOf()
                                }
                        }
                        else -> throw IllegalArgumentException(field.toString())
                    }
                }.toSet()

            // This list is built from values, not from the filtered fields. The Address menu item
            // therefore appears whenever values has an Address key, even if filtering would hide
            // it. The else branch cannot be reached after filterKeys.
            val menuFields = values
                .filterKeys { it == VelraFenField.Address }
                .map { (field, value) ->
                    when (field) {
                        // Example: a collection holding two tags gives TAGS_FILLED. An empty
                        // collection or a null value gives TAGS.
                        VelraFenField.Address -> MenuItemField(
                            ViewIdentifier.FieldKey(field),
                            if ((value as FieldValue.StringCollectionValue?)?.value?.isNotEmpty() == true) TagsMenuItem.TAGS_FILLED else TagsMenuItem.TAGS
                        )
                        else -> throw IllegalArgumentException(field.toString())
                    }
                }.toSet()

            // Form entries and menu items are emitted together as one spec per combined update.
            FieldsDataSpec(formFields, menuFields)
        }
    }

    /**
     * Only SimpleField entries whose identifier equals the field count as required. Other
     * FieldSpec kinds are ignored, and an empty rule set gives false.
     */
    private fun isRequired(
        requiredFields: RequiredFieldsData<VelraFenField>,
        field: VelraFenField
    ) = requiredFields.fields.any { requiredField ->
        (requiredField as? FieldSpec.SimpleField)?.identifier == field
    }

    /**
     * Returns null when the field has no validation error, so no caption is shown. The extras are
     * passed through because the message text is built from them.
     */
    private fun buildErrorState(
        errors: Map<VelraFenField, FieldValidationError>,
        field: VelraFenField,
        extras: CustomFieldExtras
    ) = errors[field]?.let {
        // labelFactory.messageFor receives the field, its extras and the error, and builds the
        // text from them. The result is always wrapped as an error message.
        FieldMessage.Error(labelFactory.messageFor(field, extras, it))
    }
}
