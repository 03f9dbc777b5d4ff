/*
 * Builds the form model for the lead edit screen: each field key that passes filtering becomes
 * zero or more form field entries, and the Tags value becomes a menu entry. The result is rebuilt
 * each time the filtering result or the extra UI state emits. The field values, cached extras,
 * required-field specs and validation errors stay fixed for one combine call. Address parts fold
 * into one summary field unless the address is expanded or filtering is active. Required flags
 * come from the companion helper, and error messages come from createFieldModel, which hands the
 * error to FieldErrorMapper.
 */
package app.lead.edit

import app.customfields.AddressFormatter
import app.consent.MapsConsentStateModel
import rx.Observable
import fn.Preconditions as Checks
import com.selratia.base.R
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.utils.GeocodedAddress
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldValidationError as FieldError
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.LeadCustomFieldExtras
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.ListFieldExtras
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.OwnerFieldExtras
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.StringsExtras
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.UnqualifiedReasonsExtras
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldId
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldMessage
import com.selratia.base.ui.things.edit.model.FieldsDataSpec
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.FormFieldData.AutoCompleteTextFieldData
import com.selratia.base.ui.things.edit.model.FormFieldData.BooleanFieldData
import com.selratia.base.ui.things.edit.model.FormFieldData.EditableTextFieldData
import com.selratia.base.ui.things.edit.model.FormFieldData.SingleSelectFieldData
import com.selratia.base.ui.things.edit.model.FormFieldData.TextFieldData
import com.selratia.base.ui.things.edit.model.InputType
import com.selratia.base.ui.things.edit.model.ItemId
import com.selratia.base.ui.things.edit.model.MenuItem
import com.selratia.base.ui.things.edit.model.MenuItemField
import com.selratia.base.ui.things.edit.model.ModelCombiner
import com.selratia.base.ui.things.edit.model.PickLocationEffect
import com.selratia.base.ui.things.edit.model.FieldSpec as RequiredField
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.SelectOption
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import com.selratia.base.ui.things.edit.model.FieldValue.BooleanValue
import com.selratia.base.ui.things.edit.model.FieldValue.LongValue
import com.selratia.base.ui.things.edit.model.FieldValue.ParcelableValue
import com.selratia.base.ui.things.edit.model.FieldValue.StringCollectionValue
import com.selratia.base.ui.things.edit.model.FieldValue.StringValue
import com.selratia.base.ui.things.edit.model.DataType as ValueType
import com.selratia.base.util.CachedValues
import com.selratia.base.util.Country
import maps.address.LocationError as GeocodeError
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import galsara.GalsaRaParams
import hu.akarnokd.rxjava.interop.RxJavaInterop

/**
 * A ModelCombiner for lead field keys. leadExtraStateHandler supplies the extra state, which is
 * read for isExpandedAddress and expandedAddressCustomFields. fieldExtras builds the items of
 * custom fields. fieldFactory turns validation errors into field messages. context is read only
 * for its action, to find an initial location when creating. networkStatus supplies the consent
 * that decides whether the address summary offers location picking.
 */
internal class LeadFieldsBuilder(private val leadExtraStateHandler: GalsaRaStateHolder,
                                 private val fieldExtras: ThingCustomFieldItemFactory,
                                 private val fieldFactory: FieldErrorMapper,
                                 private val context: GalsaRaParams,
                                 private val networkStatus: MapsConsentStateModel) : ModelCombiner<GalsaRaEvent> {
    /**
     * The returned Observable emits a new FieldsDataSpec when either source emits, but only after
     * both have emitted at least once, since combineLatest waits for a first value from each. The
     * map arguments are captured once, so a change in values or errors shows only through a new
     * combine call. cachedExtras must hold an entry for every built-in key that reaches a branch,
     * because most branches use !! or a hard cast on it and throw otherwise.
     */
    override fun combine(values: Map<GalsaRaEvent, Value?>,
                         filteringResult: Observable<FilteringResult<GalsaRaEvent>>,
                         cachedExtras: Map<GalsaRaEvent, FieldExtras>,
                         requiredFields: RequiredFieldsData<GalsaRaEvent>,
                         errors: Map<GalsaRaEvent, FieldError>): Observable<FieldsDataSpec<GalsaRaEvent>> {
        // The extra state lives in an RxJava 2 subject. hide() exposes it as a plain observable,
        // and RxJavaInterop turns it into an RxJava 1 Observable so it can be joined with
        // filteringResult. The LATEST strategy keeps only the newest state if the consumer falls
        // behind.
        return Observable.combineLatest(
                filteringResult,
                RxJavaInterop.toV1Observable(leadExtraStateHandler.subject.subject.hide(), io.reactivex.BackpressureStrategy.LATEST)) { filteringState, extraState ->
            val expandedAddressFields = extraState.isExpandedAddress
            // The two flags feed one test in all five address branches. If either is true,
            // Country, City, Street, Zip and Region each get their own field. If both are false,
            // Country yields one summary field and the other four yield nothing. So while
            // filtering is active, address parts always show one by one.
            val filtered = filteringState.isFiltered

            // mutableSetOf keeps insertion order, so fields come out in the iteration order of
            // filteringState.fields. Field data equal to an entry already added is stored only
            // once.
            val activeFields = mutableSetOf<FormFieldData>()
            // Tags and FieldsMode never become form fields: Tags becomes a menu entry below and
            // FieldsMode is dropped, which also keeps both away from the throwing else branch.
            // Each remaining key is paired with its entry in values, which is null both when the
            // key is absent and when it maps to null. Each branch returns a list or null, and null
            // or an empty list adds nothing to activeFields.
            for (fieldKey in (filteringState.fields - setOf(GalsaRaEvent.Tags, GalsaRaEvent.FieldsMode))
                .map { fieldKey -> fieldKey to values[fieldKey] }) {
                (when (fieldKey.first) {

                    // Pattern shared by the plain text branches below. The value is read as a
                    // nullable StringValue, so a missing or null value gives null text, and a
                    // value of another FieldValue type makes the cast throw. isRequired is true
                    // when the key is listed as a simple required field. The message is non-null
                    // only when errors holds an entry for the key.
                    GalsaRaEvent.FirstName -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.FirstName),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_first_hint),
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    valueType = ValueType.STRING,
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.FirstName),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.FirstName,
                                            cachedExtras[GalsaRaEvent.FirstName]!!,
                                            requiredFields
                                    ),
                                    actions = emptyList()
                            )
                    )

                    // Same shape as the first name branch; only the id and the label differ.
                    GalsaRaEvent.LastName -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.LastName),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_last_hint),
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    valueType = ValueType.STRING,
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.LastName),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.LastName,
                                            cachedExtras[GalsaRaEvent.LastName]!!,
                                            requiredFields
                                    ),
                                    actions = emptyList()
                            )
                    )

                    // Completion suggestions come from the StringsExtras cached for this key, and
                    // the plain cast throws if those extras are missing or of another type. Unlike
                    // the editable text branches, this one passes no valueType and no actions.
                    GalsaRaEvent.CompanyName -> listOf(
                            AutoCompleteTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.CompanyName),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_company_name),
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    options = (cachedExtras[GalsaRaEvent.CompanyName] as StringsExtras).options,
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.CompanyName),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.CompanyName,
                                            cachedExtras[GalsaRaEvent.CompanyName]!!,
                                            requiredFields
                                    )
                            )
                    )

                    // Title follows the first name pattern with its own label.
                    GalsaRaEvent.Title -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Title),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_title_hint),
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    valueType = ValueType.STRING,
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Title),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Title,
                                            cachedExtras[GalsaRaEvent.Title]!!,
                                            requiredFields
                                    ),
                                    actions = emptyList()
                            )
                    )

                    // Status is treated as always set: the value is cast to a non-null LongValue,
                    // so a null or missing value throws here, and no empty option is offered. The
                    // options come from the cached ListFieldExtras, which must be present.
                    GalsaRaEvent.Status -> listOf(
                            SingleSelectFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Status),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_lead_status_header),
                                    value = ItemId.NumericItemId((fieldKey.second as LongValue).value),
                                    options = (cachedExtras[GalsaRaEvent.Status] as ListFieldExtras).options,
                                    emptyOption = null,
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Status),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Status,
                                            cachedExtras[GalsaRaEvent.Status]!!,
                                            requiredFields
                                    )
                            )
                    )

                    // Unlike Status, Source may be unset: a null or missing value gives a null
                    // selection instead of throwing.
                    GalsaRaEvent.Source -> {
                        // Read once so the options and the empty option come from the same extras
                        // object; the cast throws if the extras are missing or of another type.
                        val extra = cachedExtras[GalsaRaEvent.Source] as ListFieldExtras
                        // An empty option is added only when the cached extras provide one, and
                        // that one value is passed as both arguments of SelectOption.EmptyOption.
                        listOf(SingleSelectFieldData(
                                id = FieldId.FieldKey(GalsaRaEvent.Source),
                                label = FieldLabel.StringResourceLabel(R.string.edit_header_source),
                                value = (fieldKey.second as LongValue?)?.value?.let { ItemId.NumericItemId(it) },
                                options = extra.options,
                                emptyOption = extra.emptyOption?.let { SelectOption.EmptyOption(it, it) },
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Source),
                                message = createFieldModel(
                                        errors,
                                        GalsaRaEvent.Source,
                                        cachedExtras[GalsaRaEvent.Source]!!,
                                        requiredFields
                                )
                        ))
                    }

                    // PHONE sets only the input type; the stored value type stays STRING, so the
                    // number is kept as text.
                    GalsaRaEvent.Phone -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Phone),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_phone_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.PHONE,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Phone),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Phone,
                                            cachedExtras[GalsaRaEvent.Phone]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // Mobile is built the same way as Phone, with its own id and label.
                    GalsaRaEvent.Mobile -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Mobile),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_mobile_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.PHONE,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Mobile),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Mobile,
                                            cachedExtras[GalsaRaEvent.Mobile]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // Only offered when there is a phone or mobile number
                    GalsaRaEvent.DontLogCalls ->
                        if (values[GalsaRaEvent.Mobile] ?: values[GalsaRaEvent.Phone] != null)
                            // The Elvis operator binds tighter than !=, so the test asks whether
                            // Mobile's value, or Phone's value when Mobile's is null, is non-null.
                            // An entry holding an empty string still counts. When shown, this
                            // key's value must be a non-null BooleanValue or the cast throws. The
                            // switch carries no required flag and no message.
                            listOf(
                                    BooleanFieldData(
                                            id = FieldId.FieldKey(GalsaRaEvent.DontLogCalls),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_lead_callactions),
                                            value = (fieldKey.second as BooleanValue).value,
                                            isEnabled = FieldEnabledState.ENABLED
                                    )
                            ) else null

                    // EMAIL sets the input type only; the value is still read and stored as a
                    // string.
                    GalsaRaEvent.Email -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Email),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_email_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.EMAIL,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Email),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Email,
                                            cachedExtras[GalsaRaEvent.Email]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // URI sets the input type; the value is still a STRING value.
                    GalsaRaEvent.Website -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Website),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_website_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.URI,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Website),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Website,
                                            cachedExtras[GalsaRaEvent.Website]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // Skype is a plain text field following the shared pattern.
                    GalsaRaEvent.Skype -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Skype),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_skype_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Skype),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Skype,
                                            cachedExtras[GalsaRaEvent.Skype]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // NUMBER sets the input type, but the value is read as a StringValue and
                    // stored as STRING, so leading zeros or separators in stored text are kept as
                    // they are.
                    GalsaRaEvent.Fax -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Fax),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_fax_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.NUMBER,
                                    valueType = ValueType.STRING,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Fax),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Fax,
                                            cachedExtras[GalsaRaEvent.Fax]!!,
                                            requiredFields
                                    ),
                                    actions = emptyList()
                            )
                    )

                    // Set through the address field's pick location effect, not shown on its own
                    GalsaRaEvent.Location -> listOf()

                    // MULTILINE_TEXT sets the input type; otherwise this follows the shared text
                    // pattern.
                    GalsaRaEvent.Description ->
                        listOf(
                                EditableTextFieldData(
                                        id = FieldId.FieldKey(GalsaRaEvent.Description),
                                        label = FieldLabel.StringResourceLabel(R.string.fragment_edit_description_hint),
                                        isEnabled = FieldEnabledState.ENABLED,
                                        text = (fieldKey.second as StringValue?)?.value,
                                        type = InputType.MULTILINE_TEXT,
                                        isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Description),
                                        message = createFieldModel(
                                                errors,
                                                GalsaRaEvent.Description,
                                                cachedExtras[GalsaRaEvent.Description]!!,
                                                requiredFields
                                        ),
                                        valueType = ValueType.STRING,
                                        actions = emptyList()
                                )
                        )
                    // The owner field ignores the value in values. Its text is the name held in
                    // the cached OwnerFieldExtras, and the field is enabled only when canEditOwner
                    // is true in those extras.
                    GalsaRaEvent.Owner -> {
                        // The cast throws if the owner extras are missing or of another type.
                        val ownerExtra = cachedExtras[GalsaRaEvent.Owner] as OwnerFieldExtras
                        listOf(TextFieldData(
                                id = FieldId.FieldKey(GalsaRaEvent.Owner),
                                label = FieldLabel.StringResourceLabel(R.string.edit_owner_header),
                                text = ownerExtra.name,
                                secondaryText = null,
                                hint = null,
                                isEnabled = if (ownerExtra.canEditOwner)
                                    FieldEnabledState.ENABLED else FieldEnabledState.DISABLED,
                                isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Owner),
                                message = createFieldModel(errors, GalsaRaEvent.Owner, cachedExtras[GalsaRaEvent.Owner]!!, requiredFields)
                        ))
                    }
                    // Whether this field appears depends on the current Status, not on its own
                    // value.
                    GalsaRaEvent.UnqualifiedReason -> {
                        // Status is read from values, not from this key's pair. It must be a
                        // non-null LongValue, or the cast throws.
                        val statusId =
                                (values[GalsaRaEvent.Status] as LongValue)
                                        .let { it.value }
                        // Finds the cached positioned item whose serverId equals the status id;
                        // first throws NoSuchElementException when none matches. Example: status 7
                        // with an item of serverId 7 marked unqualified shows the reason field. If
                        // that item is not unqualified, the branch yields null and no reason field
                        // appears.
                        val isUnqualified = CachedValues.positionedItems.get().first {
                            it.serverId == statusId
                        }.isUnqualified
                        if (isUnqualified) {
                            // The chosen reason id is null when no reason is set or the key has no
                            // value.
                            val unqualifiedReasonId =
                                    (fieldKey.second as LongValue?)
                                            ?.let { it.value }
                            // The cast throws if the cached extras for this key are missing or are
                            // not UnqualifiedReasonsExtras.
                            val unqualifiedReasons =
                                    (cachedExtras[GalsaRaEvent.UnqualifiedReason] as UnqualifiedReasonsExtras).reasons

                            // The text is the name of the reason whose id matches, or an empty
                            // string when none matches, including when the id is null. Example:
                            // reasons with ids 1 and 3 and a selected id of 3 show reason 3's
                            // name; a selected id of 5 shows empty text. With an empty reason
                            // list, the field is disabled and shows a hint.
                            listOf(TextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.UnqualifiedReason),
                                    label = FieldLabel.StringResourceLabel(R.string.unqualified_reason_edit_label),
                                    text = unqualifiedReasons.find { it.id == unqualifiedReasonId }?.name.orEmpty(),
                                    secondaryText = null,
                                    isEnabled = if (unqualifiedReasons.isNotEmpty()) FieldEnabledState.ENABLED
                                    else FieldEnabledState.DISABLED,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.UnqualifiedReason),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.UnqualifiedReason,
                                            cachedExtras[GalsaRaEvent.UnqualifiedReason]!!,
                                            requiredFields
                                    ),
                                    hint = if (unqualifiedReasons.isEmpty()) {
                                        // Shown only together with the disabled state, when there
                                        // are no reasons to choose from.
                                        FieldLabel.StringResourceLabel(R.string.no_reasons_available)
                                    } else {
                                        null
                                    }
                            ))
                        } else null
                    }

                    // LinkedIn is a plain text field following the shared pattern.
                    GalsaRaEvent.LinkedIn ->
                        listOf(
                                EditableTextFieldData(
                                        id = FieldId.FieldKey(GalsaRaEvent.LinkedIn),
                                        label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_linkedin_hint),
                                        isEnabled = FieldEnabledState.ENABLED,
                                        text = (fieldKey.second as StringValue?)?.value,
                                        type = InputType.TEXT,
                                        isRequired = isFieldMissing(requiredFields, GalsaRaEvent.LinkedIn),
                                        message = createFieldModel(
                                                errors,
                                                GalsaRaEvent.LinkedIn,
                                                cachedExtras[GalsaRaEvent.LinkedIn]!!,
                                                requiredFields
                                        ),
                                        valueType = ValueType.STRING,
                                        actions = emptyList()
                                )
                        )

                    // Twitter is a plain text field following the shared pattern.
                    GalsaRaEvent.Twitter ->
                        listOf(
                                EditableTextFieldData(
                                        id = FieldId.FieldKey(GalsaRaEvent.Twitter),
                                        label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_twitter_hint),
                                        isEnabled = FieldEnabledState.ENABLED,
                                        text = (fieldKey.second as StringValue?)?.value,
                                        type = InputType.TEXT,
                                        isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Twitter),
                                        message = createFieldModel(
                                                errors,
                                                GalsaRaEvent.Twitter,
                                                cachedExtras[GalsaRaEvent.Twitter]!!,
                                                requiredFields
                                        ),
                                        valueType = ValueType.STRING,
                                        actions = emptyList()
                                )
                        )

                    // Facebook is a plain text field following the shared pattern.
                    GalsaRaEvent.Facebook -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Facebook),
                                    label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_facebook_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Facebook),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Facebook,
                                            cachedExtras[GalsaRaEvent.Facebook]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    // Country owns both forms of the address: the separate country field when
                    // expanded or filtered, and the summary otherwise. So the collapsed summary
                    // appears only when Country is among the filtered keys, even if other address
                    // keys are present.
                    GalsaRaEvent.Country -> {
                        if (expandedAddressFields || filtered) {
                            // The stored value is a country name, shown as
                            // Country.ofName(name).displayName only when the name is a key of
                            // Country.countriesByName. Any other name, or a null value, gives null
                            // text. This field is read-only text, so the country is not typed in
                            // here.
                            listOf(
                                    TextFieldData<GalsaRaEvent>(
                                            id = FieldId.FieldKey(GalsaRaEvent.Country),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint),
                                            text = (fieldKey.second as StringValue?)?.value?.let { countryName ->
                                                (if (countryName in Country.countriesByName) countryName else null)?.let { ofCountry ->
                                                    Country.ofName(ofCountry).displayName
                                                }
                                            },
                                            secondaryText = null,
                                            hint = null,
                                            isEnabled = FieldEnabledState.ENABLED,
                                            isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Country),
                                            message = createFieldModel(
                                                    errors,
                                                    GalsaRaEvent.Country,
                                                    cachedExtras[GalsaRaEvent.Country]!!,
                                                    requiredFields
                                            )
                                    )
                            )
                        } else {
                            // Collapsed form: one summary field stands for all address parts
                            val unsupportedKey = FieldId.UnsupportedChange<GalsaRaEvent>(
                                    setOf(
                                            GalsaRaEvent.City,
                                            GalsaRaEvent.Street,
                                            GalsaRaEvent.Zip,
                                            GalsaRaEvent.Country,
                                            GalsaRaEvent.Region
                                    )
                            )
                            // All five address parts are read straight from values as nullable
                            // strings. Any of them may be null, and a non-string value makes its
                            // cast throw.
                            val street =
                                    (values[GalsaRaEvent.Street] as StringValue?)?.value
                            val country =
                                    (values[GalsaRaEvent.Country] as StringValue?)?.value
                            val zip = (values[GalsaRaEvent.Zip] as StringValue?)?.value
                            val region = (values[GalsaRaEvent.Region] as StringValue?)?.value
                            val locality = (values[GalsaRaEvent.City] as StringValue?)?.value
                            // The arguments are passed in the order street, locality (the City
                            // value), region, zip, country.
                            val address =
                                    PostalAddress(street, locality, region, zip, country)
                            // The current location is expected to be a GeocodedAddress inside a
                            // ParcelableValue, or null when unset. It is compared below with the
                            // initial location to choose the hint.
                            val geocodedAddress =
                                    (values[GalsaRaEvent.Location] as ParcelableValue?)?.value as GeocodedAddress?
                            val modifiedAddressFields =
                                    listOf(GalsaRaEvent.City, GalsaRaEvent.Street, GalsaRaEvent.Zip, GalsaRaEvent.Country, GalsaRaEvent.Region)
                            // The list order City, Street, Zip, Country, Region decides which
                            // error is shown: the first key in this order that has an entry in
                            // errors wins. Example: errors on Zip and Region show the Zip error.
                            // With no errors on these keys, firstFieldError is null and the
                            // summary has no message.
                            val firstFieldError = modifiedAddressFields.mapNotNull { key ->
                                errors[key]?.let { key to it }
                            }.firstOrNull()
                            // The winning error is converted the same way createFieldModel
                            // converts one, but for that key; cachedExtras must hold an entry for
                            // it, or !! throws.
                            val errorMessage = firstFieldError?.let { (key, error) ->
                                fieldFactory.toValidationError(
                                        key,
                                        cachedExtras[key]!!,
                                        error,
                                        requiredFields.fields
                                )
                            }

                            // The summary's id is UnsupportedChange over all five keys, not a
                            // FieldKey. Its text is the PostalAddress passed to AddressFormatter
                            // with a newline as the separator.
                            listOf(
                                    TextFieldData(
                                            id = unsupportedKey,
                                            label = FieldLabel.StringResourceLabel(
                                                    R.string.fragment_edit_contact_address_hint
                                            ),
                                            text = AddressFormatter.formatAddress(address, "\n"),
                                            secondaryText = null,
                                            isRequired = modifiedAddressFields.any {
                                                // The summary is required when any one of the five
                                                // parts is listed as a simple required field.
                                                isFieldMissing(requiredFields, it)
                                            },
                                            hint = if (address.isEmpty()) {
                                                // Is there any other place we can obtain initial location and
                                                // show coordinates from?
                                                (context.action as? GalsaRaAction.CreateAction)?.initialLocation?.let { nLI ->
                                                    val message =
                                                            if (geocodedAddress == nLI.geocodedAddress) {
                                                                // Reached only when the address is empty, the action
                                                                // is a create action with an initial location, and
                                                                // the current location still equals that initial
                                                                // geocoded address. The initial lookup's error then
                                                                // picks the hint text, and a null error means no
                                                                // hint.
                                                                when (nLI.error) {
                                                                    null -> null
                                                                    // A failed lookup with an I/O error gets the
                                                                    // no-connection text.
                                                                    GeocodeError.IO_ERROR ->
                                                                        R.string.no_address_but_coordinates_given_lead_edit_no_connection
                                                                    // Any other failed lookup gets the general error
                                                                    // text.
                                                                    GeocodeError.NON_IO_ERROR ->
                                                                        R.string.no_address_but_coordinates_given_lead_edit_other_error
                                                                    // A lookup that found no address uses the same text
                                                                    // as the case where the location was changed.
                                                                    GeocodeError.NO_ADDRESS_ERROR ->
                                                                        R.string.no_address_but_coordinates_given_lead_edit_no_error_shown
                                                                }
                                                            } else {
                                                                // The current location differs from the initial one,
                                                                // which includes a null current location against a
                                                                // set initial one. The no-error text is then used,
                                                                // whatever the initial error was.
                                                                R.string.no_address_but_coordinates_given_lead_edit_no_error_shown
                                                            }
                                                    // Wraps the chosen resource in a label; a null
                                                    // resource leaves no hint. Without a create action
                                                    // or an initial location, the outer let is skipped
                                                    // and the hint is null too.
                                                    message?.let { FieldLabel.StringResourceLabel(it) }
                                                }
                                            } else {
                                                // When address.isEmpty() is false, the summary never
                                                // shows a hint.
                                                null
                                            },
                                            effect = if (Checks.isEnabled(
                                                            networkStatus.consentStore.consent
                                                    )
                                            ) {
                                                // Location picking is offered only when
                                                // Checks.isEnabled returns true for the consent in
                                                // the consent store. The effect targets the Location
                                                // key, which has no field of its own.
                                                PickLocationEffect.PickLocation(
                                                        FieldId.FieldKey(
                                                                GalsaRaEvent.Location
                                                        )
                                                )
                                            } else {
                                                // Without that consent, the summary has no effect
                                                // attached.
                                                null
                                            },
                                            isEnabled = FieldEnabledState.ENABLED,
                                            message = errorMessage
                                    )
                            )
                        }
                    }

                    // City, Street, Zip and Region appear only in the expanded or filtered form.
                    // In the collapsed form they yield null, because the summary built in the
                    // Country branch stands for them.
                    GalsaRaEvent.City ->
                        if (expandedAddressFields || filtered) {
                            listOf(
                                    EditableTextFieldData(
                                            id = FieldId.FieldKey(GalsaRaEvent.City),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint),
                                            isEnabled = FieldEnabledState.ENABLED,
                                            text = (fieldKey.second as StringValue?)?.value,
                                            type = InputType.TEXT,
                                            isRequired = isFieldMissing(requiredFields, GalsaRaEvent.City),
                                            message = createFieldModel(
                                                    errors,
                                                    GalsaRaEvent.City,
                                                    cachedExtras[GalsaRaEvent.City]!!,
                                                    requiredFields
                                            ),
                                            valueType = ValueType.STRING,
                                            actions = emptyList()
                                    )
                            )
                        } else {
                            // Null adds nothing to activeFields.
                            null
                        }

                    // Street uses the same expanded-or-filtered test as City.
                    GalsaRaEvent.Street ->
                        if (expandedAddressFields || filtered) {
                            listOf(
                                    EditableTextFieldData(
                                            id = FieldId.FieldKey(GalsaRaEvent.Street),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint),
                                            isEnabled = FieldEnabledState.ENABLED,
                                            text = (fieldKey.second as StringValue?)?.value,
                                            type = InputType.TEXT,
                                            isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Street),
                                            message = createFieldModel(
                                                    errors,
                                                    GalsaRaEvent.Street,
                                                    cachedExtras[GalsaRaEvent.Street]!!,
                                                    requiredFields
                                            ),
                                            valueType = ValueType.STRING,
                                            actions = emptyList()
                                    )
                            )
                        } else {
                            // Collapsed: covered by the summary field.
                            null
                        }

                    // Zip uses the same expanded-or-filtered test; it keeps TEXT input, so letters
                    // are accepted.
                    GalsaRaEvent.Zip ->
                        if (expandedAddressFields || filtered) {
                            listOf(
                                    EditableTextFieldData(
                                            id = FieldId.FieldKey(GalsaRaEvent.Zip),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint),
                                            text = (fieldKey.second as StringValue?)?.value,
                                            type = InputType.TEXT,
                                            isEnabled = FieldEnabledState.ENABLED,
                                            isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Zip),
                                            message = createFieldModel(
                                                    errors,
                                                    GalsaRaEvent.Zip,
                                                    cachedExtras[GalsaRaEvent.Zip]!!,
                                                    requiredFields
                                            ),
                                            valueType = ValueType.STRING,
                                            actions = emptyList()
                                    )
                            )
                        } else {
                            // Collapsed: covered by the summary field.
                            null
                        }

                    // Region uses the same expanded-or-filtered test as the other address parts.
                    GalsaRaEvent.Region ->
                        if (expandedAddressFields || filtered) {
                            listOf(
                                    EditableTextFieldData(
                                            id = FieldId.FieldKey(GalsaRaEvent.Region),
                                            label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint),
                                            isEnabled = FieldEnabledState.ENABLED,
                                            text = (fieldKey.second as StringValue?)?.value,
                                            type = InputType.TEXT,
                                            isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Region),
                                            message = createFieldModel(
                                                    errors,
                                                    GalsaRaEvent.Region,
                                                    cachedExtras[GalsaRaEvent.Region]!!,
                                                    requiredFields
                                            ),
                                            valueType = ValueType.STRING,
                                            actions = emptyList()
                                    )
                            )
                        } else {
                            // Collapsed: covered by the summary field.
                            null
                        }

                    // Industry is a plain text field following the shared pattern, with a label
                    // taken from the lead card.
                    GalsaRaEvent.Industry -> listOf(
                            EditableTextFieldData(
                                    id = FieldId.FieldKey(GalsaRaEvent.Industry),
                                    label = FieldLabel.StringResourceLabel(R.string.lead_card_industry_label),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    text = (fieldKey.second as StringValue?)?.value,
                                    type = InputType.TEXT,
                                    isRequired = isFieldMissing(requiredFields, GalsaRaEvent.Industry),
                                    message = createFieldModel(
                                            errors,
                                            GalsaRaEvent.Industry,
                                            cachedExtras[GalsaRaEvent.Industry]!!,
                                            requiredFields
                                    ),
                                    valueType = ValueType.STRING,
                                    actions = emptyList()
                            )
                    )

                    is GalsaRaEvent.CustomFieldEvent ->
                        (cachedExtras[fieldKey.first] as? LeadCustomFieldExtras)
                                ?.customFieldDefinition?.let {
                                    // Custom fields are built only when the cached extras are
                                    // LeadCustomFieldExtras with a non-null definition; otherwise
                                    // the safe cast or the let yields null and the field is
                                    // skipped. createItems gets the key, the definition, the raw
                                    // value, the required flag, the message, and whether the key
                                    // is among the extra state's expanded address custom fields,
                                    // so it may return several items. Any key with no branch here
                                    // reaches else and throws IllegalArgumentException naming it,
                                    // so a new built-in key needs its own branch.
                                    fieldExtras.createItems(
                                            fieldKey.first,
                                            it,
                                            fieldKey.second,
                                            isFieldMissing(requiredFields, fieldKey.first),
                                            createFieldModel(
                                                    errors,
                                                    fieldKey.first,
                                                    cachedExtras[fieldKey.first]!!,
                                                    requiredFields
                                            ),
                                            fieldKey.first in extraState.expandedAddressCustomFields
                                    )
                                }

                    else -> throw IllegalArgumentException(fieldKey.first.toString())
                })?.let(activeFields::addAll)
            }

            // Menu items are taken from values, not from the filtered keys. So the tags entry
            // exists whenever values has a Tags key, even one mapped to null, and is absent
            // otherwise.
            return@combineLatest FieldsDataSpec(
                    fields = activeFields.toSet(),
                    menuItems = values.filterKeys { it == GalsaRaEvent.Tags }
                            .map { menuEntry ->
                                val field = menuEntry.key
                                // The filter above lets only Tags through, so the else branch is
                                // not reached with the current filter.
                                when (menuEntry.key) {
                                    // TAGS_FILLED is used when the tag collection is non-empty. A
                                    // null value or an empty collection gives TAGS.
                                    GalsaRaEvent.Tags -> MenuItemField<GalsaRaEvent>(
                                            FieldId.FieldKey(field),
                                            (if ((menuEntry.value as StringCollectionValue?)
                                                            ?.value?.isNotEmpty() == true) MenuItem.TAGS_FILLED else MenuItem.TAGS)
                                    )

                                    else -> throw IllegalArgumentException(field.toString())
                                }
                            }.toSet()
            )
        }
    }

    /**
     * The required-field check lives here, so it can be called without a builder instance.
     */
    companion object {

        /**
         * Returns true when requiredFields lists a SimpleField whose identifier equals event;
         * other FieldSpec kinds never match. Its result is used as isRequired throughout combine.
         * Example: specs containing only SimpleField(Email) give true for Email and false for
         * Phone. An empty spec list gives false for every key.
         */
        fun isFieldMissing(
            requiredFields: RequiredFieldsData<GalsaRaEvent>,
            event: GalsaRaEvent
        ): Boolean =
                requiredFields.fields.any { field ->
                    field is RequiredField.SimpleField &&
                            field.identifier == event
                }
    }

    /**
     * Returns null when errors has no entry for the key. Otherwise it passes the key, its extras,
     * the error and all required specs to fieldFactory.toValidationError and returns the resulting
     * message. Inside this function, fieldExtras means the parameter holding cached extras, which
     * shadows the constructor property of the same name.
     */
    private fun createFieldModel(validationErrors: Map<GalsaRaEvent, FieldError>,
                                 eventType: GalsaRaEvent,
                                 fieldExtras: FieldExtras,
                                 requiredFields: RequiredFieldsData<GalsaRaEvent>): FieldMessage? =
            validationErrors[eventType]?.let { error ->
                fieldFactory.toValidationError(eventType, fieldExtras, error, requiredFields.fields)
            }
}
