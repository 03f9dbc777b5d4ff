/*
 * Resolves a phone number to a lead or contact and builds a caption and a summary of related deals
 * for it. The matcher result picks the provider URI, the first row of that query becomes a
 * Caption, and only a matched contact triggers a second query for active deals. When a contact has
 * no active deals, ScopeQuery supplies the fallback result. Each cursor is closed on both the
 * normal and the exceptional path before the next step runs.
 */
package app.scope;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.calllog.CallLogSubtitleFormatter;
import app.welrorel.MatchedEntityLookup;
import app.welrorel.MatchedEntityLookup.MatchedEntityInfo;
import app.welrorel.MatchedEntityLookup.RelatedDealsInfo;


import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.PhoneLookupMatcher;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.DealsValueSummary;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import cursors.SafeCursor;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

import callables.CallableType;

public final class PhoneContactLookup implements MatchedEntityLookup {
    /**
     * Formats the contact subtitle from the current row of the contact cursor.
     */
    public final CallLogSubtitleFormatter headerReader;
    public final PhoneLookupMatcher phoneLookup;
    public final ContentResolver resolver;
    public final ScopeQuery scopeQuery;

    /**
     * Header and subheader text of the match; the header is checked for null, the subheader may be
     * null.
     */
    public static final class Caption {
        public final String header;
        public final String subheader;

        public Caption(String str, String str2) {
            this.header = str;
            this.subheader = str2;
        }
    }

    public PhoneContactLookup(PhoneLookupMatcher phoneLookup, ContentResolver resolver, ScopeQuery scopeQuery, CallLogSubtitleFormatter headerReader) {
        this.phoneLookup = phoneLookup;
        this.resolver = resolver;
        this.scopeQuery = scopeQuery;
        this.headerReader = headerReader;
    }

    @Override
    public final MatchedEntityInfo findMatchedEntity(String phoneNumber) {
        RelatedDealsInfo dealsAvailability;
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        PhoneLookupMatcher.LookupResult phoneLookup = this.phoneLookup.lookup(phoneNumber);
        // No match means no result at all, so no provider query is made.
        if (phoneLookup == null) {
            return null;
        }
        CallableType matchType = phoneLookup.getMatchType();
        Caption caption;
        Uri baseUri;
        // Lead URIs get a subheader=1 query parameter added, contact URIs are used unchanged, and
        // any other match type throws.
        switch (matchType) {
            case LEAD:
                Uri.Builder buildUpon = phoneLookup.getUri().buildUpon();
                buildUpon.appendQueryParameter("subheader", String.valueOf(1));
                baseUri = buildUpon.build();
                break;
            case CONTACT:
                baseUri = phoneLookup.getUri();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder from = new ProjectionBuilder();
        ContentResolver contentResolver = this.resolver;
        SafeCursor safeCursor;
        try {
            // the query may throw RemoteException without declaring it
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursorB = new QueryExecutor(1, contentResolver).query(baseUri, from.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursorB);
        } catch (RemoteException e) {
            // A RemoteException from the provider is rethrown unchecked, so callers never have to
            // declare it.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        try {
            // Only the first row is read; an empty cursor leaves caption null, which makes the
            // method return null further down.
            if (safeCursor.moveToFirst()) {
                switch (matchType) {
                    case LEAD:
                        {
                            String headerText = safeCursor.getString(safeCursor.getColumnIndex("header"));
                            Intrinsics.checkNotNullExpressionValue(headerText, "getString(...)");
                            String subheaderText = safeCursor.getString(safeCursor.getColumnIndex("subheader"));
                            caption = new Caption(headerText, subheaderText);
                            break;
                        }
                    case CONTACT:
                        {
                            String contactName = safeCursor.getString(safeCursor.getColumnIndex("name"));
                            Intrinsics.checkNotNullExpressionValue(contactName, "getString(...)");
                            // The subtitle is built from the same cursor row, so it has to be
                            // built before the cursor is closed.
                            String subtitle = this.headerReader.buildSubtitle(safeCursor);
                            caption = new Caption(contactName, subtitle);
                            break;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                caption = null;
            }
        } catch (Throwable e) {
            // Closes the cursor with the failure attached and then lets the original exception
            // propagate; on success the cursor is closed just after the try.
            try {
                throw e;
            } finally {
                app.helpers.ArrayUtils.closeFinally(safeCursor, e);
            }
        }
        app.helpers.ArrayUtils.closeFinally(safeCursor, null);
        // Deals are looked up only for a contact that produced a row; a lead, or a missing row,
        // gets DealsUnavailable without a second query.
        if (caption == null || matchType != CallableType.CONTACT) {
            dealsAvailability = RelatedDealsInfo.DealsUnavailable.INSTANCE;
        } else {
            Uri uriC = phoneLookup.getUri();
            ScopeQuery scopeQuery = this.scopeQuery;
            // Active deals are read from the contact's deals URI with an extra active path
            // segment.
            Uri uriWithAppendedPath = Uri.withAppendedPath(ProviderContract.ContactUris.dealsUri(uriC), "active");
            SelectionBuilder selectionBuilder2 = new SelectionBuilder();
            ProjectionBuilder from2 = new ProjectionBuilder();
            ContentResolver contentResolver2 = scopeQuery.resolver;
            SafeCursor safeCursor2;
            try {
                // the query may throw RemoteException without declaring it
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursorB2 = new QueryExecutor(1, contentResolver2).query(uriWithAppendedPath, from2.getProjection(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null);
                safeCursor2 = new SafeCursor(cursorB2);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            try {
                int count = safeCursor2.getCount();
                if (count == 0) {
                    // With no active deals, the result falls back to ScopeQuery.queryScope on the
                    // contact URI, which runs its own query.
                    dealsAvailability = scopeQuery.queryScope(uriC);
                } else if (count != 1) {
                    HashMap currencyInstances = CurrencyCode.instances;
                    CurrencyCode currencyCodeOf = CurrencyCode.Factory.of(CachedValues.currencyCode.get());
                    int columnIndexOrThrow = safeCursor2.getColumnIndexOrThrow("normalized_scope");
                    long scopeTotal = 0;
                    // moveToPosition returns false once position runs past the last row, which
                    // ends the loop; every row's normalized_scope is added.
                    for (int position = 0; safeCursor2.moveToPosition(position); position++) {
                        scopeTotal += safeCursor2.getLong(columnIndexOrThrow);
                    }
                    // The long sum is read with scale 6, so rows of 2500000 and 1000000 give
                    // 3500000, that is 3.500000.
                    BigDecimal decimalValueOf = BigDecimal.valueOf(scopeTotal, 6);
                    Intrinsics.checkNotNullExpressionValue(decimalValueOf, "valueOf(...)");
                    dealsAvailability = new RelatedDealsInfo.MultipleActiveDeals(new DealsValueSummary(currencyCodeOf, decimalValueOf, safeCursor2.getCount()));
                } else {
                    // Exactly one active deal: readScope reads that row as a single active deal.
                    dealsAvailability = ScopeQuery.readScope(safeCursor2);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    app.helpers.ArrayUtils.closeFinally(safeCursor2, e);
                }
            }
            app.helpers.ArrayUtils.closeFinally(safeCursor2, null);
        }
        if (caption == null) {
            return null;
        }
        EntityType entityType = EntityType.CONTACT;
        // Only contacts and leads map to an entity type; any other match type throws here.
        if (matchType != CallableType.CONTACT) {
            if (matchType != CallableType.LEAD) {
                throw new NoWhenBranchMatchedException();
            }
            entityType = EntityType.LEAD;
        }
        return new MatchedEntityInfo(entityType, caption.header, caption.subheader, dealsAvailability);
    }
}
