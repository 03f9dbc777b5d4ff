/*
 * Turns a lead form's field map into content-provider writes and returns a save result.
 * `calculate` maps form events to lead columns and contact-data columns, then branches on the
 * action. Create inserts the lead at once and queues its contact data and address. Edit queues a
 * lead update, updates contact data and address directly, and falls back to queued inserts when no
 * row changed. Reassign writes lead columns directly and nothing else. For create and edit,
 * geolocation, tags, the call-logging preference and custom fields are added to one batch, which
 * runs before any geolocation request starts.
 */
package app.lead.edit

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import contentops.BatchOperations
import contentops.ContentBuilderFactory
import contentops.ContentUpdate
import contentops.ContentValuesHelper
import contentops.DeleteBuilder
import query.SelectionBuilder
import com.selratia.base.api.model.Address
import com.selratia.base.api.model.CallLoggingPreference as CallLog
import com.selratia.base.api.model.ContactData as ContactData
import com.selratia.base.api.model.EntityType
import com.selratia.base.appointments.ScanUnmatchedInvitationsService
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.utils.GeocodedAddress
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.list.ActivityResult
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator
import com.selratia.base.ui.things.edit.model.EditEffect
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.util.SessionPreferences
import com.selratia.base.util.TagSync
import geolocation.Geolocation as Geolocation
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import galsara.GalsaRaParams

/**
 * `editTarget.action` chooses the branch in `calculate`. `resolver` serves both the immediate
 * updates and the final batch execution.
 */
internal class GalsaRaSaver(
        private val editTarget: GalsaRaParams,
        private val resolver: ContentResolver,
        private val geocoder: AddressFormMapper,
        private val customFields: LeadFieldIndex,
        private val context: Context
) : ChangeStateCalculator<GalsaRaEvent> {

    /**
     * Typed holder that carries a string or long from the mapping step of `toContentValues` to its
     * fold step. A null `FieldData` becomes a SQL null column.
     */
    sealed class FieldData {
        data class StringData(val value: String) : FieldData()
        data class LongData(val value: Long) : FieldData()
    }

    override fun calculate(
            originalData: Map<GalsaRaEvent, FieldValue>,
            data: Map<GalsaRaEvent, FieldValue>
    ): FormEvent {

        // Only these seven events become lead columns. Every other event maps to null and is
        // dropped before its value type is checked.
        val leadValues = data.toContentValues {
            when (it) {
                GalsaRaEvent.LastName -> "last_name"
                GalsaRaEvent.FirstName -> "first_name"
                GalsaRaEvent.CompanyName -> "company_name"
                GalsaRaEvent.Status -> "status_id"
                GalsaRaEvent.Source -> "source_id"
                GalsaRaEvent.Owner -> "owner_id"
                GalsaRaEvent.UnqualifiedReason -> "unqualify_reason_id"
                else -> null
            }
        }

        // The same mapping is applied to `originalData` in the edit branch, so both sides produce
        // comparable `ContentValues`.
        val contactDataValues = data.toContentValues { it.toColumnName() }

        // Collects operations that are applied together by `batch.execute` near the end. Direct
        // `resolver.update` calls below take effect immediately, before the batch.
        val batch = BatchOperations()
        val action = editTarget.action

        val leadId = when (action) {
            is GalsaRaAction.CreateAction -> {
                // The lead is inserted right away rather than batched, because its returned URI is
                // needed to build the child URIs and the lead id.
                val contentBuilder = ContentBuilderFactory.insert(ProviderContract.LeadUris.all)

                contentBuilder.values.apply {
                    putAll(leadValues)
                    ContentValuesHelper.put(this, SessionPreferences.getCurrentUserId(), "user_id")
                }

                val newLeadUri = contentBuilder.execute(resolver)

                // `allValuesNull` is also true when no contact column is present at all. In either
                // case no contact-data row is inserted for a new lead.
                val isEmptyContactData = contactDataValues.allValuesNull()
                if (isEmptyContactData.not()) {
                    val contactDataUri = ProviderContract.buildUriForModel(newLeadUri, ContactData::class.java)
                    // `addUpdateOperation` queues an insert, not an update.
                    batch.addUpdateOperation(contactDataUri, contactDataValues)
                }

                val postalAddress = data.toPostalAddress()

                if (postalAddress.isEmpty.not()) {
                    val addressUri = ProviderContract.buildUriForModel(newLeadUri, Address::class.java)
                    val addressValues = postalAddress.toAddressValues()
                    batch.addUpdateOperation(addressUri, addressValues)
                }

                // The id parsed from the new lead's URI is used for the geolocation, tags,
                // call-log and custom-field URIs below.
                ProviderContract.LeadUris.getLeadId(newLeadUri)
            }
            is GalsaRaAction.EditAction -> {
                val updateUri = ProviderContract.LeadUris.forLead(action.localId)
                val contactDataUri = ProviderContract.buildUriForModel(updateUri, ContactData::class.java)

                val contentBuilder = ContentUpdate(updateUri).apply {
                    values.putAll(leadValues)
                    ContentValuesHelper.put(values, 1, "modified_flag")

                    // The status-change user and time are recorded only when the status
                    // `FieldValue` differs from the original one.
                    if (data[GalsaRaEvent.Status] != originalData[GalsaRaEvent.Status]) {
                        ContentValuesHelper.put(values, SessionPreferences.getCurrentUserId(), "local_status_change_user_id")
                        ContentValuesHelper.put(values, System.currentTimeMillis(), "local_status_change_at")
                    }
                }

                batch.add(contentBuilder)

                val isEmptyContactData = contactDataValues.allValuesNull()
                when {
                    // Clearing every contact field flags the existing contact-data row with
                    // `deleted_flag` = 1 rather than deleting it.
                    isEmptyContactData -> {
                        batch.add(ContentUpdate(contactDataUri).apply {
                            ContentValuesHelper.put(values, 1, "deleted_flag")
                        })
                    }
                    // Runs only when the contact values differ from the original ones. Unchanged
                    // contact data produces no operation.
                    contactDataValues != originalData.toContentValues { it.toColumnName() } -> {
                        // No conditions are added to this builder, so the update is scoped by
                        // `contactDataUri` alone.
                        val selectionBuilder = SelectionBuilder()
                        val valuesWithFlags = ContentValues().apply {
                            putAll(contactDataValues)
                            ContentValuesHelper.put(this, 0, "deleted_flag")
                            ContentValuesHelper.put(this, 1, "modified_flag")
                        }
                        // Runs immediately, outside the batch. Setting `deleted_flag` to 0 revives
                        // a row that an earlier save had flagged as deleted.
                        val updateNRows = try {
                            resolver.update(contactDataUri, valuesWithFlags, selectionBuilder.selection, selectionBuilder.selectionArgs)
                        } catch (e: RemoteException) {
                            throw RuntimeException("Unexpected exception: ", e)
                        }
                        // Any count other than 1, whether 0 or several, queues an insert of the
                        // plain contact values without flags.
                        val updatingWithoutData = updateNRows != 1
                        // No existing row was updated, so the data is inserted instead
                        if (updatingWithoutData) {
                            batch.addUpdateOperation(contactDataUri, contactDataValues)
                        }
                    }
                }

                val currentPostalAddress = data.toPostalAddress()
                val oldPostalAddress = originalData.toPostalAddress()

                // Compared with `PostalAddress` equality. When the address is unchanged, no
                // address operation is added.
                val isPostalAddressSame = currentPostalAddress == oldPostalAddress
                if (isPostalAddressSame.not()) {
                    val addressUri = ProviderContract.buildUriForModel(updateUri, Address::class.java)
                    // An empty address flags the existing address row as deleted instead of
                    // writing empty columns.
                    if (currentPostalAddress.isEmpty) {
                        batch.add(ContentUpdate(addressUri).apply {
                            ContentValuesHelper.put(values, 1, "deleted_flag")
                        })
                    } else {
                        val selectionBuilder = SelectionBuilder()
                        val valuesWithFlags = currentPostalAddress.toAddressValues().apply {
                            ContentValuesHelper.put(this, 0, "deleted_flag")
                            ContentValuesHelper.put(this, 1, "modified_flag")
                        }
                        val updateAddress = try {
                            resolver.update(addressUri, valuesWithFlags, selectionBuilder.selection, selectionBuilder.selectionArgs)
                        } catch (e: RemoteException) {
                            throw RuntimeException("Unexpected exception: ", e)
                        }
                        val updateWithoutData = updateAddress != 1
                        // No existing row was updated, so the address is inserted instead
                        if (updateWithoutData) {
                            // The fallback insert uses fresh address values without the deleted or
                            // modified flags.
                            batch.addUpdateOperation(addressUri, currentPostalAddress.toAddressValues())
                        }
                    }
                }
                action.localId
            }
            is GalsaRaAction.ReassignAction -> {
                val uri = ProviderContract.LeadUris.forLead(action.localId)
                val selectionBuilder = SelectionBuilder()
                // `apply` changes `leadValues` itself, adding `modified_flag` = 1 to the lead
                // columns.
                val updateValues = leadValues.apply {
                    ContentValuesHelper.put(this, 1, "modified_flag")
                }

                try {
                    // The update count is ignored here. Because the block below is skipped for
                    // reassign, nothing is batched and no geolocation, tag or custom-field work is
                    // done.
                    resolver.update(uri, updateValues, selectionBuilder.selection, selectionBuilder.selectionArgs)
                } catch (e: RemoteException) {
                    throw RuntimeException("Unexpected exception: ", e)
                }

                action.localId
            }
        }

        if (action !is GalsaRaAction.ReassignAction) {
            val leadUri = ProviderContract.LeadUris.forLead(leadId)
            val geolocationUris = ProviderContract.GeolocationUris.geolocations
            val geoLocationUri = ProviderContract.buildUriForModel(leadUri, Geolocation::class.java)
            // `saveGeolocation` receives the batch, the old and new addresses and the old and new
            // geocoded locations. The request it returns, possibly null, is started only after the
            // batch executes.
            val geolocationRequest = geocoder.addressSource.saveGeolocation(
                    batch,
                    geoLocationUri,
                    AddressFormMapper.toPostalAddress(data),
                    AddressFormMapper.toPostalAddress(originalData),
                    (data[GalsaRaEvent.Location] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?,
                    (originalData[GalsaRaEvent.Location] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?,
                    (data[GalsaRaEvent.Owner] as FieldValue.LongValue).value
            )

            // A missing tags field counts as an empty set. Sets make the comparison ignore order
            // and duplicates.
            val oldTags = (originalData[GalsaRaEvent.Tags] as FieldValue.StringCollectionValue?)?.value?.toSet() ?: emptySet()
            val newTags = (data[GalsaRaEvent.Tags] as FieldValue.StringCollectionValue?)?.value?.toSet() ?: emptySet()
            TagSync.applyTagChanges(batch, leadUri, oldTags, newTags, (data[GalsaRaEvent.Owner] as FieldValue.LongValue).value)
            // The call-log row changes only when the flag was toggled. True queues an insert with
            // `dont_log_calls` = 1, and false queues a delete of that row.
            if (data[GalsaRaEvent.DontLogCalls] != originalData[GalsaRaEvent.DontLogCalls]) {
                val callLogUri = ProviderContract.buildUriForModel(ProviderContract.LeadUris.forLead(leadId), CallLog::class.java)
                val skipCallLogging = (data[GalsaRaEvent.DontLogCalls] as FieldValue.BooleanValue).value
                when {
                    skipCallLogging -> {
                        val contentBuilder = ContentBuilderFactory.insert(callLogUri).apply {
                            ContentValuesHelper.put(values, 1, "dont_log_calls")
                        }
                        batch.add(contentBuilder)
                    }
                    !skipCallLogging -> {
                        batch.add(DeleteBuilder(callLogUri))
                    }
                }
            }
            // The reassign case cannot be reached here because of the enclosing check. It exists
            // only to keep the `when` exhaustive.
            val customFieldOperations = with(customFields) {
                when (action) {
                    is GalsaRaAction.CreateAction -> {
                        getFieldValuesForCreate(data.filterCustomFields(), leadUri)
                    }
                    is GalsaRaAction.EditAction -> {
                        getFieldValuesForEdit(originalData.filterCustomFields(), data.filterCustomFields(), leadUri)
                    }
                    is GalsaRaAction.ReassignAction -> {
                        throw IllegalStateException()
                    }
                }
            }
            if (customFieldOperations.isNotEmpty()) {
                batch.addAll(customFieldOperations)
            }
            // An empty string counts as no email. The invitation scan starts before the batch
            // below has executed.
            val emailAddress = (data[GalsaRaEvent.Email] as FieldValue.StringValue?)?.value?.takeIf { it.isNotEmpty() }
            if (emailAddress != null) {
                ScanUnmatchedInvitationsService.Starter.start(context, emailAddress, leadUri)
            }
            // Runs after every operation has been queued. The geolocation request starts only
            // afterwards, so it follows the stored lead data.
            batch.execute(resolver)
            geolocationRequest?.startService()
        }

        // Create and reassign both return `ItemCreated` with the lead id. Edit returns the current
        // email only when an email fill request is pending, and null otherwise.
        val activityResult: Bundle? = when (action) {
            is GalsaRaAction.CreateAction, is GalsaRaAction.ReassignAction -> {
                Bundle().apply {
                    putParcelable("activity_result", ActivityResult.ItemCreated(leadId, EntityType.LEAD, null))
                }
            }
            is GalsaRaAction.EditAction -> {
                if (action.emailAddressFillRequest != null) {
                    val emailAddress = data[GalsaRaEvent.Email].asStringOrNull()

                    Bundle().apply {
                        putString("email_address_extra", emailAddress)
                    }
                } else {
                    null
                }
            }
        }

        return FormEvent.SaveSuccess(EditEffect.ReturnActivityResult(EntityType.LEAD, leadId, activityResult))
    }

    /**
     * Maps contact-data events to their column names. Any other event gives null, so
     * `toContentValues` skips it.
     */
    private fun GalsaRaEvent.toColumnName() = when (this) {
        GalsaRaEvent.Phone -> "phone"
        GalsaRaEvent.Title -> "title"
        GalsaRaEvent.Email -> "email"
        GalsaRaEvent.Skype -> "skype"
        GalsaRaEvent.Fax -> "fax"
        GalsaRaEvent.Description -> "description"
        GalsaRaEvent.Industry -> "industry"
        GalsaRaEvent.Website -> "website"
        GalsaRaEvent.Twitter -> "twitter"
        GalsaRaEvent.Facebook -> "facebook"
        GalsaRaEvent.Mobile -> "mobile"
        GalsaRaEvent.LinkedIn -> "linkedin"
        else -> null
    }

    /**
     * Keeps only keys that have a column, supports string and long values, and throws
     * `UnsupportedOperationException` for any other value type on a mapped key. Example: with the
     * lead mapping, {LastName=StringValue("Doe"), Tags=…} yields {last_name="Doe"}. Tags is
     * dropped because its mapping is null.
     */
    private fun Map<GalsaRaEvent, FieldValue?>.toContentValues(toColumnName: (GalsaRaEvent) -> String?): ContentValues {
        return entries.mapNotNull {
            val columnName = toColumnName(it.key)

            if (columnName != null) {
                val value: FieldData? = when (val value = it.value) {
                    is FieldValue.StringValue -> FieldData.StringData(value.value)
                    is FieldValue.LongValue -> FieldData.LongData(value.value)
                    null -> null
                    else -> throw UnsupportedOperationException()
                }

                Pair(columnName, value)
            } else null
        }.fold(ContentValues()) { contentValues, pair ->
            when (val value = pair.second) {
                null -> contentValues.putNull(pair.first)
                is FieldData.StringData -> contentValues.put(pair.first, value.value)
                is FieldData.LongData -> contentValues.put(pair.first, value.value)
            }

            contentValues
        }
    }

    /**
     * Keeps only custom-field entries and narrows their key type for the custom-field index
     * methods.
     */
    private fun Map<GalsaRaEvent, FieldValue>.filterCustomFields(): Map<GalsaRaEvent.CustomFieldEvent, FieldValue> =
            filter {
                it.key is GalsaRaEvent.CustomFieldEvent
            }.mapKeys {
                it.key as GalsaRaEvent.CustomFieldEvent
            }

    /**
     * Also true for an empty set, because `all` on no entries returns true.
     */
    private fun ContentValues.allValuesNull(): Boolean = valueSet().all { it.value == null }

    /**
     * A missing field gives a null component. A field that is present but not a `StringValue`
     * fails the cast. The constructor order is street, city, region, postcode, country.
     */
    private fun Map<GalsaRaEvent, FieldValue>.toPostalAddress(): PostalAddress {
        val street: String? = (this[GalsaRaEvent.Street] as FieldValue.StringValue?)?.value
        val country: String? = (this[GalsaRaEvent.Country] as FieldValue.StringValue?)?.value
        val postcode: String? = (this[GalsaRaEvent.Zip] as FieldValue.StringValue?)?.value
        val region: String? = (this[GalsaRaEvent.Region] as FieldValue.StringValue?)?.value
        val city: String? = (this[GalsaRaEvent.City] as FieldValue.StringValue?)?.value

        return PostalAddress(street, city, region, postcode, country)
    }

    /**
     * The postcode is stored in the `zip` column.
     */
    private fun PostalAddress.toAddressValues() = ContentValues().apply {
        put("city", city)
        put("region", region)
        put("country", country)
        put("street", street)
        put("zip", postcode)
    }

    /**
     * Despite its name, this always queues an insert with a copy of the given values.
     */
    private fun BatchOperations.addUpdateOperation(uri: Uri, values: ContentValues) {
        add(ContentBuilderFactory.insert(uri).apply {
            this.values.putAll(values)
        })
    }
}
