/*
 * Imports a shared vCard as a contact. It sends an INSERT intent for the contacts URI that carries
 * the parsed card and whether the card describes a company, and titles the screen for contact
 * import.
 */
package com.selratia.base.contacts.vcards;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

public final class VCardEvvaToActivity extends BaseVCardActivity {

    @Override
    public final Intent createImportIntent(final VCardWrapper vCardWrapper) {
        // is_company_extra is true only for a card that has a company name and no first or last
        // name, as decided by isOrganisation.
        final Intent putExtra = new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI).putExtra("extra_vcard_wrapper", vCardWrapper).putExtra("is_company_extra", vCardWrapper.isOrganisation());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The title is set after super.onCreate, which may already have finished the activity when
        // no stream extra was given.
        this.setTitle(R.string.title_import_contact);
    }
}
