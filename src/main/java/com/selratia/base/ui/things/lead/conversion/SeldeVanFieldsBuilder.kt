/*
 * Turns lead-conversion field values, extras, required-field data and validation errors into a
 * live stream of form items. combine merges three streams: the filtered field set, the extra UI
 * state from the state holder, and whether the cached pipelines report more than one pipeline. It
 * rebuilds the whole item set whenever any of them emits. Each identifier first passes a
 * visibility filter, then a per-kind branch that hands off to LeadContactFieldFactory or
 * ThingCustomFieldItemFactory, or builds the item itself. Error captions go through
 * buildFieldInput, which needs an extras entry for every field whose branch calls it.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.R
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldValidationError as FieldError
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldMessage
import com.selratia.base.ui.things.edit.model.FieldsDataSpec
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.InputType
import com.selratia.base.ui.things.edit.model.ItemId
import com.selratia.base.ui.things.edit.model.ViewIdentifier as ItemKey
import com.selratia.base.ui.things.edit.model.ItemReference
import com.selratia.base.ui.things.edit.model.ModelCombiner
import com.selratia.base.ui.things.edit.model.FieldSpec as RequiredField
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.SelectOption as SingleSelectField
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.edit.model.DataType as ValueType
import com.selratia.base.ui.things.lead.conversion.SeldeVanField as SeldeVanFieldIdentifier
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.CompanyField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.DealField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.ContactNameField as Owner
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.PersonField
import com.selratia.base.ui.things.lead.conversion.RequiredFieldsKt.isRequiredField as isRequired
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.SpecialField as SectionToggle
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.ProbabilityField as TaskDescription
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.CloseDateField as TaskDueDate
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.PipelineField as TaskDueTime
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.AmountField as TaskReminder
import com.selratia.base.util.CachedValues
import app.contactedit.di.ContactEditEvent as ContactEditField
import velrafen.VelraFenField
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.Observable

/**
 * Implements ModelCombiner for lead conversion. It holds no mutable state of its own: UI state is
 * read from stateHandler's subject, and person, company and custom deal items are built by the
 * injected factories.
 */
class SeldeVanFieldsBuilder(
    private val stateHandler: SeldeVanStateHolder,
    private val simpleFieldFactory: ThingCustomFieldItemFactory,
    private val fieldInputBuilder: FieldErrorMapper,
    private val relatedFieldFactory: LeadContactFieldFactory
) : ModelCombiner<SeldeVanFieldIdentifier> {
    /**
     * values, fieldExtras, requiredFields and errors are captured once per call and stay fixed for
     * the life of the returned observable. Only the filtered field set, the extra state and the
     * pipeline count can change what it emits, so new values or errors need a new combine call.
     */
    override fun combine(
        values: Map<SeldeVanFieldIdentifier, Value>,
        filteringResult: Observable<FilteringResult<SeldeVanFieldIdentifier>>,
        fieldExtras: Map<SeldeVanFieldIdentifier, FieldExtras>,
        requiredFields: RequiredFieldsData<SeldeVanFieldIdentifier>,
        errors: Map<SeldeVanFieldIdentifier, FieldError>
    ): Observable<FieldsDataSpec<SeldeVanFieldIdentifier>> {
        // hide() stops downstream code from casting back to the subject. LATEST keeps only the
        // newest state when the consumer falls behind. The conversion to an RxJava 1 Observable
        // lets it join the filteringResult stream in combineLatest.
        val stateModel = RxJavaInterop.toV1Observable(stateHandler.stateSubject.subject.hide(), BackpressureStrategy.LATEST)
        // distinctUntilChanged means re-emissions of the pipeline cache with the same
        // single-or-multiple answer do not rebuild the form. A change from one pipeline to two
        // does rebuild it.
        val multiplePipelinesModel = CachedValues.pipelines.observe().map { it.hasMultiplePipelines() }.distinctUntilChanged()

        // combineLatest emits nothing until all three sources have emitted at least once. After
        // that, any emission reruns the whole lambda with the latest field set, state and pipeline
        // flag. requiredIds is rebuilt on each run; each required entry is cast to SimpleField to
        // read its identifier.
        return Observable.combineLatest(filteringResult.map { it.fields }, stateModel, multiplePipelinesModel) { fields: Set<SeldeVanFieldIdentifier>, extraState: SeldeVanExtraState, hasMultiplePipelines: Boolean ->
            val requiredIds: Set<SeldeVanFieldIdentifier> =
                requiredFields.fields.map { (it as RequiredField.SimpleField<SeldeVanFieldIdentifier>).identifier }.toSet()

            // Deal, person and company fields are shown only when required or visible by default
            val requiredDefaultFieldsMap: List<Pair<SeldeVanFieldIdentifier, Value?>> =
                fields.map { it to values[it] }.filter { (identifier) ->
                    when (identifier) {
                        is DealField -> identifier in requiredIds
                        is PersonField -> identifier in requiredIds
                        is CompanyField -> identifier in requiredIds
                        else -> true
                    } || identifier in defaultVisibleFields
                }

            // flatMap lets one identifier yield no item, one item, or a factory-built list. The
            // items keep the iteration order of the filtered fields before the final toSet.
            val defaultFields: List<FormFieldData> =
                requiredDefaultFieldsMap.flatMap { (field, value) ->
                    when (field) {
                        is PersonField -> {
                            // This when only validates. Listed identifiers and custom-field events
                            // fall through to the factory call, and any other ContactEditField
                            // throws IllegalArgumentException. A new person identifier must
                            // therefore be added here before it can be rendered.
                            when (field.identifier) {
                                ContactEditField.LastName,
                                ContactEditField.FirstName,
                                ContactEditField.Title,
                                ContactEditField.Company,
                                ContactEditField.Description,
                                ContactEditField.Email,
                                ContactEditField.Phone,
                                ContactEditField.Mobile,
                                ContactEditField.Fax,
                                ContactEditField.Website,
                                ContactEditField.Address,
                                ContactEditField.Twitter,
                                ContactEditField.Facebook,
                                ContactEditField.LinkedIn,
                                ContactEditField.Skype,
                                ContactEditField.Tags,
                                ContactEditField.Industry,
                                ContactEditField.CustomerStatus,
                                ContactEditField.ProspectStatus,
                                ContactEditField.BillingAddress,
                                ContactEditField.ShippingAddress,
                                is ContactEditField.CustomFieldEvent -> Unit
                                else -> throw IllegalArgumentException()
                            }
                            // The factory gets the full values, extras, errors, required data and
                            // current extra state, not just this field's entry. Its returned list
                            // is flattened into the result unchanged.
                            relatedFieldFactory.createFields(field, field.identifier, values, fieldExtras, errors, requiredFields, extraState)
                        }
                        is CompanyField -> {
                            // The company list differs from the person list: it has Name and
                            // ParentCompany instead of first/last name, title and
                            // company.
                            when (field.identifier) {
                                ContactEditField.Name,
                                ContactEditField.Description,
                                ContactEditField.Email,
                                ContactEditField.Phone,
                                ContactEditField.Mobile,
                                ContactEditField.Fax,
                                ContactEditField.Website,
                                ContactEditField.Address,
                                ContactEditField.Twitter,
                                ContactEditField.Facebook,
                                ContactEditField.LinkedIn,
                                ContactEditField.Skype,
                                ContactEditField.Tags,
                                ContactEditField.Industry,
                                ContactEditField.CustomerStatus,
                                ContactEditField.ProspectStatus,
                                ContactEditField.BillingAddress,
                                ContactEditField.ShippingAddress,
                                ContactEditField.ParentCompany,
                                is ContactEditField.CustomFieldEvent -> Unit
                                else -> throw IllegalArgumentException()
                            }
                            // Company fields reuse the same factory as person fields. The branches
                            // differ only in the wrapper passed as the first argument and in which
                            // identifiers pass the validation above.
                            relatedFieldFactory.createFields(field, field.identifier, values, fieldExtras, errors, requiredFields, extraState)
                        }
                        is DealField -> {
                            // with makes the deal identifier the receiver, so the branches compare
                            // against this and the else branch can smart-cast it. return@with
                            // there yields the value of this block, not a return from combine.
                            with(field.identifier) {
                                when (this) {
                                    // The text uses a safe cast, so a missing or non-string value
                                    // gives an empty field instead of an exception. isRequired is
                                    // fixed to true because deal fields only pass the visibility
                                    // filter when they are in requiredIds.
                                    VelraFenField.Amount -> listOf(
                                        FormFieldData.EditableTextFieldData(
                                            ItemKey.FieldKey(field),
                                            label = FieldLabel.StringResourceLabel(R.string.deal_edit_hint_deal_name),
                                            text = (value as? Value.StringValue)?.value,
                                            type = InputType.TEXT,
                                            valueType = ValueType.STRING,
                                            isEnabled = FieldEnabledState.ENABLED,
                                            isRequired = true,
                                            message = errors.buildFieldInput(field, fieldExtras[field]!!),
                                            actions = emptyList()
                                        )
                                    )
                                    // Builds one money item from two fields: the decimal amount of
                                    // this field and the currency of Currency2. Both use separate
                                    // keys so each can be edited on its own.
                                    VelraFenField.Notes -> {
                                        // The currency value and its extras are hard casts.
                                        // Whenever this field is rendered, Currency2 must have a
                                        // StringValue and CurrencyFieldExtras, otherwise the cast
                                        // throws inside the stream.
                                        val currencyField = values[DealField(VelraFenField.Currency2)] as Value.StringValue
                                        val currencyFieldData = fieldExtras[DealField(VelraFenField.Currency2)] as FieldExtras.CurrencyFieldExtras
                                        listOf(
                                            FormFieldData.MoneyFieldData(
                                                label = FieldLabel.StringResourceLabel(R.string.deal_card_scope_label),
                                                enabledState = FieldEnabledState.ENABLED,
                                                isRequired = true,
                                                caption = errors.buildFieldInput(field, fieldExtras[field]!!),
                                                amountKey = ItemKey.FieldKey(field),
                                                amount = (values[field] as? Value.DecimalValue)?.value,
                                                currencyKey = ItemKey.FieldKey(DealField(VelraFenField.Currency2)),
                                                currency = currencyField.value,
                                                currencies = currencyFieldData.currencies
                                            )
                                        )
                                    }
                                    // Currency is rendered inside the Notes money field, so it
                                    // produces no item of its own; emitting one here would show
                                    // the currency twice.
                                    VelraFenField.Currency2 -> emptyList()
                                    // A hard cast: this field must have a BooleanValue in values.
                                    // A null or other value type throws instead of rendering an
                                    // unchecked box.
                                    VelraFenField.Source -> listOf(
                                        FormFieldData.BooleanFieldData(
                                            ItemKey.FieldKey(field),
                                            label = FieldLabel.StringResourceLabel(R.string.deal_edit_hot_deal),
                                            value = (values[field] as Value.BooleanValue).value,
                                            isEnabled = FieldEnabledState.ENABLED
                                        )
                                    )
                                    // This selector is emitted only when the cache reports
                                    // multiple pipelines. With one pipeline it yields nothing, but
                                    // its value is still read as the pipeline id by the
                                    // custom-field branch below. A change in pipeline count
                                    // rebuilds the form and adds or removes this item.
                                    VelraFenField.Product2 -> if (hasMultiplePipelines) {
                                        // The current selection must be present as a LongValue,
                                        // because it is wrapped directly in NumericItemId without
                                        // a null check.
                                        val field1 = values[field] as Value.LongValue
                                        val dropDownField = fieldExtras[field] as FieldExtras.ListFieldExtras
                                        val emptyOptionField = fieldExtras[field] as FieldExtras.ListFieldExtras
                                        // Options and the empty option both come from the same
                                        // ListFieldExtras entry. The empty option's single value
                                        // is passed as both arguments of EmptyOption.
                                        listOf(
                                            FormFieldData.SingleSelectFieldData(
                                                ItemKey.FieldKey(field),
                                                label = FieldLabel.StringResourceLabel(R.string.fragment_convert_lead_deal_pipeline),
                                                value = ItemId.NumericItemId(field1.value),
                                                options = dropDownField.options,
                                                emptyOption = emptyOptionField.emptyOption?.let { SingleSelectField.EmptyOption(it, it) },
                                                isEnabled = FieldEnabledState.ENABLED,
                                                isRequired = true,
                                                message = errors.buildFieldInput(field, fieldExtras[field]!!))
                                        )
                                    } else emptyList()
                                    // A safe cast, so an unset or non-date value renders an empty
                                    // picker. The hint resource is shown in that case.
                                    VelraFenField.Probability -> listOf(
                                        FormFieldData.DateFieldData(
                                            ItemKey.FieldKey(field),
                                            label = FieldLabel.StringResourceLabel(R.string.estimated_close_date_label),
                                            value = (values[field] as? Value.DateValue)?.value,
                                            hint = FieldLabel.StringResourceLabel(R.string.date_picker_hint),
                                            enabledState = FieldEnabledState.ENABLED,
                                            isRequired = true,
                                            caption = errors.buildFieldInput(field, fieldExtras[field]!!)
                                        )
                                    )
                                    // The number is edited as text: a LongValue of 42 is shown as
                                    // "42", and a missing value gives null text. NUMBER input and
                                    // value type apply to the edit.
                                    VelraFenField.Stage -> listOf(
                                        FormFieldData.EditableTextFieldData(
                                            ItemKey.FieldKey(field),
                                            label = FieldLabel.StringResourceLabel(R.string.estimated_win_likelihood_edit_label),
                                            text = (values[field] as? Value.LongValue)?.value?.toString(),
                                            type = InputType.NUMBER,
                                            valueType = ValueType.NUMBER,
                                            isEnabled = FieldEnabledState.ENABLED,
                                            isRequired = true,
                                            message = errors.buildFieldInput(field, fieldExtras[field]!!),
                                            actions = listOf(ItemReference.ExistingItem(100L))
                                        )
                                    )
                                    // The selection uses a safe cast, so no LongValue means no
                                    // selected item. The extras, however, are hard-cast twice and
                                    // must be ListFieldExtras.
                                    VelraFenField.Company -> listOf(
                                        FormFieldData.SingleSelectFieldData(
                                            ItemKey.FieldKey(field),
                                            label = FieldLabel.StringResourceLabel(R.string.edit_header_source),
                                            value = (values[field] as? Value.LongValue)?.value?.let { ItemId.NumericItemId(it) },
                                            options = (fieldExtras[field] as FieldExtras.ListFieldExtras).options,
                                            emptyOption = (fieldExtras[field] as FieldExtras.ListFieldExtras).emptyOption?.let { SingleSelectField.EmptyOption(it, it) },
                                            isEnabled = FieldEnabledState.ENABLED,
                                            isRequired = true,
                                            message = errors.buildFieldInput(field, fieldExtras[field]!!)
                                        )
                                    )
                                    else -> {
                                        // Every deal identifier not matched above must be a
                                        // CustomField; anything else throws
                                        // IllegalArgumentException. The casts below rely on this
                                        // check.
                                        if (this !is VelraFenField.CustomField) throw IllegalArgumentException()
                                        // The Product2 value is read as a local pipeline id with a
                                        // hard cast. It must be present even when its selector is
                                        // hidden because only one pipeline exists.
                                        val poolId = (values[DealField(VelraFenField.Product2)] as Value.LongValue).value

                                        // The local id is resolved through the repository to the
                                        // pipeline's own id. orNull turns a lookup miss into null,
                                        // which hides the field rather than throwing.
                                        val pipelineById = PipelineRepository.getInstance().findPipelineByLocalIdAll(poolId).orNull()?.id
                                        // A nullable cast, so missing extras give a null
                                        // definition and an empty list. The fieldExtras[field]!!
                                        // below only runs once the definition is non-null, so the
                                        // entry exists there.
                                        val dealFieldPipelineItemExtras = fieldExtras[field] as FieldExtras.DealCustomFieldExtras?
                                        val customFieldDefinition = dealFieldPipelineItemExtras?.customFieldDefinition

                                        // Custom deal fields are shown only when defined for the selected pipeline
                                        if (pipelineById == null || customFieldDefinition == null) emptyList() else if (customFieldDefinition.positionByPipelineId.keys.contains(pipelineById)) {
                                            // Example: Product2 holds local id 7, the repository
                                            // maps it to pipeline id 12, and positionByPipelineId
                                            // has keys 12 and 15, so items are built. With a
                                            // pipeline whose id is 20, the same field yields an
                                            // empty list. The last argument comes from extraState,
                                            // so a state emission that changes
                                            // expandedAddressDealCustomFields rebuilds these
                                            // items.
                                            return@with simpleFieldFactory.createItems(
                                                field,
                                                customFieldDefinition,
                                                value,
                                                true,
                                                errors.buildFieldInput(field, fieldExtras[field]!!),
                                                field.identifier in extraState.expandedAddressDealCustomFields
                                            )
                                        } else emptyList()
                                    }
                                }
                            }
                        }
                        // The cast is to a nullable StringValue: no value renders empty text,
                        // while a value of another type throws. Task fields always pass the
                        // visibility filter, so isRequired is looked up per field instead of being
                        // fixed to true.
                        TaskDescription -> listOf(
                            FormFieldData.EditableTextFieldData(
                                ItemKey.FieldKey(field),
                                label = FieldLabel.StringResourceLabel(R.string.lead_conversion_task_description),
                                text = (value as Value.StringValue?)?.value,
                                type = InputType.TEXT,
                                valueType = ValueType.STRING,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = errors.buildFieldInput(field, fieldExtras[field]!!),
                                actions = emptyList()
                            )
                        )
                        // One item carries both the date of this field and the time of
                        // TaskDueTime, each under its own key. isChecked is true exactly when the
                        // date value is non-null.
                        TaskDueDate -> listOf(
                            FormFieldData.DateTimeFieldData(
                                label = FieldLabel.StringResourceLabel(R.string.edit_task_due_checkbox_label),
                                enabledState = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                caption = errors.buildFieldInput(field, fieldExtras[field]!!),
                                dateKey = ItemKey.FieldKey(field),
                                date = (value as Value.DateValue?)?.value,
                                dateHint = FieldLabel.StringResourceLabel(R.string.date_picker_hint),
                                timeKey = ItemKey.FieldKey(TaskDueTime),
                                time = (values[TaskDueTime] as Value.TimeValue?)?.value,
                                timeHint = FieldLabel.StringResourceLabel(R.string.time_picker_hint),
                                isChecked = value != null
                            )
                        )
                        // The time is already shown inside the due-date item above. Emitting a
                        // separate item here would show it twice.
                        TaskDueTime -> emptyList()
                        // A reminder only makes sense once a due date is set
                        TaskReminder -> if (values[TaskDueDate] != null) {
                            // The extras must be RelatedObjectExtras. The row text is the name
                            // from the extras, not a value from values, so it is empty-safe only
                            // as far as that name is.
                            val reminderExtras = fieldExtras[field] as FieldExtras.RelatedObjectExtras
                            listOf(
                                FormFieldData.TextFieldData(
                                    ItemKey.FieldKey(field),
                                    label = FieldLabel.StringResourceLabel(R.string.edit_task_alert),
                                    text = reminderExtras.name,
                                    secondaryText = null,
                                    hint = FieldLabel.StringResourceLabel(R.string.reminder_picker_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isRequired(requiredFields, field),
                                    message = errors.buildFieldInput(field, fieldExtras[field]!!)
                                )
                            )
                        } else emptyList()
                        // Here field equals Owner, so fieldExtras[Owner] in the enabled check
                        // reads the same entry as ownerExtras. That entry must be
                        // OwnerFieldExtras.
                        Owner -> {
                            val ownerExtras = fieldExtras[field] as FieldExtras.OwnerFieldExtras
                            // Editing is allowed only when canEditOwner is true; otherwise the row
                            // is shown DISABLED. The text is the owner name from the extras, with
                            // no hint.
                            listOf(
                                FormFieldData.TextFieldData(
                                    ItemKey.FieldKey(field),
                                    label = FieldLabel.StringResourceLabel(R.string.lead_conversion_owner_label),
                                    text = ownerExtras.name,
                                    secondaryText = null,
                                    hint = null,
                                    isEnabled = if ((fieldExtras[Owner] as FieldExtras.OwnerFieldExtras).canEditOwner) FieldEnabledState.ENABLED else FieldEnabledState.DISABLED,
                                    isRequired = isRequired(requiredFields, field),
                                    message = errors.buildFieldInput(field, fieldExtras[field]!!)
                                )
                            )
                        }
                        is SectionToggle, SeldeVanFieldIdentifier.PrimaryNameField -> emptyList()
                    }
                }

            // toSet collapses equal FormFieldData items into one. The second set is always empty
            // here.
            FieldsDataSpec(defaultFields.toSet(), emptySet())
        }
    }

    companion object {
        /**
         * Only PersonField(LastName) is listed, so the last name is shown even when it is not
         * required. A person field such as FirstName appears only when it is in requiredIds.
         */
        @JvmField
        val defaultVisibleFields = setOf(PersonField(ContactEditField.LastName))
    }

    /**
     * An extension on the errors map, resolved inside this class so it can use fieldInputBuilder.
     * The extras parameter is non-null, which is why callers pass fieldExtras[field]!!; that
     * throws when the entry is missing, even if the field has no error.
     */
    fun Map<SeldeVanFieldIdentifier, FieldError>.buildFieldInput(field: SeldeVanFieldIdentifier, fieldExtras: FieldExtras): FieldMessage.Error? {
        // Returns null when the field has no error. Otherwise the mapper resolves the error
        // against the field and its extras, and the result is wrapped as a FieldMessage.Error.
        return this[field]?.let { FieldMessage.Error(fieldInputBuilder.resolveError(field, fieldExtras, it)) }
    }
}
