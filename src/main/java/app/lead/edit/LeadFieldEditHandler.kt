/*
 * Turns taps on lead edit fields into pickers and dialogs, then turns their results back into
 * field updates. `render` either hands a field to `customFieldsHelper` or starts the matching
 * picker through `activityResultHelper` under a request code from the companion. `getEvents`
 * listens for results under the same codes and maps each successful one to an
 * `EditAction.UpdateField` keyed by a `GalsaRaEvent`. The request code is the only link between a
 * started picker and its result stream, so each start in `render` must use the code that its
 * stream filters on.
 */
package app.lead.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.contacts.dialog.CountryPickerDialogFragment
import app.contacts.dialog.SelectionListDialogFragment
import app.locationpicker2.DistanceCalculator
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
import com.selratia.base.ui.framework.ActivityResult
import com.selratia.base.ui.map.location_picker.LocationPickerActivity
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.ViewIdentifier as Field
import com.selratia.base.ui.things.edit.model.FieldEventSource
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormSection as UsersData
import com.selratia.base.ui.working.WorkingListIdentifier
import com.google.android.gms.maps.model.CameraPosition
import id.ThingActivityHost
import galsara.GalsaRaEvent
import rx.Observable

internal class LeadFieldEditHandler(
        private val leadExtraStateHandler: GalsaRaStateHolder,
        private val context: Context,
        private val activityResultHelper: ThingActivityHost,
        private val customFieldsHelper: LeadDateFieldModel) : FieldEventSource<GalsaRaEvent> {

    /**
     * Merges the five picker result streams with `customFieldsHelper`'s own actions into one
     * stream. Each picker stream drops anything that is not an `OkResult`, so a cancelled picker
     * emits no update and the field keeps its value. The owner and unqualified-reason streams read
     * a `Long` extra with -1 as the default and require it to differ, so a result without that id
     * fails with `IllegalArgumentException`. The tags stream requires the `tags_result` list and
     * throws if it is absent.
     */
    override fun getEvents(): Observable<EditAction.UpdateField<GalsaRaEvent>> = Observable.merge(
            listOf(
                    activityResultHelper.observeActivityResult(RC_LOCATION_PICKER)
                            .filter { it is ActivityResult.OkResult }
                            .map { it as ActivityResult.OkResult }
                            // the picked address plus one update for every address part the picker returned
                            .flatMap { result ->
                                val pickerResult = result.data?.extras?.getParcelable<LocationPickerResult>("location_picker_result")
                                val info = pickerResult?.info
                                val address = info?.toPostalAddress()
                                // Coordinates come from the picked info first and fall back to the
                                // picker result's own. With neither, nothing is emitted, even when
                                // an address was picked.
                                val coordinates = info?.coordinates ?: pickerResult?.coordinates
                                if (coordinates != null) {
                                    // The `Location` update always comes first, and each address
                                    // part adds an update only when it is non-null, since
                                    // `listOfNotNull` drops the rest. Example: an address with
                                    // only city and postcode gives three updates: `Location`,
                                    // `City` and `Zip`. With no address at all, the location
                                    // carries `PostalAddress.EMPTY` together with the coordinates.
                                    Observable.from(listOfNotNull<EditAction.UpdateField<GalsaRaEvent>>(
                                            EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Location),
                                                    FieldValue.ParcelableValue(GeocodedAddress(address
                                                            ?: PostalAddress.EMPTY, coordinates))),
                                            address?.city?.let { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.City), FieldValue.StringValue(it)) },
                                            address?.street?.let { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Street), FieldValue.StringValue(it)) },
                                            address?.postcode?.let { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Zip), FieldValue.StringValue(it)) },
                                            address?.country?.let { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Country), FieldValue.StringValue(it)) },
                                            address?.region?.let { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Region), FieldValue.StringValue(it)) }
                                    ))
                                } else {
                                    Observable.empty<EditAction.UpdateField<GalsaRaEvent>>()
                                }
                            },

                    activityResultHelper.observeActivityResult(RC_COUNTRY_PICKER)
                            .filter { it is ActivityResult.OkResult }
                            .map { it as ActivityResult.OkResult }
                            .map {
                                // A missing `selected_country_key` extra yields an update with a
                                // null value for `Country`. A result with no Intent throws on
                                // `data!!`.
                                EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Country),
                                        it.data!!.getStringExtra("selected_country_key")?.let { FieldValue.StringValue(it) })
                            },

                    activityResultHelper.observeActivityResult(RC_PICK_OWNER)
                            .filter { it is ActivityResult.OkResult }
                            .map { it as ActivityResult.OkResult }
                            .map { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Owner),
                                    FieldValue.LongValue(it.data!!.getLongExtra("picked_id_extra", -1).also { require(it != -1L) })) },

                    activityResultHelper.observeActivityResult(RC_EDIT_UNQUALIFIED_REASON)
                            .filter { it is ActivityResult.OkResult }
                            .map { it as ActivityResult.OkResult }
                            .map { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.UnqualifiedReason),
                                    FieldValue.LongValue(it.data!!.getLongExtra("__key_intent_chosen_item_id_", -1).also { require(it != -1L) })) },

                    activityResultHelper.observeActivityResult(RC_EDIT_TAGS)
                            .filter { it is ActivityResult.OkResult }
                            .map { it as ActivityResult.OkResult }
                            .map { EditAction.UpdateField(Field.FieldKey(GalsaRaEvent.Tags),
                                    FieldValue.StringCollectionValue(it.data!!.getStringArrayListExtra("tags_result")!!.toList())) },

                    customFieldsHelper.createActions()
            )
    )

    /**
     * Opens the editor for one field. `customFieldsHelper` is asked first, and any field it
     * reports visible is shown by it, so nothing below runs for that field. Otherwise `FieldKey`
     * fields open a picker, `UnsupportedChange` rewrites the extra state, and `AddressChange` and
     * `DateChange` do nothing here.
     */
    override fun render(field: Field<out GalsaRaEvent>,
                        fieldValues: Map<GalsaRaEvent, FieldValue>,
                        originalValues: Map<GalsaRaEvent, FieldValue>,
                        extraState: Map<GalsaRaEvent, FieldExtras>?) {
        if (customFieldsHelper.isFieldVisible(field)) {
            customFieldsHelper.showFieldEditor(field, fieldValues, extraState)
        } else when (field) {
            is Field.FieldKey -> when (field.key) {
                GalsaRaEvent.Country -> {
                    // The current country, or null when unset, is passed so the picker can
                    // preselect it. The cast expects a `StringValue` and throws for any other
                    // `FieldValue` type.
                    val selectedCountry = (fieldValues[GalsaRaEvent.Country] as FieldValue.StringValue?)?.value
                    val dialog = CountryPickerDialogFragment()
                    dialog.arguments = Bundle().apply {
                        // The request code travels inside the arguments rather than through
                        // `startActivityForResult`, and it must equal `RC_COUNTRY_PICKER` so the
                        // result reaches the country stream in `getEvents`.
                        putInt("activity_request_code", RC_COUNTRY_PICKER)
                        putString("selected_country_key", selectedCountry)
                        putBundle("request_extras", Bundle.EMPTY)
                    }
                    activityResultHelper.showDialog(dialog)
                }
                GalsaRaEvent.Location -> {
                    // The stored address is used only to place the initial camera. Without
                    // coordinates, no camera position is put on the intent.
                    val addressFromCard = (fieldValues[GalsaRaEvent.Location] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?
                    val intent = LocationPickerActivity.IntentFactory.createIntent(context, WorkingListIdentifier.AdHocWorkingListIdentifier(EntityType.LEAD))
                            .setData(ProviderContract.Leads.CONTENT_URI).also { LocationPickerActivity.IntentFactory.putTarget(it, LocationPickerTarget(LocationPickerTarget.Entity.LEAD, LocationPickerTarget.Mode.EDIT_PRIMARY_ADDRESS)) }
                    // Example: a stored address with coordinates opens the camera centred on them
                    // at zoom 18.5.
                    addressFromCard?.coordinates?.let { DistanceCalculator.putInitialCameraPosition(intent, CameraPosition.fromLatLngZoom(it, 18.5f)) }
                    // The same `LocationPickerMapSettings` instance is given for both identifiers.
                    intent.putExtra("com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers",
                            MapSettingsIdentifiers(MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE, MapSettingsIdentifier.LocationPickerMapSettings.INSTANCE))
                    // The result is read back by the first stream in `getEvents`, which looks for
                    // the `location_picker_result` parcelable.
                    activityResultHelper.startActivityForResult(intent, RC_LOCATION_PICKER)
                }
                GalsaRaEvent.Owner -> {
                    // Requires `extraState` to hold `OwnerFieldExtras` whose `usersData` is
                    // `Sections`. A null map, a missing entry or another type makes these casts
                    // throw.
                    val ownerExtras = extraState?.get(GalsaRaEvent.Owner) as FieldExtras.OwnerFieldExtras
                    val usersData = ownerExtras.usersData as UsersData.Sections
                    val builder = UsersListActivity.IntentBuilderFactory.create(context).apply {
                        intent.action = Intent.ACTION_PICK

                        // Each section is copied into a `UsersSection`, keeping its title and user
                        // ids, in the order of `userSection`.
                        setUsersSections(usersData.userSection.mapTo(ArrayList()) { usersSection ->
                            UsersSection(usersSection.title, usersSection.userIds)
                        })

                        setEmptyTitleResId(R.string.empty_title_pick_lead_owner)
                    }
                    // The picked id comes back as `picked_id_extra` under `RC_PICK_OWNER`.
                    activityResultHelper.startActivityForResult(builder.intent, RC_PICK_OWNER)
                }
                GalsaRaEvent.UnqualifiedReason -> {
                    // The current reason id, if set, is passed as the selected item. With none,
                    // the selected-item key is left out of the bundle entirely.
                    val unqualifiedReasonId = (fieldValues[GalsaRaEvent.UnqualifiedReason] as FieldValue.LongValue?)?.value
                    val dialog = SelectionListDialogFragment()
                    dialog.arguments = Bundle().apply {
                        // The dialog is pointed at the unqualified-reasons provider URI, with `id`
                        // and `name` as the column names and `position ASC` as the ordering.
                        putParcelable("__key_bundle_uri_", ProviderContract.LeadUnqualifiedReasons.CONTENT_URI)
                        putString("__key_bundle_id_column_", "id")
                        putString("__key_bundle_name_column_", "name")
                        putString("key_bundle_order_by_column", "position ASC")
                        putInt("__key_bundle_title_resid_", R.string.edit_lead_select_unqualified_reason)
                        putParcelable("key_bundle_result_intent", null)
                        if (unqualifiedReasonId != null) {
                            putLong("key_bundle_selected_item_id", unqualifiedReasonId)
                        }
                    }
                    // The unqualified-reason stream in `getEvents` filters on this code and reads
                    // `__key_intent_chosen_item_id_` from the result.
                    dialog.requestCode = RC_EDIT_UNQUALIFIED_REASON
                    activityResultHelper.showDialog(dialog)
                }
                GalsaRaEvent.Tags -> {
                    // A `HashSet` is passed so the extra goes in as `Serializable`. An unset field
                    // sends an empty set rather than null.
                    val tags = ((fieldValues[GalsaRaEvent.Tags] as FieldValue.StringCollectionValue?)?.value)?.toHashSet() ?: hashSetOf<String>()
                    val intent = Intent(context, TagsListActivity::class.java)
                            .putExtra("tags_current", tags)
                            .putExtra("tags_app_id", Tag.TagAppId.LEADS.appId)
                    // The chosen tags must come back as the `tags_result` string list under
                    // `RC_EDIT_TAGS`, or the tags stream throws.
                    activityResultHelper.startActivityForResult(intent, RC_EDIT_TAGS)
                }
                else -> {
                    // Any other `FieldKey` has no editor here and fails with the field in the
                    // message instead of being ignored.
                    throw UnsupportedOperationException(field.toString())
                }
            }
            is Field.UnsupportedChange -> {
                // Writes a new value to the holder's subject, built by `GalsaRaExtraState.copy`
                // from the current value with `true`, `null` and `2`.
                val subject = leadExtraStateHandler.subject
                subject.value = GalsaRaExtraState.copy(subject.value, true, null, 2)
            }
            is Field.AddressChange -> Unit
            is Field.DateChange -> Unit
        }
    }

    /**
     * Request codes shared by `render` and `getEvents`. They must stay distinct, because each
     * result stream picks out its results by code alone.
     */
    companion object {
        private const val RC_COUNTRY_PICKER = 2
        private const val RC_LOCATION_PICKER = 1
        private const val RC_PICK_OWNER = 3
        private const val RC_EDIT_UNQUALIFIED_REASON = 4
        private const val RC_EDIT_TAGS = 5
    }
}
