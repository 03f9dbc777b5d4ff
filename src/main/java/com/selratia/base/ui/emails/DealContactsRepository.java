/*
 * Streams, for a deal URI, the first row of a provider query as a PrimaryContactInfo. The query
 * reruns whenever either of two provider URIs reports a change. loadContactsFor builds the stream,
 * LocalContactsQuery runs each query through the resolver field, and PrimaryContactMapper turns
 * the row into the value object.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.fragments.DelegatingCallback;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class DealContactsRepository {
    public final DataSourceProvider accountsLoader;
    public final ContentChangeSource contactsLoader;
    public final ContentResolver resolver;

    /**
     * Value object holding the row's id and the contact URI built from its local account id.
     * Equality covers both fields.
     */
    public static final class PrimaryContactInfo {
        public final long dealId;
        public final Uri contactUri;

        public PrimaryContactInfo(long dealId, Uri contactUri) {
            this.dealId = dealId;
            this.contactUri = contactUri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimaryContactInfo)) {
                return false;
            }
            PrimaryContactInfo primaryContactInfo = (PrimaryContactInfo) obj;
            if (this.dealId != primaryContactInfo.dealId) {
                return false;
            }
            return Intrinsics.areEqual(this.contactUri, primaryContactInfo.contactUri);
        }

        @Override
        public final int hashCode() {
            // Combines both fields as 31 times the id's hash plus the URI hash; for example,
            // dealId 2 contributes 62. Equal objects therefore hash alike, as equals requires.
            return this.contactUri.hashCode() + (Long.hashCode(this.dealId) * 31);
        }

        @Override
        public final String toString() {
            return "PrimaryContactInfo(dealId=" + this.dealId + ", contactUri=" + this.contactUri + ")";
        }
    }

    public DealContactsRepository(ContentResolver contentResolver, ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        this.contactsLoader = contentChangeSource;
        this.accountsLoader = dataSourceProvider;
        this.resolver = contentResolver;
    }

    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged loadContactsFor(Uri dealUri) {
        Intrinsics.checkNotNullParameter(dealUri, "dealUri");
        Uri[] uris = new Uri[2];
        Intrinsics.checkNotNullExpressionValue(ProviderContract.BookingInsertUri.CONTENT_URI, "CONTENT_URI");
        uris[0] = ProviderContract.BookingInsertUri.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(ProviderContract.ContactUris.CONTENT_URI, "CONTENT_URI");
        uris[1] = ProviderContract.ContactUris.CONTENT_URI;
        // startWith emits one Unit before any change, so the query runs once on subscription even
        // without a notification. observeOn moves the query onto the secondary scheduler. The
        // distinct step drops a result equal to the previous one, so notifications that leave the
        // data unchanged emit nothing downstream.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(this.contactsLoader.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.accountsLoader.getSecondary(), false, io.reactivex.Flowable.bufferSize()).map(new DelegatingCallback(11, new LocalContactsQuery(dealUri, this))), io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
