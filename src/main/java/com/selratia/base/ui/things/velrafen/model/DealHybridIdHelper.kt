package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.provider.ProviderContract
import com.selratia.base.telderen.HybridId
import contentops.ContentBuilderFactory
import contentops.ContentValuesHelper
import com.selratia.base.util.Optional
import query.QueryBuilder
import rx.functions.Func1

internal class DealHybridIdHelper(val kind: Int) : Func1<Any?, Any> {

    override fun call(t: Any?): Any = when (kind) {
        // Kind 0 is a filter; every other kind casts and throws on a Present value.
        0 -> t is Optional.Absent
        else -> (t as Optional.Absent)
    }

    companion object {
        @JvmStatic
        fun applyHybridIdSelection(query: QueryBuilder, id: HybridId) {
            // Local ids match the _id column, remote ids match the id column.
            if (id.isLocal()) {
                query.where("_id=?", id.localId)
            } else {
                query.where("id=?", id.remoteId)
            }
        }

        // Negative ids stand for local rows, positive ones for remote ids
        @JvmStatic
        fun toHybridId(l: Long) = when {
            // Zero is treated as a remote id.
            l < 0 -> HybridId(-l, null)
            else -> HybridId(null, l)
        }

        // Wraps a local row id as a local hybrid id.
        @JvmStatic
        fun fromLocalId(localId: Long) = HybridId(localId, null)

        // Links the contact to the deal: a deal_contacts row insert for the saver's batch.
        @JvmStatic
        fun insertContact(dealId: Long, contactId: Long) = ContentBuilderFactory.create(ProviderContract.DealContacts.URI).apply {
            ContentValuesHelper.put(values, dealId, "deal_id")
            ContentValuesHelper.put(values, contactId, "contact_id")
        }

        val ABSENT_FILTER = DealHybridIdHelper(0)

        val ABSENT_CAST = DealHybridIdHelper(1)
    }
}
