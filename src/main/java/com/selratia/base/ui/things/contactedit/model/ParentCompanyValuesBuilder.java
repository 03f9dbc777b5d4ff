/*
 * Builds ContentValues that point a record at a parent company. The static parentCompanyValues
 * converts a combined id with DealHybridIdHelper and writes one key: the remote id under
 * parent_company_id when the HybridId reports a valid remote id, otherwise the local id under
 * parent_company_local_id. It reads none of the four fields the constructor sets.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.things.velrafen.model.DealHybridIdHelper;
import com.selratia.base.ui.things.utils.NameCache;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import app.contactedit.di.ContactEditParams;

public final class ParentCompanyValuesBuilder {
    public final ContactEditParams fieldCache;
    public final NameCache remoteContactNameCache;
    public final MicroOrm contactsLoader;
    public final ContentResolver contentResolver;

    public ParentCompanyValuesBuilder(NameCache nameCache, ContactEditParams contactEditParams, MicroOrm microOrm, ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(nameCache, "remoteContactNameCache");
        this.remoteContactNameCache = nameCache;
        this.fieldCache = contactEditParams;
        this.contactsLoader = microOrm;
        this.contentResolver = contentResolver;
    }

    public static ContentValues parentCompanyValues(long companyId) {
        ContentValues contentValues = new ContentValues();
        HybridId hybridId = DealHybridIdHelper.toHybridId(companyId);
        // A valid remote id takes precedence, so the two keys never appear together in one result.
        if (hybridId.hasValidRemoteId()) {
            contentValues.put("parent_company_id", hybridId.getRemoteId());
        } else {
            contentValues.put("parent_company_local_id", hybridId.getLocalId());
        }
        return contentValues;
    }
}
