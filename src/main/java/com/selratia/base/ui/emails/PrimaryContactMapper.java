/*
 * Maps the current cursor row to a PrimaryContactInfo. It takes the id column as dealId and builds
 * the contact URI from the local_account_id column.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

public final class PrimaryContactMapper extends Lambda implements Function1 {
    public final DealContactsRepository repository;

    public PrimaryContactMapper(DealContactsRepository dealContactsRepository) {
        super(1);
        this.repository = dealContactsRepository;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNull(cursor);
        this.repository.getClass();
        Long id = CursorHelpers.getNullableLong(cursor, "id");
        // Both columns must be non-null; a null in either throws here rather than yielding a
        // partial value. LocalContactsQuery's selection already excludes null account ids.
        Intrinsics.checkNotNull(id);
        long longValue = id.longValue();
        Long accountId = CursorHelpers.getNullableLong(cursor, "local_account_id");
        Intrinsics.checkNotNull(accountId);
        Uri contactUri = ProviderContract.ContactUris.buildUri(accountId.longValue());
        Intrinsics.checkNotNull(contactUri);
        return new DealContactsRepository.PrimaryContactInfo(longValue, contactUri);
    }
}
