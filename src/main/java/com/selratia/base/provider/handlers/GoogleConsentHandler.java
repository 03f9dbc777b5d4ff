/*
 * Keeps the maps consent in ConsentStore in step with writes to the account info table. Inserts,
 * updates and deletes on the AccountInfo path go to whichever handler delegatingContentUriHandler
 * picks for that action. The consent changes only after the delegate reports a result.
 * updateConsent turns the consent_to_use_google value into a MapsConsent.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.provider.ProviderTables;
import app.consent.ConsentStore;
import app.consent.MapsConsent;
import kotlin.NoWhenBranchMatchedException;

import java.util.Objects;

public final class GoogleConsentHandler extends BaseTableHandler {

    public final ConsentStore consentStore;

    public GoogleConsentHandler(
            ConsentStore consentStore,
            SQLiteOpenHelper database,
            ContentResolver resolver,
            final provider.DelegatingContentUriHandler delegatingContentUriHandler,
            provider.ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter
    ) {
        super(database, resolver, autoNotificationUriSetter);
        this.consentStore = consentStore;
        final UriPath accountInfoTable = pathFor(AccountInfo.class);
        final HandlerRegistrations registrations = new HandlerRegistrations();
        registrations.setInsertHandler(
            new InsertHandler() {
                @Override
                public Uri insert(Uri uri, ContentValues values) {
                    // getAsBoolean returns null when the key is absent, so an insert without
                    // consent_to_use_google sets NOT_DECIDED_YET.
                    Uri returned = delegatingContentUriHandler.handlerFor(uri, provider.ContentUriHandler.Action.INSERT, GoogleConsentHandler.this).insert(uri, values);
                    if (returned != null) {
                        updateConsent(values.getAsBoolean("consent_to_use_google"));
                    }
                    // A null result skips the consent change, and requireNonNull then throws
                    // NullPointerException to the caller.
                    return Objects.requireNonNull(returned);
                }
            }
        );
        registrations.setUpdateHandler(
            new UpdateHandler() {
                @Override
                public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                    int updated = delegatingContentUriHandler.handlerFor(uri, provider.ContentUriHandler.Action.UPDATE, GoogleConsentHandler.this)
                        .update(uri, values, selection, selectionArgs);
                    // Update changes consent only if at least one row changed and the consent
                    // key is present; a null value resets it to not decided yet.
                    if (updated > 0 && values.containsKey("consent_to_use_google")) {
                        updateConsent(values.getAsBoolean("consent_to_use_google"));
                    }
                    return updated;
                }
            }
        );
        registrations.setDeleteHandler(new DeleteHandler() {
            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                int deleted = delegatingContentUriHandler.handlerFor(uri, provider.ContentUriHandler.Action.DELETE, GoogleConsentHandler.this)
                    .delete(uri, selection, selectionArgs);
                // Deleting any row clears the stored consent to null rather than to
                // NOT_DECIDED_YET.
                if (deleted > 0) {
                    GoogleConsentHandler.this.consentStore.setConsent(null);
                }
                return deleted;
            }
        });
        register(accountInfoTable, registrations);
    }

    private void updateConsent(Boolean consentGiven) {
        final MapsConsent consent;
        // null maps to NOT_DECIDED_YET, true to ENABLED and false to DISABLED; a non-null Boolean
        // always equals one of the two constants, so these inputs never reach the throw.
        if (consentGiven == null) {
            consent = MapsConsent.NOT_DECIDED_YET;
        } else if (consentGiven.equals(Boolean.TRUE)) {
            consent = MapsConsent.ENABLED;
        } else if (consentGiven.equals(Boolean.FALSE)) {
            consent = MapsConsent.DISABLED;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        consentStore.setConsent(consent);
    }
}
