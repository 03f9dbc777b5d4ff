/*
 * Handles list events for a fragment by turning them into intents. Create requests start an insert
 * screen chosen by entity kind under one request code, and parseResult recognises the reply by
 * that code and RESULT_OK and pulls an ActivityResult from it. Picking an item hands it back to
 * the hosting activity as its result and finishes it, while hybrid URIs and actionable item clicks
 * open other screens without awaiting a result.
 */
package com.selratia.base.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selratia.base.quamelix.mvp.QuameLixActivity
import com.selratia.base.provider.ProviderContract
import com.selratia.base.smartlists.HybridUri
import com.selratia.base.ui.list.CreateEntityAction.CreateContact
import com.selratia.base.ui.list.CreateEntityAction.CreateDeal
import com.selratia.base.ui.list.CreateEntityAction.CreateLead
import com.selratia.base.ui.list.CreateEntityAction.CreateOrganization
import com.selratia.base.ui.list.CreateEntityAction.Empty
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult
import app.velrafen.VelraFenAction
import app.velrafen.VelraFenIntent
import app.velrafen.VelraFenIntentFactory
import itemactions.ActionableItemIntentFactory
import app.list.filters.ActivityResultParser
import app.list.filters.ContactIntentParser
import app.list.filters.ListEventListener
import app.list.filters.ListFilterSetupHelper
import app.list.filters.SmartListItem
import app.list.filters.SmartListItem.ContactItem
import app.list.filters.SmartListItem.HybridUriItem
import app.list.items.ActionableItemClicks.ActionableItemClickData

class ListActivityLauncher(
    val fragment: Fragment,
    listFilterSetupHelper: ListFilterSetupHelper
) :
    ListEventListener, ActivityResultParser {

    private companion object {
        /**
         * Every create request uses this code, which parseResult checks to recognise the reply.
         */
        const val RESULT_REQUEST_CODE = 1
    }

    override fun setActivityResultListener(request: CreateEntityAction) {
        // The when has no else, so each CreateEntityAction subtype needs a branch here.
        val intent = when (request) {
            is Empty -> Intent(fragment.activity!!, QuameLixActivity::class.java)
            is CreateLead -> {
                // Leads, contacts and organizations all carry the request's location picker result
                // as an extra on the insert intent.
                Intent(Intent.ACTION_INSERT, ProviderContract.LeadUris.CONTENT_URI)
                    .let { LocationPickerResult.Companion.putResult(it, request.locationPickerResult) }
            }
            is CreateDeal -> VelraFenIntentFactory.createIntent(
                VelraFenIntent(
                    VelraFenAction.INSERT,
                    ProviderContract.BookingInsertUri.CONTENT_URI,
                    null, null, null, null, null,
                    request.selectedPipeline?.pipelineId,
                    true,
                    false, 124
                )
            )
            is CreateContact -> {
                Intent(Intent.ACTION_INSERT, ProviderContract.ContactUris.CONTENT_URI)
                    .putExtra("is_company_extra", false)
                    .putExtra("return_contact_extra", true)
                    .also {
                        val companyLocalId = request.companyLocalId
                        // With a company id the new contact is tied to that company and the
                        // company field is locked.
                        if (companyLocalId != null) {
                            it.putExtra("can_edit_company_extra", false)
                            it.putExtra("company_local_id_extra", companyLocalId)
                        }
                    }
                    .let { LocationPickerResult.Companion.putResult(it, request.locationPickerResult) }
            }
            is CreateOrganization -> {
                Intent(Intent.ACTION_INSERT, ProviderContract.ContactUris.CONTENT_URI)
                    .putExtra("is_company_extra", true)
                    .putExtra("is_defining_parent_enabled_extra", request.definingParentEnabled)
                    .putExtra("return_contact_extra", true)
                    .let { LocationPickerResult.Companion.putResult(it, request.locationPickerResult) }
            }
        }
        fragment.startActivityForResult(intent, RESULT_REQUEST_CODE)
    }

    override fun onItemSelected(item: SmartListItem) {
        // The hosting activity acts as a picker: the chosen item becomes its RESULT_OK result and
        // it finishes.
        val result: Activity = fragment.activity!!
        val intent = when (item) {
            is HybridUriItem -> {
                val hybridUri = item.hybridUri
                // Only local hybrid URIs can be returned; a non-local one makes require throw
                // IllegalArgumentException.
                require(hybridUri.isLocal)
                Intent().setData(hybridUri.uri)
            }
            is ContactItem -> Intent()
                .putExtra(ContactIntentParser.contactIdExtra, item.id as Parcelable)
                .putExtra(ContactIntentParser.contactNameExtra, item.name)
        }
        result.setResult(Activity.RESULT_OK, intent)
        result.finish()
    }

    override fun onHybridUriSelected(itemUri: HybridUri) {
        val intent = Intent(itemUri.action, itemUri.uri)
        // Setting the package limits resolution of this implicit intent to that one package.
        intent.`package` = "com.selratia.base"
        fragment.startActivity(intent)
    }

    override fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): ActivityResult? {
        // Returns null unless data is present, the request code is 1 and the result is RESULT_OK;
        // a cancelled create therefore yields null, as does a reply without the activity_result
        // extra.
        return data
            ?.takeIf { requestCode == RESULT_REQUEST_CODE }
            ?.takeIf { resultCode == Activity.RESULT_OK }
            ?.getParcelableExtra("activity_result")
    }

    override fun onRequest(actionableItemClick: ActionableItemClickData) {
        // The clicked item becomes a hybrid URI, and the factory builds the intent for the
        // requested action type on it.
        val uri = actionableItemClick.dataItem.toHybridUri()
        val intent = ActionableItemIntentFactory.createIntent(actionableItemClick.actionableItemType, uri)
        fragment.startActivity(intent)
    }
}
