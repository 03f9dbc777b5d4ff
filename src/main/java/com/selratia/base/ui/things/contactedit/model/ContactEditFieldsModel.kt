/*
 * Connects a contact edit form to the pickers and dialogs that fill its fields, in both
 * directions. render looks at the field the user acted on. It then hands the field to one of two
 * helpers, opens a picker activity or dialog under a fixed request code, or sets a flag on the
 * shared extra-state subject. getEvents listens for OK results under those same request codes and
 * turns each into one or more UpdateField actions keyed by ContactFieldIdentifier, merged with the
 * helpers' own action streams. A request code used in render must match the one observed in
 * getEvents, or the picked value never reaches the form.
 */
package com.selratia.base.ui.things.contactedit.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.locationpicker2.DistanceCalculator
import com.selratia.base.CachedFetcher as EntityIdResolver
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.Tag
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.utils.GeocodedAddress
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.LocationPickerTarget
import com.selratia.base.ui.TagsListActivity
import com.selratia.base.ui.collaboration.UsersListActivity
import com.selratia.base.ui.collaboration.UsersSection
import com.selratia.base.ui.contacts.ContactsPickActivity
import com.selratia.base.ui.contacts.ParentCompanyPickActivity
import com.selratia.base.ui.framework.ActivityResult
import com.selratia.base.ui.map.location_picker.LocationPickerActivity
import com.selratia.base.ui.map.location_picker.LocationPickerMvp
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers
import app.contactedit.di.ContactEditAction
import app.contactedit.di.ContactEditParams
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldError
import com.selratia.base.ui.things.edit.model.FieldEventSource
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormSection as UsersData
import com.selratia.base.ui.things.utils.toLongValue
import com.selratia.base.ui.things.utils.toStringValue
import com.selratia.base.ui.things.utils.asBoolean
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.ui.working.WorkingListIdentifier
import com.google.android.gms.maps.model.CameraPosition
import id.ThingActivityHost
import app.contacts.dialog.CountryPickerDialogFragment
import app.contacts.dialog.CustomerStatusPickerFragment
import app.contacts.dialog.ProspectStatusDialogFragment
import rx.Observable
import app.reactive.RxSchedulers
import contacts2.AccountState as ContactEditStateSerializable
import com.selratia.base.ui.things.contactedit.model.ContactAccounts.buildAccountSelection as currentStatusState
import com.selratia.base.ui.things.contactedit.model.ContactAccounts.hasAccount as isSalesAccount
import com.selratia.base.ui.things.contactedit.model.FilterTabsHost.Companion.companyFields as company
import com.selratia.base.ui.things.contactedit.model.FilterTabsHost.Companion.billingFields as person
import com.selratia.base.ui.things.contactedit.model.FilterTabsHost.Companion.shippingFields as primaryAddress

/**
 * Holds no mutable state of its own. The only state it writes is the value of
 * contactExtraStateHandler.stateSubject, and the activity host carries each request from render to
 * the matching result stream in getEvents.
 */
class ContactEditFieldsModel(
    private val context: Context,
    private val contactContext: ContactEditParams,
    private val activityWrapper: ThingActivityHost,
    private val contentSource: ContentResolverHolder,
    private val pickedIdReader: ContactIdResolver,
    private val schedulerProvider: RxSchedulers,
    private val contactExtraStateHandler: ContactEditStateHolder,
    private val entityIdResolver: EntityIdResolver,
    private val customFieldsHelper: ContactEditModel,
    private val fieldSpecHelper: ContactEditHandlers,
) : FieldEventSource<ContactFieldIdentifier> {

    /**
     * Flattens eleven sources into one stream: nine activity-result streams keyed by request code
     * (1 to 8 and 15), plus the actions from customFieldsHelper and fieldSpecHelper. Every result
     * stream drops anything that is not an OkResult, so a cancelled picker emits no update and the
     * field keeps its value. Emissions from different sources interleave in arrival order.
     */
    override fun getEvents(): Observable<EditAction.UpdateField<ContactFieldIdentifier>> =
        Observable.merge(
            Observable.from(
                listOf<Observable<EditAction.UpdateField<ContactFieldIdentifier>>>(
                    // Company picked from the contacts list
                    activityWrapper.observeActivityResult(1)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .observeOn(schedulerProvider.backgroundScheduler)
                        .map { contentSource.toCompanyUpdate(it) },

                    // Parent company picked
                    activityWrapper.observeActivityResult(2)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .observeOn(schedulerProvider.backgroundScheduler)
                        .map {
                            // Like the company stream above, this one switches to the background
                            // scheduler before mapping, so resolveLocalId runs there. The country,
                            // owner, tags and status streams map on the thread that delivered the
                            // result instead.
                            val parentId = pickedIdReader.resolveLocalId(it)
                            // The resolved id is stored as a long value under ParentCompany.
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.ParentCompany),
                                parentId.toLongValue()
                            )
                        },

                    // Country selected
                    activityWrapper.observeActivityResult(3)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.Country),
                                selectedCountryValue(result.data!!)
                            )
                        },

                    // Billing country selected
                    activityWrapper.observeActivityResult(6)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.BillingCountry),
                                selectedCountryValue(result.data!!)
                            )
                        },

                    // Shipping country selected
                    activityWrapper.observeActivityResult(7)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.ShippingCountry),
                                selectedCountryValue(result.data!!)
                            )
                        },

                    // Location picker: the address plus its parts that are known
                    activityWrapper.observeActivityResult(4)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .flatMap { result ->
                            val pickerResult = result.data?.extras
                                ?.getParcelable<LocationPickerMvp.LocationPickerResult>("location_picker_result")
                            // Address parts come from the picker's info. When info is absent,
                            // every part below is null and only coordinates can still be found.
                            val info = pickerResult?.info
                            val address = info?.toPostalAddress()
                            // Coordinates from info win, and the top-level result's coordinates
                            // are the fallback, for instance when info is null.
                            val coordinates = info?.coordinates ?: pickerResult?.coordinates
                            // Without coordinates the whole result is dropped, even if an address
                            // was resolved, because the Address update always carries a
                            // GeocodedAddress built with coordinates.
                            if (coordinates != null) {
                                // Address is always emitted first. listOfNotNull then drops each
                                // part whose value is null, so a result with only a city and a
                                // country yields three updates: Address, City and Country.
                                Observable.from(
                                    listOfNotNull(
                                        EditAction.UpdateField<ContactFieldIdentifier>(
                                            FieldError.FieldKey(ContactFieldIdentifier.Address),
                                            FieldValue.ParcelableValue(
                                                GeocodedAddress(address ?: PostalAddress.EMPTY, coordinates)
                                            )
                                        ),
                                        address?.city?.let {
                                            EditAction.UpdateField<ContactFieldIdentifier>(
                                                FieldError.FieldKey(ContactFieldIdentifier.City),
                                                FieldValue.StringValue(it)
                                            )
                                        },
                                        address?.street?.let {
                                            EditAction.UpdateField<ContactFieldIdentifier>(
                                                FieldError.FieldKey(ContactFieldIdentifier.Street),
                                                FieldValue.StringValue(it)
                                            )
                                        },
                                        address?.postcode?.let {
                                            EditAction.UpdateField<ContactFieldIdentifier>(
                                                FieldError.FieldKey(ContactFieldIdentifier.PostalCode),
                                                FieldValue.StringValue(it)
                                            )
                                        },
                                        address?.country?.let {
                                            // Writes Country from the picked location, replacing
                                            // any value set through the country picker under
                                            // request code 3. BillingCountry and ShippingCountry
                                            // are left as they are.
                                            EditAction.UpdateField<ContactFieldIdentifier>(
                                                FieldError.FieldKey(ContactFieldIdentifier.Country),
                                                FieldValue.StringValue(it)
                                            )
                                        },
                                        address?.region?.let {
                                            EditAction.UpdateField<ContactFieldIdentifier>(
                                                FieldError.FieldKey(ContactFieldIdentifier.Region),
                                                FieldValue.StringValue(it)
                                            )
                                        }
                                    )
                                )
                            } else {
                                // Emits nothing rather than an error, so the merged stream keeps
                                // running.
                                Observable.empty<EditAction.UpdateField<ContactFieldIdentifier>>()
                            }
                        },

                    // Owner picked from the users list
                    activityWrapper.observeActivityResult(5)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val ownerId = result.data!!.getLongExtra("picked_id_extra", -1L)
                            // A result without picked_id_extra reads as -1 and fails here with
                            // IllegalArgumentException. That error ends this stream and, through
                            // merge, the whole stream returned by getEvents.
                            require(ownerId != -1L)
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.Owner),
                                FieldValue.LongValue(ownerId)
                            )
                        },

                    // Tags edited
                    activityWrapper.observeActivityResult(8)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val tags = result.data!!.getStringArrayListExtra("tags_result")!!.toList()
                            // The list replaces the whole Tags value, so an empty list clears all
                            // tags.
                            EditAction.UpdateField<ContactFieldIdentifier>(
                                FieldError.FieldKey(ContactFieldIdentifier.Tags),
                                FieldValue.StringCollectionValue(tags)
                            )
                        },

                    // Customer and prospect status picked
                    activityWrapper.observeActivityResult(15)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .flatMap { result ->
                            val state = result.data!!.getSerializableExtra("result") as ContactEditStateSerializable
                            // Both status dialogs answer under request code 15 with one state.
                            // Each result therefore updates CustomerStatus and then
                            // ProspectStatus, even if only one of them was changed in the dialog.
                            Observable.from(
                                listOf(
                                    EditAction.UpdateField<ContactFieldIdentifier>(
                                        FieldError.FieldKey(ContactFieldIdentifier.CustomerStatus),
                                        state.customerStatus.code.toStringValue()
                                    ),
                                    EditAction.UpdateField<ContactFieldIdentifier>(
                                        FieldError.FieldKey(ContactFieldIdentifier.ProspectStatus),
                                        state.prospectStatus.code.toStringValue()
                                    )
                                )
                            )
                        },

                    customFieldsHelper.createActions() as Observable<EditAction.UpdateField<ContactFieldIdentifier>>,

                    fieldSpecHelper.createActions()
                )
            )
        )

    /**
     * Works only by side effect: opening a screen or dialog, delegating to a helper, or pushing
     * new extra state. Current field values seed the pickers' starting selection, and
     * originalValues is not read here.
     */
    override fun render(
        field: FieldError<out ContactFieldIdentifier>,
        fieldValues: Map<ContactFieldIdentifier, FieldValue>,
        originalValues: Map<ContactFieldIdentifier, FieldValue>,
        extras: Map<ContactFieldIdentifier, FieldExtras?>,
    ) {
        // Branches are tested top to bottom and the first match wins. A field claimed by
        // customFieldsHelper never reaches the spec helper or the built-in keys, and a FieldKey
        // never reaches the UnsupportedChange checks.
        when {
            customFieldsHelper.isFieldVisible(field) ->
                customFieldsHelper.showFieldEditor(field, fieldValues, extras)

            // Sales account custom fields are opened by the spec helper
            ContactEditHandlers.isCustomCountryField(field) ->
                fieldSpecHelper.showFieldEditor(field, fieldValues, extras)

            // Keys not listed fall to else and do nothing.
            field is FieldError.FieldKey -> when (val key = field.key) {
                // Each country field has its own request code (3, 6 or 7), so its result lands in
                // its own stream in getEvents. The current value is passed along as the picker's
                // selected country.
                ContactFieldIdentifier.Country -> showCountryPicker(3, fieldValues[key].asStringOrNull())
                ContactFieldIdentifier.BillingCountry -> showCountryPicker(6, fieldValues[key].asStringOrNull())
                ContactFieldIdentifier.ShippingCountry -> showCountryPicker(7, fieldValues[key].asStringOrNull())
                // Request code 1 pairs with the company stream, and type_filter is set to company
                // on the contacts pick screen.
                ContactFieldIdentifier.Company -> activityWrapper.startActivityForResult(
                    Intent(Intent.ACTION_PICK, ProviderContract.ContactUris.CONTENT_URI, context, ContactsPickActivity::class.java)
                        .putExtra("type_filter", "company"),
                    1
                )
                // On create the picker gets null. On edit, the local id is first passed through
                // entityIdResolver.queryIdFor for CONTACT. Reaching this field under a
                // ReassignAction throws IllegalStateException.
                ContactFieldIdentifier.ParentCompany -> activityWrapper.startActivityForResult(
                    when (val action = contactContext.action) {
                        is ContactEditAction.CreateAction -> ParentCompanyPickActivity.IntentFactory.createIntent(context, null)
                        is ContactEditAction.EditAction -> ParentCompanyPickActivity.IntentFactory.createIntent(
                            context,
                            entityIdResolver.queryIdFor(action.localId, EntityType.CONTACT)
                        )
                        is ContactEditAction.ReassignAction -> throw IllegalStateException()
                    },
                    2
                )
                ContactFieldIdentifier.Address -> {
                    // A missing Address value gives null here, which only skips the starting
                    // camera position below. A value of another type fails the cast.
                    val address = (fieldValues[key] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?

                    val intent = LocationPickerActivity.IntentFactory
                        .createIntent(context, WorkingListIdentifier.AdHocWorkingListIdentifier(EntityType.CONTACT))
                        .setData(ProviderContract.ContactUris.CONTENT_URI)
                    // The picker target follows IsOrganization: true opens the company address,
                    // otherwise the person address, both in primary-address edit mode.
                    val showCompanyAddress = fieldValues[ContactFieldIdentifier.IsOrganization].asBoolean()
                    LocationPickerActivity.IntentFactory.putTarget(
                        intent,
                        LocationPickerTarget(
                            if (showCompanyAddress) {
                                LocationPickerTarget.Entity.COMPANY
                            } else {
                                LocationPickerTarget.Entity.PERSON
                            },
                            LocationPickerTarget.Mode.EDIT_PRIMARY_ADDRESS
                        )
                    )
                    // When the existing address has coordinates, the map opens centred there at
                    // zoom 18.5. Otherwise no starting position is set.
                    address?.coordinates?.let { coordinates ->
                        val position = CameraPosition.fromLatLngZoom(coordinates, 18.5f)
                        DistanceCalculator.putInitialCameraPosition(intent, position)
                    }
                    // The same settings identifier is passed twice to MapSettingsIdentifiers.
                    val settings = MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE
                    intent.putExtra(
                        "com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers",
                        MapSettingsIdentifiers(settings, settings)
                    )
                    // Request code 4 pairs with the location stream, which emits Address and its
                    // known parts.
                    activityWrapper.startActivityForResult(intent, 4)
                }

                ContactFieldIdentifier.Owner -> {
                    // The Owner extras must be OwnerFieldExtras whose usersData is Sections.
                    // Anything else fails the casts before any screen opens.
                    val ownerExtras = extras[key] as FieldExtras.OwnerFieldExtras
                    val availableOwners = ownerExtras.usersData as UsersData.Sections

                    val builder = UsersListActivity.IntentBuilderFactory.create(context)
                    val intent = builder.intent
                    intent.action = Intent.ACTION_PICK
                    // Each section is copied into a UsersSection with its title and user ids,
                    // keeping the same order.
                    builder.setUsersSections(
                        availableOwners.userSection.mapTo(ArrayList()) {
                            UsersSection(it.title, it.userIds)
                        }
                    )
                    // Sets the title resource used for the empty state of the users list.
                    builder.setEmptyTitleResId(R.string.empty_title_pick_contact_owner)
                    // Request code 5 pairs with the owner stream, which requires picked_id_extra
                    // in the result.
                    activityWrapper.startActivityForResult(intent, 5)
                }

                ContactFieldIdentifier.Tags -> {
                    // The tag app id follows isSalesAccount on the current values, so which app id
                    // is sent depends on the form's state when the field is opened.
                    val appId = if (isSalesAccount(fieldValues)) Tag.TagAppId.SALES_ACCOUNTS else Tag.TagAppId.CONTACTS
                    val currentTags = (fieldValues[ContactFieldIdentifier.Tags] as FieldValue.StringCollectionValue?)?.value

                    // Current tags are passed as a HashSet, or an empty one when Tags has no
                    // value. Request code 8 pairs with the tags stream.
                    activityWrapper.startActivityForResult(
                        Intent(context, TagsListActivity::class.java)
                            .putExtra("tags_current", currentTags?.toHashSet() ?: HashSet<String>())
                            .putExtra("tags_app_id", appId.appId),
                        8
                    )
                }

                ContactFieldIdentifier.CustomerStatus -> {
                    // Only an EditAction yields a contact uri, so contact_uri is null on create or
                    // reassign.
                    val editAction = contactContext.action as? ContactEditAction.EditAction
                    val contactUri = editAction?.let { ProviderContract.ContactUris.uriWithId(it.localId) }
                    // The dialog starts from a state built from the current field values.
                    val currentState = currentStatusState(fieldValues)
                    val fragment = CustomerStatusPickerFragment()
                    fragment.arguments = Bundle().apply {
                        putParcelable("contact_uri", contactUri)
                        putSerializable("current_state", currentState)
                    }
                    // requestCode 15 routes the answer to the status stream, which sets both
                    // statuses at once.
                    fragment.requestCode = 15
                    activityWrapper.showDialog(fragment)
                }

                // Mirrors the customer status branch with the prospect dialog, using the same
                // arguments and the same request code 15.
                ContactFieldIdentifier.ProspectStatus -> {
                    val editAction = contactContext.action as? ContactEditAction.EditAction
                    val contactUri = editAction?.let { ProviderContract.ContactUris.uriWithId(it.localId) }
                    val currentState = currentStatusState(fieldValues)
                    val fragment = ProspectStatusDialogFragment()
                    fragment.arguments = Bundle().apply {
                        putParcelable("contact_uri", contactUri)
                        putSerializable("current_state", currentState)
                    }
                    fragment.requestCode = 15
                    activityWrapper.showDialog(fragment)
                }

                else -> Unit
            }

            // UnsupportedChange matches only when its set equals the whole companion field group.
            // A subset or superset falls through and nothing happens.
            field == FieldError.UnsupportedChange(company.toSet()) -> {
                val stateSubject = contactExtraStateHandler.stateSubject
                // Copies the current extra state with one flag set and pushes it, so the other
                // flags keep their values. No branch here sets a flag back to false.
                stateSubject.onNext(stateSubject.value.copy(showCompanyState = true))
            }

            // Same pattern for the group aliased as person, setting showPersonState.
            field == FieldError.UnsupportedChange(person.toSet()) -> {
                val stateSubject = contactExtraStateHandler.stateSubject
                stateSubject.onNext(stateSubject.value.copy(showPersonState = true))
            }

            // Same pattern for primaryAddress, setting highlightPrimaryAddress.
            field == FieldError.UnsupportedChange(primaryAddress.toSet()) -> {
                val stateSubject = contactExtraStateHandler.stateSubject
                stateSubject.onNext(stateSubject.value.copy(highlightPrimaryAddress = true))
            }
        }
    }

    // Country code returned by the country picker
    private fun selectedCountryValue(intent: Intent) =
        intent.getStringExtra("selected_country_key").toStringValue()

    /**
     * The request code travels inside the dialog's arguments, not as fragment.requestCode as with
     * the status dialogs. getEvents listens for that same code through observeActivityResult.
     * Every caller here uses the default empty requestExtras.
     */
    private fun showCountryPicker(requestCode: Int, selectedCountry: String?, requestExtras: Bundle = Bundle.EMPTY) {
        val fragment = CountryPickerDialogFragment()
        fragment.arguments = Bundle().apply {
            putInt("activity_request_code", requestCode)
            putString("selected_country_key", selectedCountry)
            putBundle("request_extras", requestExtras)
        }
        // Returns at once; the chosen country arrives later as a result under requestCode and is
        // read by selectedCountryValue.
        activityWrapper.showDialog(fragment)
    }
}
