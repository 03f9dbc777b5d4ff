package com.selratia.base.ui.emails;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

/**
 * Maps a cursor row to deal id plus contact URI; both columns must be non-null or the checks
 * throw.
 */
public final class PrimaryContactMapper extends fv.l_2 implements ev.l_2 {
    public final DealContactsRepository repository;

    public PrimaryContactMapper(DealContactsRepository dealContactsRepository) {
        super(1);
        this.repository = dealContactsRepository;
    }

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        fv.k_2.c(cursor);
        this.repository.getClass();
        Long id = CursorHelpers.getNullableLong(cursor, "id");
        fv.k_2.c(id);
        long longValue = id.longValue();
        Long accountId = CursorHelpers.getNullableLong(cursor, "local_account_id");
        fv.k_2.c(accountId);
        Uri contactUri = ProviderContract.ContactUris.buildUri(accountId.longValue());
        fv.k_2.c(contactUri);
        return new DealContactsRepository.PrimaryContactInfo(longValue, contactUri);
    }
}
