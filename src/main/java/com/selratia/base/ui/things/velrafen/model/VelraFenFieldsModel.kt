/*
 * Connects the fields of a deal-editing form to the pickers and dialogs that change them, and
 * turns what those pickers return into field updates. render is called for one field. If
 * customFieldsHelper reports that field as visible, it shows that field's own editor. Otherwise it
 * starts an activity, shows a selection dialog or hands the current value to datePickerModel,
 * tagging each with a request code from the companion object. getEvents reads the results for each
 * of those codes from activityWrapper and merges them with datePickerModel's values and
 * customFieldsHelper's actions into one stream of EditAction.UpdateField. A request code and the
 * parsing of its result must therefore change together.
 */
package com.selratia.base.ui.things.velrafen.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import com.selratia.base.R
import com.selratia.base.api.model.Tag
import com.selratia.base.permissions.PermissionAction
import com.selratia.base.permissions.PermissionsHelper
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.TagsListActivity
import com.selratia.base.ui.collaboration.UsersListActivity
import com.selratia.base.ui.collaboration.UsersSection
import com.selratia.base.ui.contacts.DealPrimaryContactPickActivity
import com.selratia.base.ui.framework.ActivityResult
import com.selratia.base.ui.picker.PipelineStagePickerActivity
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue as CustomFieldValue
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.FieldEventSource
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldViewIdentifier
import com.selratia.base.ui.things.edit.model.ViewIdentifier.FieldKey
import com.selratia.base.ui.things.edit.model.FormSection as UsersData
import app.list.filters.ContactIntentParser as ContactPickResults
import cursors.SafeCursor as WrappedCursor
import cursors.CursorValues as CursorValueReader
import app.datepicker.DateTimeValue
import app.datepicker.PickerResultHandler
import query.ProjectionBuilder
import query.QueryExecutor as ResolverQueryHandler
import query.SelectionBuilder
import velrafen.VelraFenAction
import velrafen.VelraFenField
import velrafen.VelraFenParams
import id.ThingActivityHost
import velrafen.events.VelraFenInteractions
import java.util.Collections
import org.joda.time.LocalDate
import mapping.CursorMapper as OrmCursorReader
import rx.Observable
import rx.schedulers.Schedulers
import app.reactive.mapNotNull
import app.contacts.dialog.SelectionListDialogFragment

/**
 * Acts as the FieldEventSource for VelraFenField: render opens the editors, and getEvents reports
 * the values they produce. Contact results are looked up through the content resolvers held by
 * dealState and dealRootModel, and they can also push new state into dealState and dealRootModel.
 */
class VelraFenFieldsModel(
    private val context: Context,
    private val activityWrapper: ThingActivityHost,
    private val datePickerModel: PickerResultHandler,
    private val dealRootModel: DealRootModel,
    private val dealState: DealStateStorage,
    private val velraFenInteractions: VelraFenInteractions,
    private val customFieldsHelper: DealDateEditModel,
    velraFenParams: VelraFenParams
) : FieldEventSource<VelraFenField> {

    /**
     * Only render reads this, to tell the stage picker whether to show its confirm dialog, which
     * happens in the Edit action.
     */
    private val editMode: VelraFenAction = velraFenParams.action

    /**
     * Builds a new merged stream on each call. Every result stream first drops any result that is
     * not an OkResult, so cancelled pickers emit nothing. The two contact streams switch to
     * Schedulers.io() before they query the provider. The other streams only read intent extras
     * and stay on the thread that delivered the result.
     */
    override fun getEvents(): Observable<EditAction.UpdateField<VelraFenField>>
        {
            // Holds one stream per request code. The pipeline-stage stream can emit several
            // updates for a single result; each of the others emits at most one.
            val activityResults = arrayOf<Observable<EditAction.UpdateField<VelraFenField>>>(
                activityWrapper.observeActivityResult(REQUEST_PICK_DEAL_ROOT)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .observeOn(Schedulers.io())
                        .mapNotNull { okResult ->
                            val intent = okResult!!.data!!
                            // remember whether the original primary contact stays associated with the deal
                            val keepPrimaryContact = intent.getBooleanExtra("keep_primary_contact", false)
                            // Pushes a copy of the current state with keepPrimaryContact set into
                            // the state subject before the lookup runs, so the flag is stored even
                            // if the contact turns out to have no id.
                            val stateHolder = dealState.stateHandler
                            stateHolder.subject.onNext(stateHolder.velraFenState.copy(keepPrimaryContact = keepPrimaryContact))
                            val contact = intent.getParcelableExtra<android.net.Uri>("contact_uri")!!
                            // Both builders start empty: the query asks only for the "id" column
                            // and passes no selection, so it returns whatever rows the provider
                            // serves for that contact URI.
                            val where = SelectionBuilder()
                            val projection = ProjectionBuilder()
                            Collections.addAll(projection.columns, "id")
                            val contentResolver = dealState.resolver
                            // RemoteException is checked, so it is rethrown as a RuntimeException,
                            // which ends this stream with an error.
                            val cursor = try {
                                WrappedCursor(ResolverQueryHandler(1, contentResolver)
                                        .query(contact, projection.build(), where.selection(), where.selectionArgs(), null))
                            } catch (e: RemoteException) {
                                throw RuntimeException("Unexpected exception: ", e)
                            }
                            // A null id emits nothing through mapNotNull. A found id becomes the
                            // value of the Tags field.
                            val id = CursorValueReader.lookupValue("id", cursor, null) as Long?
                            if (id != null) {
                                EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Tags), CustomFieldValue.LongValue(id))
                            } else null
                        },

                activityWrapper.observeActivityResult(REQUEST_PICK_CONTACT)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .observeOn(Schedulers.io())
                        .mapNotNull { okResult ->
                            val intent = okResult!!.data!!
                            // The check below runs only when the model asks for it and no
                            // keep-original-contact choice has been stored yet. Otherwise the
                            // picked contact is turned straight into an update.
                            val picked = ContactPickResults.parseContactItem(intent)
                            if (dealRootModel.shouldCheckDealRoot && dealRootModel.stateHolder.velraFenState.keepOriginalContactAssociated == null) {
                                val hybridId = picked.id
                                // Requires the picked contact to have a local id; a contact known
                                // only remotely fails here with a NullPointerException.
                                val contactUri = ProviderContract.Contacts.toUri(hybridId.localId!!)!!
                                val where = SelectionBuilder()
                                val projection = ProjectionBuilder()
                                val orm = dealRootModel.orm
                                // Lets the ORM decide the projection, so the cursor has every
                                // column that ContactRow needs when mapOne reads the first row.
                                val columns = orm.getProjection(DealRootModel.ContactRow::class.java)
                                Collections.addAll(projection.columns, *columns)
                                val contentResolver = dealRootModel.contentResolver
                                val cursor = try {
                                    WrappedCursor(ResolverQueryHandler(1, contentResolver)
                                            .query(contactUri, projection.build(), where.selection(), where.selectionArgs(), null))
                                } catch (e: RemoteException) {
                                    throw RuntimeException("Unexpected exception: ", e)
                                }
                                val row = OrmCursorReader.mapOne(orm, DealRootModel.ContactRow::class.java, cursor, null)
                                // the deal root entity of a contact is its parent if it has one, else the contact itself
                                val contactRootEntityId = if (row != null) row.parentId ?: row.id else null
                                // Compares the contact's root (its parentId, else its own id) with
                                // the deal's current rootEntityId. For example, a contact with id
                                // 12 and parentId 40 on a deal whose root is 40 gives NOT_CHANGED.
                                // With parentId null it compares 12 and gives CHANGED.
                                val rootCheck = if (contactRootEntityId == null) {
                                    DealRootModel.RootCheck.CONTACT_ABSENT
                                } else if (contactRootEntityId == dealRootModel.rootProvider.observeDeals().toBlocking().first().rootEntityId) {
                                    DealRootModel.RootCheck.DEAL_ROOT_ENTITY_ID_NOT_CHANGED
                                } else {
                                    DealRootModel.RootCheck.DEAL_ROOT_ENTITY_ID_CHANGED
                                }
                                when (rootCheck) {
                                    DealRootModel.RootCheck.CONTACT_ABSENT -> null
                                    DealRootModel.RootCheck.DEAL_ROOT_ENTITY_ID_CHANGED -> {
                                        val changedContactUri = ProviderContract.Contacts.toUri(hybridId.localId!!)
                                        // A changed root emits no field update here. The change is
                                        // handed to onDealRootChanged on dealRootModel's
                                        // scheduler, so it runs outside this stream.
                                        dealRootModel.scheduler.createWorker().schedule { dealRootModel.onDealRootChanged(changedContactUri) }
                                        null
                                    }
                                    DealRootModel.RootCheck.DEAL_ROOT_ENTITY_ID_NOT_CHANGED -> dealRootModel.createContactAction(picked)
                                }
                            } else {
                                // No root check is needed, so the picked contact becomes an action
                                // with no query.
                                dealRootModel.createContactAction(picked)
                            }
                        },

                activityWrapper.observeActivityResult(REQUEST_OWNER)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val id = result.data!!.getLongExtra("__key_intent_chosen_item_id_", 0L)
                            // The chosen id from the loss-reasons dialog goes into the Owner
                            // field. If the extra is absent, the value is 0.
                            EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Owner), CustomFieldValue.LongValue(id))
                        },

                activityWrapper.observeActivityResult(REQUEST_ATTACHMENT_PICK)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val id = result.data!!.getLongExtra("__key_intent_chosen_item_id_", 0L)
                            // Same as the Owner stream, but for the unqualified-reasons dialog,
                            // whose id goes into the Attachments field.
                            EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Attachments), CustomFieldValue.LongValue(id))
                        },

                activityWrapper.observeActivityResult(REQUEST_DEAL_OWNER)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val id = result.data!!.getLongExtra("picked_id_extra", -1L)
                            // The users picker reports its choice under another extra key, and
                            // here an absent extra gives -1 instead of 0.
                            EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Date2), CustomFieldValue.LongValue(id))
                        },

                activityWrapper.observeActivityResult(REQUEST_TAGS)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .map { result ->
                            val tags = result.data!!.getStringArrayListExtra("tags_result")!!
                            // Replaces the whole Address value with the returned list; the tags
                            // screen must always put "tags_result", or the non-null assertion
                            // throws.
                            EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Address), CustomFieldValue.StringCollectionValue(tags.toList()))
                        },

                activityWrapper.observeActivityResult(REQUEST_PIPELINE_STAGE)
                        .filter { it is ActivityResult.OkResult }
                        .map { it as ActivityResult.OkResult }
                        .flatMap { okResult ->
                            val data = okResult.data!!
                            // Decides what happens to Owner and Attachments before Reason is set.
                            // Picking the stage already shown (current 5, picked 5) leaves them
                            // untouched. Picking the deal's original stage restores its original
                            // ids: for example, a loss id of 8 and no unqualified id give Owner
                            // LongValue(8) and Attachments null. Any other stage clears both.
                            val pickedStageId = data.getLongExtra("picked_stage_id_extra", 0L)
                            val originalStageId = data.getLongExtra("original_pipeline_stage_id_extra", -1L)
                            val reasonActions: List<EditAction.UpdateField<VelraFenField>> =
                                    if (pickedStageId == data.getLongExtra("current_pipeline_stage_id_extra", -1L)) {
                                        emptyList()
                                    } else if (pickedStageId == originalStageId) {
                                        // back on the original stage: restore the original reasons
                                        val lossReasonExtra = data.getLongExtra("original_loss_reason_id_extra", -1L)
                                        // -1 is the sentinel for "no original reason", both when
                                        // render passed a null and when the extra is absent, and
                                        // it becomes a null field value.
                                        val originalLossReasonId = if (lossReasonExtra == -1L) null else lossReasonExtra
                                        val unqualifiedReasonExtra = data.getLongExtra("original_unqualified_reason_id_extra", -1L)
                                        val originalUnqualifiedReasonId = if (unqualifiedReasonExtra == -1L) null else unqualifiedReasonExtra
                                        listOf(
                                                EditAction.UpdateField(FieldKey(VelraFenField.Owner), originalLossReasonId?.let { CustomFieldValue.LongValue(it) }),
                                                EditAction.UpdateField(FieldKey(VelraFenField.Attachments), originalUnqualifiedReasonId?.let { CustomFieldValue.LongValue(it) }))
                                    } else {
                                        listOf(
                                                EditAction.UpdateField(FieldKey(VelraFenField.Owner), null),
                                                EditAction.UpdateField(FieldKey(VelraFenField.Attachments), null))
                                    }
                            // The Reason update is appended last, so subscribers see the reason
                            // changes before the new stage id.
                            Observable.from(reasonActions + EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Reason), CustomFieldValue.LongValue(pickedStageId)))
                        }
            )

            // Date and time values are buffered because the subject can emit faster than the form
            // consumes them. Only values whose field customFieldsHelper does not report as visible
            // pass through, matching the early return in render.
            return Observable.merge(
                    Observable.merge(Observable.from(activityResults)),
                    datePickerModel.subject
                            .onBackpressureBuffer()
                            .filter { !customFieldsHelper.isFieldVisible(it.id as FieldViewIdentifier<VelraFenField>) }
                            .map {
                                // The when has no else, so it relies on DateValue and TimeValue
                                // being the only kinds of DateTimeValue.
                                when (it) {
                                    is DateTimeValue.DateValue -> EditAction.UpdateField(it.id as FieldViewIdentifier<VelraFenField>, CustomFieldValue.DateValue(it.date))
                                    is DateTimeValue.TimeValue -> EditAction.UpdateField(it.id as FieldViewIdentifier<VelraFenField>, CustomFieldValue.TimeValue(it.time))
                                }
                            },
                    customFieldsHelper.createActions()
            )
        }

    /**
     * Opens the editor for one field and returns right away; the chosen value comes back later
     * through getEvents under the request code used here. fieldValues holds the edited state and
     * originalValues holds the deal as loaded. A FieldKey whose key has no branch throws
     * UnsupportedOperationException; identifiers of any other kind are ignored.
     */
    override fun render(field: FieldViewIdentifier<out VelraFenField>, fieldValues: Map<VelraFenField, CustomFieldValue>, originalValues: Map<VelraFenField, CustomFieldValue>, map: Map<VelraFenField, CustomFieldExtras>?) {
        // Fields that customFieldsHelper reports as visible are always edited by it, so none of
        // the branches below run for them.
        if (customFieldsHelper.isFieldVisible(field)) {
            customFieldsHelper.showFieldEditor(field, fieldValues, map)
            return
        }
        when (field) {
            is FieldKey -> when (field.key) {
                VelraFenField.Tags -> {
                    // The contact picker's intent is built with the UPDATE permission action. Its
                    // result comes back under REQUEST_PICK_CONTACT, which is handled by the
                    // root-check stream.
                    val intent = PermissionsHelper.createIntentBuilder(Intent(context, DealPrimaryContactPickActivity::class.java))
                            .buildIntent(setOf(PermissionAction.UPDATE), null)
                    activityWrapper.startActivityForResult(intent, REQUEST_PICK_CONTACT)
                }
                VelraFenField.Owner -> {
                    // The interaction is reported before the dialog is built. The current Owner
                    // id, if any, preselects the matching row.
                    velraFenInteractions.onLossReasonModalShown()
                    val contentUri = ProviderContract.LossReasons.CONTENT_URI
                    val id = (fieldValues[field.key] as? CustomFieldValue.LongValue)?.value
                    val fragment = SelectionListDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("__key_bundle_uri_", contentUri)
                    bundle.putString("__key_bundle_id_column_", "id")
                    bundle.putString("__key_bundle_name_column_", NAME)
                    bundle.putString("key_bundle_order_by_column", "position ASC")
                    bundle.putInt("__key_bundle_title_resid_", R.string.edit_deal_select_loss_reason)
                    // No result intent is given, so the dialog's answer is read from the
                    // REQUEST_OWNER result by the getEvents stream.
                    bundle.putParcelable("key_bundle_result_intent", null)
                    if (id != null) {
                        bundle.putLong("key_bundle_selected_item_id", id)
                    }
                    fragment.arguments = bundle
                    fragment.requestCode = REQUEST_OWNER
                    activityWrapper.showDialog(fragment)
                }
                VelraFenField.Attachments -> {
                    // Mirrors the Owner branch with the unqualified-reasons table, its title and
                    // REQUEST_ATTACHMENT_PICK.
                    velraFenInteractions.onUnqualifiedReasonModalShown()
                    val contentUri = ProviderContract.UnqualifiedReasons.CONTENT_URI
                    val id = (fieldValues[field.key] as? CustomFieldValue.LongValue)?.value
                    val fragment = SelectionListDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("__key_bundle_uri_", contentUri)
                    bundle.putString("__key_bundle_id_column_", "id")
                    bundle.putString("__key_bundle_name_column_", NAME)
                    bundle.putString("key_bundle_order_by_column", "position ASC")
                    bundle.putInt("__key_bundle_title_resid_", R.string.edit_deal_select_unqualified_reason)
                    bundle.putParcelable("key_bundle_result_intent", null)
                    if (id != null) {
                        bundle.putLong("key_bundle_selected_item_id", id)
                    }
                    fragment.arguments = bundle
                    fragment.requestCode = REQUEST_ATTACHMENT_PICK
                    activityWrapper.showDialog(fragment)
                }
                VelraFenField.Reason -> {
                    // Both the edited and the original Reason must already be LongValues, or the
                    // hard casts throw. The original Owner and Attachments ids may be null.
                    val changedStage = fieldValues[VelraFenField.Reason] as CustomFieldValue.LongValue
                    val dealOriginalStage = originalValues[VelraFenField.Reason] as CustomFieldValue.LongValue
                    val originalOwner = (originalValues[VelraFenField.Owner] as? CustomFieldValue.LongValue)?.value
                    val originalAttachment = (originalValues[VelraFenField.Attachments] as? CustomFieldValue.LongValue)?.value
                    val isEditInManageStagesMode = editMode is VelraFenAction.Edit

                    Intent(context, PipelineStagePickerActivity::class.java)
                            .apply {
                                action = Intent.ACTION_PICK
                                putExtra("current_pipeline_stage_id_extra", changedStage.value)
                                putExtra("original_pipeline_stage_id_extra", dealOriginalStage.value)
                                // The picker sends these extras back, which lets the
                                // REQUEST_PIPELINE_STAGE stream compare the picked stage with the
                                // current and original ones.
                                putExtra("show_confirm_pipeline_change_dialog", isEditInManageStagesMode)
                                putExtra("original_loss_reason_id_extra", originalOwner)
                                putExtra("original_unqualified_reason_id_extra", originalAttachment)
                                activityWrapper.startActivityForResult(this, REQUEST_PIPELINE_STAGE)
                            }
                }
                VelraFenField.Date2 -> {
                    // Requires the extras map and an OwnerFieldExtras entry whose usersData is
                    // Sections. Any other shape fails the cast.
                    val extras = map!![VelraFenField.Date2] as CustomFieldExtras.OwnerFieldExtras
                    val usersData = extras.usersData as UsersData.Sections
                    val builder = UsersListActivity.IntentBuilderFactory.create(context)
                    val intent = builder.intent
                    intent.action = Intent.ACTION_PICK
                    builder.setEmptyTitleResId(R.string.empty_title_pick_deal_owner)
                    // Copies each section's title and user ids into a UsersSection for the users
                    // list before the activity starts.
                    builder.setUsersSections(usersData.userSection.mapTo(ArrayList()) { UsersSection(it.title, it.userIds) })
                    activityWrapper.startActivityForResult(intent, REQUEST_DEAL_OWNER)
                }
                VelraFenField.Address -> {
                    val dest = Intent(context, TagsListActivity::class.java)

                    // A missing Address value opens the tags screen with an empty set instead of
                    // failing.
                    val tagsInitials = ((fieldValues[VelraFenField.Address] as CustomFieldValue.StringCollectionValue?)?.value?.toHashSet()
                            ?: HashSet<String>())

                    val intent = dest.
                            putExtra("tags_current", tagsInitials)
                            .putExtra("tags_app_id", Tag.TagAppId.DEALS.appId)
                    activityWrapper.startActivityForResult(intent, REQUEST_TAGS)
                }
                VelraFenField.Probability -> {
                    // Probability alone tolerates a missing date and falls back to today's
                    // LocalDate. Name and Value2 below require a value to be present.
                    datePickerModel.submitDate(field, ((fieldValues[field.key] as? CustomFieldValue.DateValue)?.value ?: LocalDate()))
                }
                VelraFenField.Name -> datePickerModel.submitDate(field, (fieldValues[field.key] as CustomFieldValue.DateValue).value)
                VelraFenField.Value2 -> datePickerModel.submitTime(field, (fieldValues[field.key] as CustomFieldValue.TimeValue).value)
                else -> throw UnsupportedOperationException(field.toString())
            }
            else -> Unit
        }
    }

    /**
     * Each code must differ from the others, because getEvents tells results apart only by their
     * code. The codes do not need to be in order.
     */
    private companion object {
        private const val REQUEST_PICK_CONTACT = 1
        private const val REQUEST_PICK_DEAL_ROOT = 2
        private const val REQUEST_OWNER = 3
        private const val REQUEST_PIPELINE_STAGE = 4
        private const val REQUEST_DEAL_OWNER = 5
        private const val REQUEST_ATTACHMENT_PICK = 7
        private const val REQUEST_TAGS = 6

        /**
         * Column shown as the label in both selection dialogs.
         */
        private const val NAME = "name"
    }
}
