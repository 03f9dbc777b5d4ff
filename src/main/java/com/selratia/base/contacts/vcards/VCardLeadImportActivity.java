/*
 * Imports a shared vCard as a lead by sending an INSERT intent for the leads URI with the parsed
 * card attached, under the import-lead title.
 */
package com.selratia.base.contacts.vcards;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

public final class VCardLeadImportActivity extends BaseVCardActivity {

    @Override
    public final Intent createImportIntent(final VCardWrapper vCardWrapper) {
        // Unlike the contact variant, no company flag is added.
        final Intent putExtra = new Intent("android.intent.action.INSERT", ProviderContract.LeadUris.CONTENT_URI).putExtra("extra_vcard_wrapper", vCardWrapper);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(R.string.title_import_lead);
    }
}
