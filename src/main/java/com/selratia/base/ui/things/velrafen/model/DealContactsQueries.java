/*
 * Holds a deal provider, a content resolver and a state holder, of which only the state holder is
 * null-checked. It also offers a static builder for the update that flags one link between a deal
 * and a contact as deleted.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.net.Uri;
import com.selratia.base.provider.ProviderContract;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;
import velrafen.VelraFenStateHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DealContactsQueries {
    public final ContentResolver contentResolver;
    public final DealProvider brivaRo;
    public final VelraFenStateHolder dealStateHandler;

    public DealContactsQueries(DealProvider brivaRo, ContentResolver contentResolver, VelraFenStateHolder dealStateHandler) {
        Intrinsics.checkNotNullParameter(dealStateHandler, "dealStateHandler");
        this.brivaRo = brivaRo;
        this.contentResolver = contentResolver;
        this.dealStateHandler = dealStateHandler;
    }

    /**
     * Marks the row with deleted_flag = 1 instead of removing it. Both the deal_id and contact_id
     * conditions are added to the selection, and the builder only prepares the update, so the
     * caller must apply it.
     */
    public static ContentUpdate buildDeleteContactUpdate(long dealId, long contactId) {
        Uri uri = ProviderContract.DealContacts.CONTENT_URI;
        ContentUpdate contentUpdate = new ContentUpdate(uri);
        ContentValuesHelper.put(contentUpdate.values, 1, "deleted_flag");
        SelectionBuilder selection = contentUpdate.selection;
        selection.where("deal_id=?", new Long[]{dealId});
        selection.where("contact_id=?", new Long[]{contactId});
        return contentUpdate;
    }
}
