/*
 * Saves a contact edit form into the content provider and reports the result to the form.
 * calculate first turns the edited field map into contact-row values with toContentValues. It then
 * inserts or updates the contact row according to the target action. For create and edit,
 * appendChanges adds the parent-company relation, sales-account address, tags, call-logging
 * preference and custom field writes to the same BatchOperations2, which calculate applies in one
 * call. After that it starts any geolocation request and returns a SaveSuccess carrying an
 * activity result. Lookups of relations, company names and field definitions are blocking reads on
 * the calling thread.
 */
package com.selratia.base.ui.things.contactedit.model

import cursors.SafeCursor
import query.ProjectionBuilder
import query.QueryBuilder
import query.QueryExecutor
import query.SelectionBuilder
import mapping.CursorMapper
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import com.selratia.base.api.model.CallLoggingPreference
import com.selratia.base.api.model.CompanyHierarchyRelation
import com.selratia.base.api.model.EntityType
import com.selratia.base.appointments.ScanUnmatchedInvitationsService
import com.selratia.base.provider.ProviderContract
import com.selratia.base.provider.ProviderContract.ContactUris
import com.selratia.base.provider.ProviderTables
import com.selratia.base.ui.list.ActivityResult
import com.selratia.base.ui.things.velrafen.model.DealHybridIdHelper as IdSelections
import com.selratia.base.ui.things.edit.model.ChangeStateCalculator
import com.selratia.base.ui.things.edit.model.CustomFieldValues
import com.selratia.base.ui.things.edit.model.EditEffect
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.CustomFieldRequestFactory
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition
import com.selratia.base.ui.things.edit.model.FormEvent
import com.selratia.base.ui.things.edit.model.GeolocationUpdater
import com.selratia.base.ui.things.utils.asBoolean
import com.selratia.base.ui.things.utils.asLong
import com.selratia.base.ui.things.utils.asLongOrNull
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.TagSync
import app.contactedit.di.ContactEditAction
import app.contactedit.di.ContactEditEvent
import app.contactedit.di.ContactEditEvent.*
import app.contactedit.di.ContactEditEvent.CustomerStatus as ContactEventCustomerStatus
import app.contactedit.di.ContactEditEvent.ProspectStatus as ContactEventProspectStatus
import app.contactedit.di.ContactEditEvent.IsOrganization as ContactEventIsCompany
import app.contactedit.di.ContactEditEvent.FirstName as ContactEventFirstName
import app.contactedit.di.ContactEditEvent.LastName as ContactEventLastName
import app.contactedit.di.ContactEditEvent.Title as ContactEventTitle
import app.contactedit.di.ContactEditEvent.Name as ContactEventName
import app.contactedit.di.ContactEditEvent.Phone as ContactEventPhone
import app.contactedit.di.ContactEditEvent.Mobile as ContactEventMobile
import app.contactedit.di.ContactEditEvent.Email as ContactEventEmail
import app.contactedit.di.ContactEditEvent.Website as ContactEventWebsite
import app.contactedit.di.ContactEditEvent.Skype as ContactEventSkype
import app.contactedit.di.ContactEditEvent.Fax as ContactEventFax
import app.contactedit.di.ContactEditEvent.LinkedIn as ContactEventLinkedIn
import app.contactedit.di.ContactEditEvent.Twitter as ContactEventTwitter
import app.contactedit.di.ContactEditEvent.Facebook as ContactEventFacebook
import app.contactedit.di.ContactEditEvent.Street as ContactEventAddress
import app.contactedit.di.ContactEditEvent.City as ContactEventCity
import app.contactedit.di.ContactEditEvent.Country as ContactEventCountry
import app.contactedit.di.ContactEditEvent.Region as ContactEventRegion
import app.contactedit.di.ContactEditEvent.PostalCode as ContactEventZip
import app.contactedit.di.ContactEditEvent.Owner as ContactEventOwner
import app.contactedit.di.ContactEditEvent.Industry as ContactEventIndustry
import app.contactedit.di.ContactEditEvent.Description as ContactEventDescription
import app.contactedit.di.ContactEditEvent.Company as ContactEventCompanyId
import app.contactedit.di.ContactEditEvent.ParentCompany as ContactEventParentCompanyId
import app.contactedit.di.ContactEditEvent.BillingSameAsAddress as ContactEventBillingSameAsMailing
import app.contactedit.di.ContactEditEvent.ShippingSameAsAddress as ContactEventShippingSameAsMailing
import app.contactedit.di.ContactEditEvent.BillingCity as ContactEventBillingCity
import app.contactedit.di.ContactEditEvent.BillingStreet as ContactEventBillingStreet
import app.contactedit.di.ContactEditEvent.BillingCountry as ContactEventBillingCountry
import app.contactedit.di.ContactEditEvent.BillingRegion as ContactEventBillingRegion
import app.contactedit.di.ContactEditEvent.BillingPostalCode as ContactEventBillingZip
import app.contactedit.di.ContactEditEvent.ShippingCity as ContactEventShippingCity
import app.contactedit.di.ContactEditEvent.ShippingStreet as ContactEventShippingStreet
import app.contactedit.di.ContactEditEvent.ShippingCountry as ContactEventShippingCountry
import app.contactedit.di.ContactEditEvent.ShippingRegion as ContactEventShippingRegion
import app.contactedit.di.ContactEditEvent.ShippingPostalCode as ContactEventShippingZip
import app.contactedit.di.ContactEditEvent.Tags as ContactEventTags
import app.contactedit.di.ContactEditEvent.DontLogCalls as ContactEventLogCalls
import app.contactedit.di.ContactEditParams
import contentops.BatchOperations2
import contentops.ContentBuilderFactory
import contentops.ContentUpdate
import contentops.ContentValuesHelper
import contentops.DeleteBuilder
import java.util.Collections

/**
 * Computes and writes the changes for one contact edit, as the ChangeStateCalculator for contact
 * edit events. target decides whether the save creates, edits or reassigns. The other
 * collaborators supply the resolver, cursor mappers, name cache and custom field repositories that
 * the save reads from.
 */
class ContactEditSaver(private val context: Context,
                       private val target: ContactEditParams,
                       private val saveStrategy: ContactAddressMapper,
                       private val contentResolver: ContentResolver,
                       contactContentValues: ContactContentValues,
                       private val dependencies: ParentCompanyValuesBuilder,
                       private val fieldSource: StateKeyMapper,
                       private val relatedEntities: CustomFieldKeyMapper) : ChangeStateCalculator<ContactEditEvent> {

    /**
     * Typed holder between the two passes of toContentValues, so the second pass can pick the
     * matching ContentValues.put overload; a null holder there means the column is cleared with
     * putNull.
     */
    sealed class ContactValue {
        data class BooleanData(val value: Boolean) : ContactValue()
        data class LongData(val value: Long) : ContactValue()
        data class StringData(val value: String) : ContactValue()
    }

    companion object {

        /**
         * Keeps only the entries keyed by CustomFieldEvent and narrows the key type; the cast in
         * mapKeys cannot fail because filterKeys has already dropped every other key, and an input
         * with no such keys yields an empty map.
         */
        fun filterCustomFields(data: Map<ContactEditEvent, FieldValue?>): Map<CustomFieldEvent, FieldValue?> {
            return data.filterKeys { it is CustomFieldEvent }.mapKeys { it.key as CustomFieldEvent }
        }

        /**
         * Same narrowing as filterCustomFields, but for SalesAccountCustomFieldEvent keys, which
         * appendChanges writes only when the contact has a sales account.
         */
        fun filterSalesAccountCustomFields(data: Map<ContactEditEvent, FieldValue?>): Map<SalesAccountCustomFieldEvent, FieldValue?> {
            return data.filterKeys { it is SalesAccountCustomFieldEvent }.mapKeys { it.key as SalesAccountCustomFieldEvent }
        }
    }

    // Column of the contacts table that a field is stored in, or null when it has no plain column
    private fun fieldName(event: ContactEditEvent) : String? {
        // Events not listed here, such as statuses, company, parent company, billing and shipping
        // fields, tags, call logging and custom fields, fall to null and are written by
        // toContentValues or appendChanges through their own code. Owner is stored in user_id.
        return when (event) {
            ContactEventIsCompany -> "is_organisation"
            ContactEventFirstName -> "first_name"
            ContactEventLastName -> "last_name"
            ContactEventTitle -> "title"
            ContactEventName -> "name"
            ContactEventPhone -> "phone"
            ContactEventMobile -> "mobile"
            ContactEventEmail -> "email"
            ContactEventWebsite -> "website"
            ContactEventSkype -> "skype"
            ContactEventFax -> "fax"
            ContactEventLinkedIn -> "linkedin"
            ContactEventTwitter -> "twitter"
            ContactEventFacebook -> "facebook"
            ContactEventAddress -> "address"
            ContactEventCity -> "city"
            ContactEventCountry -> "country"
            ContactEventRegion -> "region"
            ContactEventZip -> "zip"
            ContactEventOwner -> "user_id"
            ContactEventIndustry -> "industry"
            ContactEventDescription -> "description"
            else -> {
                null
            }
        }
    }

    /**
     * Row shape read from the contacts table when a person's company is resolved; its Column
     * annotations give both the mapping and the projection used at the query below.
     */
    data class PersonCompanyData(@org.chalup.microorm.annotations.Column("id") val id: Long,
                                 @org.chalup.microorm.annotations.Column("name") val name: String)

    /**
     * Builds the contact row values in two passes, then adds derived columns: sales account flag,
     * statuses, a recomposed person name and the company link.
     */
    private fun Map<ContactEditEvent, FieldValue?>.toContentValues(): ContentValues {

        /**
         * First pass, entry to column pair: an entry whose event has no column becomes null and is
         * removed by filterNotNull. For example, FirstName to StringValue("Ann") plus Tags gives
         * only ("first_name", StringData("Ann")). Because of this, a collection value under Tags
         * never reaches the throw below.
         */
        val keysToValues = this.map { (key, value) ->
            val fieldName = fieldName(key)

            if (fieldName == null) {
                null
            } else {
                with(value) {
                    when (this) {
                        is FieldValue.StringValue -> fieldName to ContactValue.StringData(this.value)
                        is FieldValue.LongValue -> fieldName to ContactValue.LongData(this.value)
                        is FieldValue.BooleanValue -> fieldName to ContactValue.BooleanData(this.value)
                        is FieldValue.DecimalValue,
                        is FieldValue.DateValue,
                        is FieldValue.DateTimeValue,
                        is FieldValue.TimeValue,
                        is FieldValue.StringCollectionValue,
                        is FieldValue.ParcelableValue -> {
                            // Reached only when a field that has a plain column carries a decimal,
                            // date, time, collection or parcelable value, so mapped fields must
                            // hold string, long, boolean or null.
                            throw UnsupportedOperationException()
                        }
                        // A null field value still yields a pair, so the column is explicitly
                        // cleared rather than left untouched.
                        null -> fieldName to null
                    }
                }
            }
        }.filterNotNull()

        val values = ContentValues()
        for ((fieldKey, value) in keysToValues) {
            when (value) {
                is ContactValue.StringData -> values.put(fieldKey, value.value)
                is ContactValue.LongData -> values.put(fieldKey, value.value)
                is ContactValue.BooleanData -> values.put(fieldKey, value.value)
                // Cleared columns are written as SQL NULL, so an emptied field overwrites the
                // stored value on update.
                null -> values.putNull(fieldKey)
            }
        }
        /**
         * These three columns are put on every save, whether or not their events are in the map;
         * the sales account flag is derived from the whole map by ContactAccounts.hasAccount.
         */
        values.put("is_sales_account", ContactAccounts.hasAccount(this))
        values.put("customer_status", this[ContactEventCustomerStatus].asStringOrNull)
        values.put("prospect_status", this[ContactEventProspectStatus].asStringOrNull)

        /**
         * For a person, name is rebuilt from first and last name and replaces any name put in the
         * first pass. Example: first "Ann" with last null gives "Ann " and then "Ann" after trim.
         * If either key is missing, name stays as mapped.
         */
        if (!this[ContactEventIsCompany].asBoolean) {
            if (containsKey(ContactEventFirstName) && containsKey(ContactEventLastName)) {
                values.put("name", "${this[ContactEventFirstName].asStringOrNull.orEmpty()} ${this[ContactEventLastName].asStringOrNull.orEmpty()}".trim())
            }
        }

        // The company a person works at is read from the local contacts table
        if (containsKey(ContactEventCompanyId)) {
            // Three cases. An absent Company key leaves the company columns alone. A null id
            // clears both. A non-null id is looked up, and when no row matches, neither column is
            // written.
            val companyId = this[ContactEventCompanyId].asLongOrNull
            if (companyId != null) {
                val query = QueryBuilder(ContactUris.contentUri)
                // The stored id is converted with toHybridId and applied as the row selection, so
                // the query matches the company row by that converted id.
                IdSelections.applyHybridIdSelection(query, IdSelections.toHybridId(companyId))
                val mapper = ModelRegistry.adapters
                query.projection(*mapper.getProjection(PersonCompanyData::class.java))
                // mapOne yields null when the query returns no row, which the check below relies
                // on.
                val company = CursorMapper.mapOne(mapper, PersonCompanyData::class.java, query.query(contentResolver), null)
                if (company != null) {
                    values.put("contact_id", company.id)
                    values.put("company_name", company.name)
                }
            } else {
                values.putNull("contact_id")
                values.putNull("company_name")
            }
        }
        return values
    }

    /**
     * Performs the whole save on the calling thread and returns SaveSuccess; any exception from
     * the queries, the insert or the batch propagates to the caller instead.
     */
    override fun calculate(originalData: Map<ContactEditEvent, FieldValue?>, data: Map<ContactEditEvent, FieldValue?>): FormEvent {
        // Computed once and reused by every action branch and by the result bundle, which reads
        // name and email from it.
        val values = data.toContentValues()

        val batch = BatchOperations2()

        val action = target.action

        val contactSaveRequest: GeolocationUpdater.GeolocationRequest?
        val contactId: Long

        when (action) {
            is ContactEditAction.CreateAction -> {
                // On create the contact row is inserted at once, outside the batch, because
                // appendChanges and the returned id need the new row's URI. A null URI from the
                // insert throws at the non-null assertion.
                val builder = ContentBuilderFactory.insert(ContactUris.contentUri)
                builder.values.putAll(values)
                val contactUri = builder.insert(contentResolver)!!
                appendChanges(batch, contactUri, originalData, data)

                contactSaveRequest = saveStrategy.buildSaveRequest(batch, contactUri, data, originalData)
                contactId = ContactUris.getContactId(contactUri)
            }
            is ContactEditAction.EditAction -> {
                // On edit the row update is only queued; it runs together with the related writes
                // when the batch is applied.
                contactId = action.localId
                val contactUri = ContactUris.forId(contactId)

                val update = ContentUpdate(contactUri)
                val updateValues = update.values
                updateValues.putAll(values)
                // The same update also sets modified_flag to 1, so every edited row is marked as
                // modified.
                ContentValuesHelper.put(updateValues, 1, "modified_flag")
                batch.add(update)

                // Related operations are added after the contact update, so within the batch they
                // follow it.
                appendChanges(batch, contactUri!!, originalData, data)

                // The save strategy gets the batch, the contact URI and both maps; whatever
                // request it returns is started only after the batch is applied.
                contactSaveRequest = saveStrategy.buildSaveRequest(batch, contactUri, data, originalData)
            }
            is ContactEditAction.ReassignAction -> {
                // Reassign writes only the contact row values with modified_flag set, and never
                // calls appendChanges, which would throw IllegalStateException for this action.
                contactId = action.localId
                val contactUri = ContactUris.forId(contactId)

                val update = ContentUpdate(contactUri)
                val updateValues = update.values
                updateValues.putAll(values)
                ContentValuesHelper.put(updateValues, 1, "modified_flag")
                batch.add(update)
                contactSaveRequest = null
            }
        }

        // All queued operations are applied in one call. On create the contact row already exists
        // at this point even if the batch fails.
        batch.apply(contentResolver)
        // Null for reassign, so no geolocation work is started in that case.
        contactSaveRequest?.startService()

        // The result differs by action. Create returns ItemCreated with the name from values,
        // which for a person is the recomposed name. Edit returns the saved email only when
        // emailAddressFillRequest is set. Reassign returns no bundle.
        val effect = EditEffect.ReturnActivityResult(EntityType.CONTACT, contactId, when (action) {
            is ContactEditAction.CreateAction -> {
                Bundle().apply {
                    putParcelable("activity_result", ActivityResult.ItemCreated(contactId, EntityType.CONTACT, values.getAsString("name")))
                }
            }
            is ContactEditAction.EditAction -> {
                val saveRequest = action.emailAddressFillRequest
                if (saveRequest != null) {
                    Bundle().apply {
                        putString("email_address_extra", values.getAsString("email"))
                    }
                } else {
                    null
                }
            }
            else -> null
        })

        // Every path that reaches here reports success; failures leave as exceptions before this
        // line.
        return FormEvent.SaveSuccess(effect)
    }

    /**
     * Adds every write that hangs off the contact row to batch, using the contact id taken from
     * contactUri. The action must be create or edit: a reassign throws at the custom field step.
     * Only the invitation scan at the end is started directly rather than queued.
     */
    fun appendChanges(batch: BatchOperations2,
                      contactUri: Uri,
                      originalData: Map<ContactEditEvent, FieldValue?>,
                      data: Map<ContactEditEvent, FieldValue?>) {
        // The id is read back from the URI, so create, which only has the inserted URI, and edit
        // share this code.
        val contactId = ContactUris.getContactId(contactUri)

        // Existing parent company relation of this contact, if any
        val relationsUri = ProviderContract.related(ContactUris.forId(contactId), CompanyHierarchyRelation::class.java)
        val selection = SelectionBuilder()
        val projection = ProjectionBuilder()
        // Deleted relation rows are excluded, so a relation marked deleted counts as no parent.
        selection.where("deleted_flag=?", arrayOf(0))
        val mapper = dependencies.contactsLoader
        Collections.addAll(projection.columns, *mapper.getProjection(ParentCompanyRelation::class.java))
        val resolver = dependencies.contentResolver
        // A RemoteException from the provider query is rethrown unchecked, aborting the save
        // before anything in the batch is applied.
        val cursor = try {
            SafeCursor(QueryExecutor(1, resolver).query(relationsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null))
        } catch (e: RemoteException) {
            throw RuntimeException("Unexpected exception: ", e)
        }
        // At most the first matching relation is used; a contact with no live relation gives null.
        val parent = CursorMapper.mapOne(mapper, ParentCompanyRelation::class.java, cursor, null)

        // With a parent chosen, its name is read from the local contacts table among non-deleted
        // rows. If no row matches, the name from remoteContactNameCache is used instead. That
        // cache lookup is an argument to mapFirst, so it runs even when the local row exists.
        if (data[ContactEventParentCompanyId] != null) {
            val parentCompanyId = data[ContactEventParentCompanyId].asLong
            val query = QueryBuilder(ContactUris.contentUri)
            IdSelections.applyHybridIdSelection(query, IdSelections.toHybridId(parentCompanyId))
            query.selection.where("deleted_flag=?", arrayOf(0))
            query.projection("name")
            val companyName = query.query(resolver).mapFirst({ companyCursor: Cursor -> companyCursor.getString(0) },
                    dependencies.remoteContactNameCache.getName(parentCompanyId))

            // An existing relation row is updated in place and marked modified; without one, a new
            // relation row is inserted under the contact.
            if (parent != null) {
                val relationUri = ProviderTables.modelRegistry.builderFor(CompanyHierarchyRelation::class.java)
                        .withId(parent.relationId).build()
                val update = ContentUpdate(relationUri)
                val updateValues = update.values
                ContentValuesHelper.put(updateValues, companyName, "parent_company_name")
                updateValues.putAll(ParentCompanyValuesBuilder.parentCompanyValues(parentCompanyId))
                ContentValuesHelper.put(updateValues, 1, "modified_flag")
                batch.add(update)
            } else {
                // The new relation carries the same parent name and parent id values as the update
                // branch.
                val insert = ContentBuilderFactory.insert(ProviderContract.related(ContactUris.forId(contactId), CompanyHierarchyRelation::class.java))
                val insertValues = insert.values
                ContentValuesHelper.put(insertValues, companyName, "parent_company_name")
                insertValues.putAll(ParentCompanyValuesBuilder.parentCompanyValues(parentCompanyId))
                batch.add(insert)
            }
        } else if (dependencies.fieldCache.action is ContactEditAction.EditAction && originalData[ContactEventParentCompanyId] != null && parent != null) {
            // The parent company was removed while editing
            val relationUri = ProviderTables.modelRegistry.builderFor(CompanyHierarchyRelation::class.java)
                    .withId(parent.relationId).build()
            // Taken only when the action in dependencies.fieldCache is an edit, the original had a
            // parent and a relation row exists. The row is kept with its parent name and id set to
            // null and marked modified; on create without a parent nothing is queued.
            val update = ContentUpdate(relationUri)
            val updateValues = update.values
            updateValues.putNull("parent_company_name")
            updateValues.putNull("parent_company_id")
            ContentValuesHelper.put(updateValues, 1, "modified_flag")
            batch.add(update)
        }

        // An address row is inserted on every save where the contact has a sales account, on edit
        // as well as create.
        if (ContactAccounts.hasAccount(data)) {
            val insert = ContentBuilderFactory.insert(ContactUris.addressUri(contactUri))
            val accountValues = ContentValues()
            // Billing comes from the mailing fields when its flag is true, else from the billing
            // fields.
            val billingSameAsMailing = data[ContactEventBillingSameAsMailing].asBoolean
            val shippingSameAsBilling = data[ContactEventShippingSameAsMailing].asBoolean
            if (billingSameAsMailing) {
                ContactContentValues.putFieldValue(accountValues, data, "bill_city", ContactEventCity)
                ContactContentValues.putFieldValue(accountValues, data, "bill_street", ContactEventAddress)
                ContactContentValues.putFieldValue(accountValues, data, "bill_country", ContactEventCountry)
                ContactContentValues.putFieldValue(accountValues, data, "bill_region", ContactEventRegion)
                ContactContentValues.putFieldValue(accountValues, data, "bill_zip", ContactEventZip)
            } else {
                ContactContentValues.putFieldValue(accountValues, data, "bill_city", ContactEventBillingCity)
                ContactContentValues.putFieldValue(accountValues, data, "bill_street", ContactEventBillingStreet)
                ContactContentValues.putFieldValue(accountValues, data, "bill_country", ContactEventBillingCountry)
                ContactContentValues.putFieldValue(accountValues, data, "bill_region", ContactEventBillingRegion)
                ContactContentValues.putFieldValue(accountValues, data, "bill_zip", ContactEventBillingZip)
            }

            // Shipping source: both flags true takes mailing, only the shipping flag true takes
            // billing fields, and a false shipping flag takes shipping fields. Example: billing
            // false with shipping true copies BillingCity into ship_city.
            if (shippingSameAsBilling && billingSameAsMailing) {
                ContactContentValues.putFieldValue(accountValues, data, "ship_city", ContactEventCity)
                ContactContentValues.putFieldValue(accountValues, data, "ship_street", ContactEventAddress)
                ContactContentValues.putFieldValue(accountValues, data, "ship_country", ContactEventCountry)
                ContactContentValues.putFieldValue(accountValues, data, "ship_region", ContactEventRegion)
                ContactContentValues.putFieldValue(accountValues, data, "ship_zip", ContactEventZip)
            } else if (shippingSameAsBilling) {
                ContactContentValues.putFieldValue(accountValues, data, "ship_city", ContactEventBillingCity)
                ContactContentValues.putFieldValue(accountValues, data, "ship_street", ContactEventBillingStreet)
                ContactContentValues.putFieldValue(accountValues, data, "ship_country", ContactEventBillingCountry)
                ContactContentValues.putFieldValue(accountValues, data, "ship_region", ContactEventBillingRegion)
                ContactContentValues.putFieldValue(accountValues, data, "ship_zip", ContactEventBillingZip)
            } else {
                ContactContentValues.putFieldValue(accountValues, data, "ship_city", ContactEventShippingCity)
                ContactContentValues.putFieldValue(accountValues, data, "ship_street", ContactEventShippingStreet)
                ContactContentValues.putFieldValue(accountValues, data, "ship_country", ContactEventShippingCountry)
                ContactContentValues.putFieldValue(accountValues, data, "ship_region", ContactEventShippingRegion)
                ContactContentValues.putFieldValue(accountValues, data, "ship_zip", ContactEventShippingZip)
            }

            insert.values.putAll(accountValues)
            batch.add(insert)
        }

        // A missing or null tag value becomes an empty set and duplicate tags collapse. A
        // non-collection value under Tags fails the cast.
        val originalTags = (originalData[ContactEventTags] as FieldValue.StringCollectionValue?)?.value?.toSet() ?: emptySet()
        val updatedTags = (data[ContactEventTags] as FieldValue.StringCollectionValue?)?.value?.toSet() ?: emptySet()

        // Both sets and the owner id from the form are passed on, so the tag writes can use the
        // contact's owner.
        TagSync.applyTagChanges(batch, contactUri, originalTags, updatedTags, data[ContactEventOwner].asLong)

        // Call logging
        if (data[ContactEventLogCalls] != originalData[ContactEventLogCalls]) {
            val callLogUri = ProviderContract.related(ContactUris.forId(contactId), CallLoggingPreference::class.java)
            val isLogged = data[ContactEventLogCalls].asBoolean
            // A true flag inserts a preference row with dont_log_calls set to 1; false queues a
            // delete of the preference rows at that URI.
            if (isLogged) {
                val insert = ContentBuilderFactory.insert(callLogUri)
                ContentValuesHelper.put(insert.values, 1, "dont_log_calls")
                batch.add(insert)
            } else {
                batch.add(DeleteBuilder(callLogUri))
            }
        }

        // Read again from target, which decides the custom field handling below.
        val action = target.action
        val fieldRepository = fieldSource.store
        val customFields = when (action) {
            is ContactEditAction.CreateAction -> {
                // Create converts every custom field value; edit passes both original and new
                // values to toChangedFieldValues. In both cases the definitions come from the
                // first emission of the repository, chosen by whether the contact is an
                // organisation, and the call blocks until that emission arrives.
                val commonProcessedValues = filterCustomFields(data)
                val isOrganisation = data[ContactEventIsCompany].asBoolean
                CustomFieldValues.toFieldValues(
                        StateKeyMapper.keysToIds(commonProcessedValues),
                        fieldRepository.observeThings(isOrganisation).blockingFirst() as List<*>,
                        CustomFieldValueUriFunction(contactUri))
            }
            is ContactEditAction.EditAction -> {
                val commonProcessedOriginalValues = filterCustomFields(originalData)
                val commonProcessedValues = filterCustomFields(data)
                val isOrganisation = data[ContactEventIsCompany].asBoolean
                CustomFieldValues.toChangedFieldValues(
                        StateKeyMapper.keysToIds(commonProcessedOriginalValues),
                        StateKeyMapper.keysToIds(commonProcessedValues),
                        fieldRepository.observeThings(isOrganisation).blockingFirst() as List<*>,
                        CustomFieldValueUriFunction(contactUri))
            }
            is ContactEditAction.ReassignAction -> throw IllegalStateException()
        }
        // Custom field operations go into the batch after the address, tag and call-log
        // operations.
        if (customFields.isNotEmpty()) {
            batch.addAll(customFields)
        }

        // Sales account custom fields are written only for contacts that have a sales account,
        // using the definitions from the first emission of the repository's entities.
        if (ContactAccounts.hasAccount(data)) {
            val requestFactory = relatedEntities.fieldDefinitions
            val salesAccountFieldRepository = relatedEntities.localizer
            val targetFields = when (action) {
                is ContactEditAction.CreateAction -> {
                    val remappedValues = CustomFieldKeyMapper.remapKeys(filterSalesAccountCustomFields(data))
                    val definitions = (salesAccountFieldRepository.entities.value as io.reactivex.Flowable<List<Any?>>).blockingFirst()
                    val holder = CustomFieldUriFactory(contactUri)
                    // On create, null values are dropped before pairing with definitions, and
                    // LinkedHashMap keeps their order.
                    val presentValues = remappedValues.filterValues { it != null }
                    CustomFieldRequestFactory.pairDefinitionsWithValues(definitions, LinkedHashMap(presentValues)).map { (definition, value) ->
                        requestFactory.buildFieldUpdate(definition as CustomFieldDefinition, value as FieldValue?, holder)
                    }
                }
                is ContactEditAction.EditAction -> {
                    val originalFields = filterSalesAccountCustomFields(originalData)
                    val updatedFields = filterSalesAccountCustomFields(data)
                    val originalValues = CustomFieldKeyMapper.remapKeys(originalFields)
                    val updatedValues = CustomFieldKeyMapper.remapKeys(updatedFields)
                    val definitions = (salesAccountFieldRepository.entities.value as io.reactivex.Flowable<List<Any?>>).blockingFirst()
                    val holder = CustomFieldUriFactory(contactUri)
                    // only changed values are saved
                    val changedValues = updatedValues.filter { (id, value) -> originalValues[id] != value }
                    // On edit, cleared values count as changes. Example: original {7 to "a"} and
                    // updated {7 to null, 8 to "b"} both differ from the original, so both become
                    // field updates, and field 7 is saved as cleared.
                    CustomFieldRequestFactory.pairDefinitionsWithValues(definitions, LinkedHashMap(changedValues)).map { (definition, value) ->
                        requestFactory.buildFieldUpdate(definition as CustomFieldDefinition, value as FieldValue?, holder)
                    }
                }
                is ContactEditAction.ReassignAction -> throw IllegalStateException()
            }

            // Empty lists add nothing to the batch.
            if (targetFields.isNotEmpty()) {
                batch.addAll(targetFields)
            }
        }

        // Started right away rather than queued, so the scan begins before calculate applies the
        // batch; it runs only when the form holds a non-null email.
        data[ContactEventEmail].asStringOrNull?.let {
            ScanUnmatchedInvitationsService.Starter.start(context, it, contactUri)
        }
    }
}
