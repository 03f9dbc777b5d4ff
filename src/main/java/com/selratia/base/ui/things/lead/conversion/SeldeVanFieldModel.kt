/*
 * Opens the editor for one form field and turns each editor's answer into EditAction.UpdateField
 * events. render picks the editor from the field key: a contact, user or parent-company pick
 * activity, the location picker, a country or single-choice dialog, or the shared date/time
 * picker. getEvents turns the activity results back into field updates, matching each one by its
 * companion request code, and reads date and time values from the picker's subject. Fields that
 * fieldPolicy claims skip both paths: render hands them to that policy's one visible action, and
 * getEvents merges in the streams from its actions' createActions.
 */
package com.selratia.base.ui.things.lead.conversion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selratia.base.CachedFetcher
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.utils.GeocodedAddress
import com.selratia.base.permissions.PermissionAction
import com.selratia.base.permissions.PermissionsHelper
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.LocationPickerTarget
import com.selratia.base.ui.collaboration.UsersListActivity
import com.selratia.base.ui.collaboration.UsersSection
import com.selratia.base.ui.contacts.ContactsPickActivity
import com.selratia.base.ui.contacts.ParentCompanyPickActivity
import com.selratia.base.ui.framework.ActivityResult
import com.selratia.base.ui.map.location_picker.LocationPickerActivity
import com.selratia.base.ui.map.location_picker.LocationPickerMvp
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers
import com.selratia.base.ui.things.contactedit.model.ContactIdResolver
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.FieldEventSource
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldViewIdentifier
import com.selratia.base.ui.things.edit.model.ViewIdentifier.AddressChange
import com.selratia.base.ui.things.edit.model.ViewIdentifier.DateChange
import com.selratia.base.ui.things.edit.model.ViewIdentifier.FieldKey
import com.selratia.base.ui.things.edit.model.ViewIdentifier.UnsupportedChange
import com.selratia.base.ui.things.edit.model.FormSection as UsersData
import com.selratia.base.ui.things.lead.conversion.SeldeVanField as SeldeVanFieldIdentifier
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.AmountField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.CloseDateField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.CompanyField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.ContactNameField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.DealField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.PersonField
import com.selratia.base.ui.things.lead.conversion.SeldeVanField.PipelineField
import com.selratia.base.ui.things.lead.conversion.SeldeVanUtilsKt.toContactField
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.ui.things.utils.toLongValue
import com.selratia.base.ui.things.utils.toStringValue
import com.selratia.base.ui.working.WorkingListIdentifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import app.contactedit.di.ContactEditEvent
import app.datepicker.DateTimeValue
import app.datepicker.PickerResultHandler
import velrafen.VelraFenField
import app.contacts.dialog.CountryPickerDialogFragment
import app.contacts.dialog.SingleChoiceDialogFragment
import id.ActivityCommands
import id.ThingActivityHost
import app.locationpicker2.DistanceCalculator
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import app.reactive.RxSchedulers
import app.reactive.ObservableExtensionsKt.filterNonNull
import rx.Observable

/**
 * The contactsRepository and companyIdProvider lookups run only inside getEvents, after observeOn
 * moves the work to schedulerProvider's background scheduler.
 */
class SeldeVanFieldModel(
        private val datePickerModel: PickerResultHandler,
        private val activityHelper: ThingActivityHost,
        private val activityWrapper: ActivityCommands,
        private val context: Context,
        private val fieldPolicy: ActionableItemsInsertHandler,
        private val schedulerProvider: RxSchedulers,
        private val contactsRepository: CachedFetcher,
        private val companyIdProvider: ContactIdResolver
) : FieldEventSource<SeldeVanFieldIdentifier> {

    /**
     * Opens the editor for one field and returns nothing. The chosen value comes back later
     * through getEvents, matched by request code or by the date picker's field id.
     */
    override fun render(field: FieldViewIdentifier<out SeldeVanFieldIdentifier>,
                        fieldValues: Map<SeldeVanFieldIdentifier, FieldValue>,
                        originalValues: Map<SeldeVanFieldIdentifier, FieldValue>,
                        customFieldExtras: Map<SeldeVanFieldIdentifier, FieldExtras>) {

        // The policy check comes first, so a field the policy handles never reaches the key
        // dispatch below, even if its key also matches one of the cases there.
        if (!fieldPolicy.handles(field)) {
            when (field) {
                is FieldKey -> {
                    // Dispatch uses the key's type and then its identifier, so PersonField and
                    // CompanyField with the same identifier, such as Address or Country, still
                    // open pickers with different scopes and request codes.
                    val key = field.key
                    when (key) {
                        is PersonField -> {
                            when (key.identifier) {
                                ContactEditEvent.Company -> {
                                    // The picked contact comes back under
                                    // CONTACT_PERSON_NAME_ID_REQUEST_CODE, where
                                    // personContactIdField resolves it and writes it to
                                    // PersonField(ContactEditEvent.Company).
                                    val contactsPick = PermissionsHelper.createIntentBuilder(Intent(Intent.ACTION_PICK, ProviderContract.ContactUris.CONTENT_URI, context, ContactsPickActivity::class.java))
                                            .buildIntent(setOf(PermissionAction.UPDATE), null)

                                    contactsPick.putExtra("type_filter", "company")
                                    activityHelper.startActivityForResult(contactsPick, CONTACT_PERSON_NAME_ID_REQUEST_CODE)
                                }
                                ContactEditEvent.Address -> {
                                    // A missing value gives a null address, so the picker opens
                                    // with no starting camera position. A value of any type other
                                    // than ParcelableValue throws ClassCastException.
                                    val address = (fieldValues[key] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?

                                    launchLocationPicker(address, false)
                                }
                                ContactEditEvent.Country -> {
                                    // The current value is passed on as the dialog's preselected
                                    // country key, or null if the field is empty.
                                    val country = fieldValues[key].asStringOrNull()

                                    showCountryPicker(COUNTRY_PERSON_REQUEST_CODE, country)
                                }
                                else -> {
                                    // Any other person identifier has no editor here, so asking to
                                    // render it fails at once.
                                    throw UnsupportedOperationException(field.toString())
                                }
                            }
                        }
                        is CompanyField -> {
                            when (key.identifier) {
                                ContactEditEvent.Address -> {
                                    val address = (fieldValues[key] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?

                                    launchLocationPicker(address, true)
                                }
                                ContactEditEvent.Country -> {
                                    val country = fieldValues[key].asStringOrNull()

                                    showCountryPicker(COUNTRY_COMPANY_REQUEST_CODE, country)
                                }
                                ContactEditEvent.ParentCompany -> {

                                    // The picker gets a null second argument. Its result is
                                    // resolved to a local id by companyIdProvider in
                                    // parentCompanyContactField.
                                    activityHelper.startActivityForResult(
                                            ParentCompanyPickActivity.IntentFactory.createIntent(context,
                                                    null),
                                            COMPANY_PARENT_COMPANY_REQUEST_CODE)
                                }
                                else -> {
                                    throw UnsupportedOperationException(field.toString())
                                }
                            }
                        }
                        is DealField -> {
                            when (key.identifier) {
                                VelraFenField.Probability -> {
                                    // If there is no value, or the value is not a DateValue, the
                                    // picker starts on today's date. The chosen date returns
                                    // through datePickerModel.subject, tagged with this same field
                                    // identifier.
                                    val date = (fieldValues[key] as? FieldValue.DateValue)?.value ?: LocalDate()
                                    datePickerModel.submitDate(field, date)
                                }
                                else -> {
                                    throw UnsupportedOperationException(field.toString())
                                }
                            }
                        }
                        // CloseDateField and the objects below are compared by equality, not
                        // matched by type as the scoped keys above are.
                        CloseDateField -> {
                            val date = (fieldValues[key] as? FieldValue.DateValue)?.value ?: LocalDate()

                            datePickerModel.submitDate(field, date)
                        }
                        PipelineField -> {
                            // If no TimeValue is stored, the picker starts at the current local
                            // time.
                            val time = (fieldValues[key] as? FieldValue.TimeValue)?.value ?: LocalTime()
                            datePickerModel.submitTime(field, time)
                        }
                        AmountField -> {
                            // The dialog lists these titles. The index the user picks is later
                            // looked up in appointment_reminders_offsets, so the two arrays must
                            // line up entry for entry.
                            val titles = context.getResources().getStringArray(R.array.appointment_reminders)

                            val title = context.getString(R.string.appointment_alert_selection_title)

                            // The two null arguments mean no entry is passed in as a selection.
                            // The current value of the field is not read.
                            val dialog = SingleChoiceDialogFragment.newInstanceWithSelection(title, titles, null, null)

                            dialog.requestCode = APPOINTMENT_ALERT_SELECTION_REQUEST_CODE
                            activityHelper.showDialog(dialog)
                        }
                        ContactNameField -> {
                            // The extras for this key must be OwnerFieldExtras that hold Sections.
                            // If they are missing or of another type, the cast throws before any
                            // picker opens.
                            val owners = (customFieldExtras[key] as FieldExtras.OwnerFieldExtras).usersData as UsersData.Sections

                            launchUserPicker(owners, DEAL_OWNER_REQUEST_CODE)
                        }
                        else -> {
                            // A key outside the handled cases, such as a DealField identifier
                            // other than Probability, throws UnsupportedOperationException.
                            throw UnsupportedOperationException(field.toString())
                        }
                    }

                }
                is AddressChange -> Unit // no op
                is DateChange -> Unit // no op
                is UnsupportedChange -> Unit // no op
            }
        } else {
            // single throws if none, or more than one, of the policy's actions reports the field
            // as visible, so exactly one action must claim each handled field.
            fieldPolicy.actions.single {
                it.isFieldVisible(field)
            }.showFieldEditor(field, fieldValues, customFieldExtras)
        }
    }

    override fun getEvents(): Observable<EditAction.UpdateField<SeldeVanFieldIdentifier>> {
        // onBackpressureLatest keeps only the newest pick if downstream falls behind. The filter
        // drops ids the policy handles, because their updates arrive through the policy's own
        // actions, which are merged in at the end.
        val dateTimeField = datePickerModel.subject.onBackpressureLatest().filter {
            !fieldPolicy.handles(it.id as FieldViewIdentifier<SeldeVanFieldIdentifier>)
        }.map {
            when (it) {
                is DateTimeValue.DateValue -> EditAction.UpdateField(it.id as FieldViewIdentifier<SeldeVanFieldIdentifier>, FieldValue.DateValue(it.date))
                is DateTimeValue.TimeValue -> EditAction.UpdateField(it.id as FieldViewIdentifier<SeldeVanFieldIdentifier>, FieldValue.TimeValue(it.time))
            }
        }

        val appointmentAlertField = activityHelper.observeActivityResult(APPOINTMENT_ALERT_SELECTION_REQUEST_CODE)
                .filter {
                    // Canceled results are dropped, so closing the dialog without a choice leaves
                    // the field unchanged.
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.map { result ->
                    val which = result.data!!.getIntExtra("which", 0)

                    // Reminder offset of the chosen entry
                    val offset = context.getResources().getIntArray(R.array.appointment_reminders_offsets)[which].toLong()

                    EditAction.UpdateField(FieldKey(AmountField), FieldValue.LongValue(offset))
                }

        val dealOwnerField = activityHelper.observeActivityResult(DEAL_OWNER_REQUEST_CODE)
                .filter {
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.map { result ->
                    val userId = result.data!!.getLongExtra("picked_id_extra", -1L)

                    EditAction.UpdateField(FieldKey(ContactNameField), FieldValue.LongValue(userId))
                }

        // Coordinates gate the whole update. With coordinates, a city and a street, three updates
        // are emitted: Address, City and Street. Null coordinates emit nothing even if an address
        // exists. An address of null with coordinates emits only Address, built from
        // PostalAddress.EMPTY.
        fun updateCompanyOrAddressValue(address: PostalAddress?, hasCompanyScope: Boolean, coordinates: LatLng?): Observable<EditAction.UpdateField<SeldeVanFieldIdentifier>> {
            if (coordinates != null) {
                // listOfNotNull drops the parts the address lacks, so fields for missing parts
                // keep their old values instead of being cleared.
                return Observable.from(listOfNotNull(
                        EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.Address, hasCompanyScope)), FieldValue.ParcelableValue(GeocodedAddress(address
                                ?: PostalAddress.EMPTY, coordinates))),
                        address?.city?.let { EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.City, hasCompanyScope)), FieldValue.StringValue(it)) },
                        address?.street?.let { EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.Street, hasCompanyScope)), FieldValue.StringValue(it)) },
                        address?.postcode?.let { EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.PostalCode, hasCompanyScope)), FieldValue.StringValue(it)) },
                        address?.country?.let { EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.Country, hasCompanyScope)), FieldValue.StringValue(it)) },
                        address?.region?.let { EditAction.UpdateField(FieldKey(toContactField(ContactEditEvent.Region, hasCompanyScope)), FieldValue.StringValue(it)) }
                ))
            } else {
                return Observable.empty()
            }
        }

        fun launchLocationPickerResultToFieldValue(value: android.content.Intent?, hasCompanyScope: Boolean): Observable<EditAction.UpdateField<SeldeVanFieldIdentifier>> {

            // The result parcel is read from the intent extras. A missing intent, missing extras
            // or missing parcel all lead to null coordinates, and so to no updates.
            val data = value?.extras?.getParcelable<LocationPickerMvp.LocationPickerResult>("location_picker_result")

            // The coordinates of the geocoded info win over the result's own coordinates, which
            // are used only when the info or its coordinates are null.
            return updateCompanyOrAddressValue(data?.info?.toPostalAddress(), hasCompanyScope, data?.info?.coordinates
                    ?: data?.coordinates)
        }

        val locationPickerPersonField = activityHelper.observeActivityResult(LOCATION_PERSON_REQUEST_CODE)
                .filter { it is ActivityResult.OkResult }
                .map { it as ActivityResult.OkResult }
                .flatMap { result ->
                    launchLocationPickerResultToFieldValue(result.data, false)
                }

        val locationPickerCompanyField = activityHelper.observeActivityResult(LOCATION_COMPANY_REQUEST_CODE)
                .filter { it is ActivityResult.OkResult }
                .map { it as ActivityResult.OkResult }
                .flatMap { result ->
                    launchLocationPickerResultToFieldValue(result.data, true)
                }

        val countryPickerPersonField = activityHelper.observeActivityResult(COUNTRY_PERSON_REQUEST_CODE)
                .filter {
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.map { result ->
                    EditAction.UpdateField(
                        FieldKey(toContactField(ContactEditEvent.Country, false)),
                        result.data!!.getStringExtra("selected_country_key").toStringValue()
                    )
                }

        val countryPickerCompanyField = activityHelper.observeActivityResult(COUNTRY_COMPANY_REQUEST_CODE)
                .filter {
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.map { result ->
                    EditAction.UpdateField(
                        FieldKey(toContactField(ContactEditEvent.Country, true)),
                        result.data!!.getStringExtra("selected_country_key").toStringValue()
                    )
                }

        // The request code and the field written below are tied to ContactEditEvent.Company of the
        // person scope. The contact-pick request in render sends its result here.
        val personContactIdField = activityHelper.observeActivityResult(CONTACT_PERSON_NAME_ID_REQUEST_CODE)
                .filter {
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.observeOn(schedulerProvider.backgroundScheduler)
                .map { result ->
                    val contactUri = result.data!!.data
                    // A result without a data URI leaves this null, and so the company field is
                    // updated to a null value instead of being skipped.
                    val accountName = contactUri?.let { ProviderContract.ContactUris.contactIdFromUri(it) }

                    val contact = accountName?.let {
                        contactsRepository.queryIdFor(it, EntityType.CONTACT)
                    }

                    // The field still updates when queryIdFor yields null, and then carries a null
                    // value.
                    EditAction.UpdateField(FieldKey(PersonField(ContactEditEvent.Company)),
                            contact?.let {
                                FieldValue.LongValue(it.toLong())
                            })
                }

        val parentCompanyContactField = activityHelper.observeActivityResult(COMPANY_PARENT_COMPANY_REQUEST_CODE)
                .observeOn(schedulerProvider.backgroundScheduler)
                .filter {
                    it is ActivityResult.OkResult
                }.map {
                    it as ActivityResult.OkResult
                }.map {
                    // The whole OkResult is handed to companyIdProvider, which gets the id from
                    // the returned intent.
                    val localId = companyIdProvider.resolveLocalId(it)

                    EditAction.UpdateField(FieldKey(CompanyField(ContactEditEvent.ParentCompany)), localId.toLongValue())
                }


        // The result is used only for its side effect. Each result maps to null, which the final
        // filterNonNull removes, so this stream never updates a field.
        val activityResultHandler = activityHelper.observeActivityResult(CONVERT_LEAD_REQUEST_CODE)
                .map { result ->
                    when (result) {
                        is ActivityResult.OkResult -> {
                            // A successful result for this request code also ends this host with
                            // RESULT_OK. A canceled result leaves the host's result unchanged.
                            ActivityCommands.ActivityCommandsKt.setResultWithDefaults(activityWrapper, Activity.RESULT_OK, 2)
                        }
                        is ActivityResult.CanceledResult -> {
                            // no op
                        }
                    }

                    null
                }


        // Each policy action provides its own update stream. These are merged flat as one more
        // source beside the built-in ones.
        val notHandledFields = fieldPolicy.actions
                .map {
                    it.createActions()
                }

        // filterNonNull drops the nulls from activityResultHandler before the final cast to the
        // field update type.
        return filterNonNull(Observable.merge(arrayOf(
                dateTimeField,
                appointmentAlertField,
                dealOwnerField,
                personContactIdField,
                locationPickerCompanyField,
                locationPickerPersonField,
                countryPickerPersonField,
                countryPickerCompanyField,
                parentCompanyContactField,
                activityResultHandler,
                Observable.merge(notHandledFields)
        ))) as Observable<EditAction.UpdateField<SeldeVanFieldIdentifier>>
    }

    /**
     * The request code goes into the dialog's arguments, so its answer arrives as an activity
     * result under that code. That is how the person and company observers tell their countries
     * apart.
     */
    private fun showCountryPicker(requestCode: Int, selectedCountryKey: String?) {
        val dialogFragment = CountryPickerDialogFragment()
        dialogFragment.arguments = Bundle().apply {
            putInt("activity_request_code", requestCode)
            putString("selected_country_key", selectedCountryKey)
            // An empty bundle is passed so no extra request data comes back with the result.
            putBundle("request_extras", Bundle.EMPTY)
        }

        activityHelper.showDialog(dialogFragment)
    }

    /**
     * The only caller passes DEAL_OWNER_REQUEST_CODE, so the picked user id is read back by
     * dealOwnerField from "picked_id_extra".
     */
    private fun launchUserPicker(owners: UsersData.Sections, requestCode: Int) {
        val intentBuilder: UsersListActivity.IntentBuilder = UsersListActivity.IntentBuilderFactory.create(context)
        val intent = intentBuilder.intent

        intent.action = Intent.ACTION_PICK
        intentBuilder.setEmptyTitleResId(R.string.empty_title_pick_deal_owner)

        // Each form section is copied into a UsersSection with the same title and user ids, and
        // the order is kept.
        val users = owners.userSection.mapTo(ArrayList()) { section ->
            UsersSection(section.title, section.userIds)
        }

        intentBuilder.setUsersSections(users)
        activityHelper.startActivityForResult(intent, requestCode)
    }

    private fun launchLocationPicker(address: GeocodedAddress?, hasCompanyScope: Boolean) {
        // The contacts content URI is set as the intent data, next to an ad hoc working list for
        // contacts.
        val intent = LocationPickerActivity.IntentFactory.createIntent(context, WorkingListIdentifier.AdHocWorkingListIdentifier(EntityType.CONTACT))
                .setData(ProviderContract.ContactUris.CONTENT_URI)
        // Scope picks the target entity: company for company fields, person otherwise. Both use
        // the primary-address edit mode.
        val target = LocationPickerTarget(if (hasCompanyScope) LocationPickerTarget.Entity.COMPANY else LocationPickerTarget.Entity.PERSON,
                LocationPickerTarget.Mode.EDIT_PRIMARY_ADDRESS)

        LocationPickerActivity.IntentFactory.putTarget(intent, target)

        // The map is centred on the existing coordinates at zoom 18.5. With no coordinates, no
        // initial camera position is set.
        address?.coordinates?.let {
            val position = CameraPosition.fromLatLngZoom(it, 18.5f)
            DistanceCalculator.putInitialCameraPosition(intent, position)
        }

        // The same location-picker map settings identifier fills both slots of
        // MapSettingsIdentifiers.
        intent.putExtra("com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers",
                MapSettingsIdentifiers(MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE, MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE))

        // Company scope uses code 10 and person scope uses code 9. These codes must match the
        // observers in getEvents, or the result is read with the wrong scope.
        val requestCode = if (hasCompanyScope) LOCATION_COMPANY_REQUEST_CODE else LOCATION_PERSON_REQUEST_CODE

        activityHelper.startActivityForResult(intent, requestCode)
    }
    /**
     * Each request code has exactly one observer in getEvents, so the codes must stay distinct.
     * Person and company pickers use separate codes (9 and 10 for location, 11 and 12 for country)
     * so that a result updates the right scope.
     */
    companion object {
        const val APPOINTMENT_ALERT_SELECTION_REQUEST_CODE = 1
        const val DEAL_OWNER_REQUEST_CODE = 3
        const val CONTACT_PERSON_NAME_ID_REQUEST_CODE = 8
        const val COMPANY_PARENT_COMPANY_REQUEST_CODE = 13
        const val LOCATION_PERSON_REQUEST_CODE = 9
        const val LOCATION_COMPANY_REQUEST_CODE = 10
        const val COUNTRY_COMPANY_REQUEST_CODE = 12
        const val COUNTRY_PERSON_REQUEST_CODE = 11
        /**
         * No method here starts an activity with this code. getEvents only watches for its result,
         * to set this host's own result.
         */
        const val CONVERT_LEAD_REQUEST_CODE = 20
    }

}
