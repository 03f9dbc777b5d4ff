package com.selratia.base.ui.things.velrafen.model

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import app.contacts.dialog.ContactReassignDialogFragment
import app.list.filters.SmartListItem
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.ViewIdentifier.FieldKey
import com.selratia.base.ui.things.edit.model.FieldValue
import id.ThingActivityHost
import org.chalup.microorm.MicroOrm
import org.chalup.microorm.annotations.Column
import app.reactive.DataSourceProvider
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import velrafen.VelraFenAction
import velrafen.VelraFenField
import velrafen.VelraFenParams
import velrafen.VelraFenStateHolder

/**
 * Decides what picking a new primary contact means for the deal's root entity: the company the
 * contact belongs to, or the contact itself. A pick that moves the deal to another root asks the
 * user whether the original primary contact stays associated with the deal.
 */
class DealRootModel(
        val rootProvider: DealProvider,
        private val microOrm: MicroOrm,
        val contentResolver: ContentResolver,
        private val activityWrapper: ThingActivityHost,
        val stateHolder: VelraFenStateHolder,
        private val taskRepository: DataSourceProvider,
        private val params: VelraFenParams) {

    enum class RootCheck {
        CONTACT_ABSENT,
        DEAL_ROOT_ENTITY_ID_CHANGED,
        DEAL_ROOT_ENTITY_ID_NOT_CHANGED
    }

    /**
     * The picked contact's row: its own id and the company it belongs to, if any.
     */
    class ContactRow {
        @field:Column("id")
        @JvmField
        var id: Long = 0

        @field:Column("contact_id")
        @JvmField
        var parentId: Long? = null
    }

    val orm: MicroOrm
        get() = microOrm

    val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    /**
     * Only a deal that is being edited already has a root that a new primary contact can move.
     */
    val shouldCheckDealRoot: Boolean
        get() = params.action is VelraFenAction.Edit

    /**
     * Asks whether the original primary contact stays with the deal; the answer comes back with
     * the picked contact under the deal-root request code.
     */
    fun onDealRootChanged(contactUri: Uri?) {
        val dialog = ContactReassignDialogFragment()
        dialog.arguments = Bundle().apply { putParcelable("contact_uri", contactUri) }
        dialog.requestCode = REQUEST_PICK_DEAL_ROOT
        activityWrapper.queueAction(dialog)
    }

    /**
     * The primary contact update for a picked contact, in the signed id form the saver reads:
     * negative for a local row, positive for a remote id.
     */
    fun createContactAction(picked: SmartListItem.ContactItem): EditAction.UpdateField<VelraFenField> {
        val localId = picked.id.localId
        val id = if (localId != null) -localId else picked.id.remoteId!!
        return EditAction.UpdateField<VelraFenField>(FieldKey(VelraFenField.Tags), FieldValue.LongValue(id))
    }

    private companion object {
        const val REQUEST_PICK_DEAL_ROOT = 2
    }
}
