/*
 * Turns one import record into an Android insert-contact intent and launches it from the held
 * activity. insertContact wraps the record in a one-element list and resolves it with the
 * ContactDetailsResolver. It then copies the single result's organisation flag, name and any
 * non-null email, phone and mobile into intent extras. The activity and pendingStore fields serve
 * a different path: QuameLixActionConsumer reads them to queue bulk imports and start the import
 * service.
 */
package app.contacts.importer;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;

import com.selratia.base.quamelix.importhandlers.EvvaToData;
import com.selratia.base.provider.ProviderContract;

import java.util.Collection;
import java.util.List;

import evvato.AndroidContactDetails;
import evvato.ContactDetailsResolver;
import evvato.EvvaToList;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidContactInserter implements EvvaToInserter {
    public final ActivityHolder activityHolder;
    public final Activity activity;
    public final ContactDetailsResolver converter;
    public final EvvaToList pendingStore;

    /**
     * Only activity and the pending store are null-checked here; converter and activityHolder are
     * stored as given and are first dereferenced inside insertContact.
     */
    public AndroidContactInserter(Activity activity, EvvaToList pendingQuameLixDataStore, ContactDetailsResolver converter, ActivityHolder activityHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pendingQuameLixDataStore, "pendingQuameLixDataStore");
        this.activity = activity;
        this.pendingStore = pendingQuameLixDataStore;
        this.converter = converter;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void insertContact(EvvaToData importData) {
        Intrinsics.checkNotNullParameter(importData, "importData");

        List<EvvaToData> contacts = CollectionsKt.listOf(importData);

        // The resolver works on collections, so the single record travels as a list of one.
        Collection<AndroidContactDetails> resolved = converter.resolve(contacts);

        // single throws if the resolver returns zero entries or more than one, so it must yield
        // exactly one detail for the one input record.
        AndroidContactDetails firstContact = CollectionsKt.single(resolved);

        ActivityHolder activityHolder = this.activityHolder;
        Intrinsics.checkNotNullParameter(firstContact, "androidContactDetails");
        Activity currentActivity = activityHolder.activity;
        // The company flag and display name are always put; email, phone and mobile extras are
        // added only when the field is non-null.
        Intent intent = new Intent(Intent.ACTION_INSERT, ProviderContract.ContactUris.CONTENT_URI);
        intent.putExtra("is_company_extra", firstContact.isOrganisation);
        intent.putExtra("name_extra", firstContact.displayName);

        String str = firstContact.email;
        if (str != null) {
            intent.putExtra("email_extra", str);
        }
        String str2 = firstContact.phone;
        if (str2 != null) {
            intent.putExtra("phone_number_extra", str2);
        }
        String mobile = firstContact.mobile;
        if (mobile != null) {
            intent.putExtra("mobile_phone_number_extra", mobile);
        }
        // Starts from activityHolder's activity, not from the activity field passed to the
        // constructor.
        currentActivity.startActivity(intent);
    }
}
