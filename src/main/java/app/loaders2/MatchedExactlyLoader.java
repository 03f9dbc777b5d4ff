/*
 * Loads unmapped phone numbers that are matched exactly, each paired with its callable info, as a
 * map from number to info. CallableRowMapper turns the provider rows into entries, which are then
 * copied into a HashMap. One observer is registered on the number, phone number, contact and lead
 * URIs.
 */
package app.loaders2;

import android.database.ContentObserver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderContract.GsmPhoneNumbersContract;
import com.selratia.base.provider.ProviderContract.LeadUris2;
import com.selratia.base.provider.ProviderContract.PhoneNumbersContract;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.util.HashMap;
import java.util.Map;

import cursors.SafeCursor;

import query.QueryBuilder;

import app.error.AppUtils;

public final class MatchedExactlyLoader extends CallableInfoLoaderBase {

    /**
     * Matches the columns CallableRowMapper reads: the GsmPhoneNumber projection followed by the
     * CallableInfo one.
     */
    public static final String[] PROJECTION = (String[]) AppUtils.concat(
            ModelRegistry.adapters.getProjection(GsmPhoneNumber.class),
            ModelRegistry.adapters.getProjection(CallableInfo.class));


    public MatchedExactlyLoader(FragmentActivity context, boolean showIgnored) {
        super(context, showIgnored);
    }

    @Override
    public final Object loadInBackground() {
        final Uri pnUnmappedUri = PhoneNumbersContract.CONTENT_URI.buildUpon()
                .appendPath("unmapped")
                .appendPath("matched_exactly")
                .appendPath("with_callable_info")
                .build();

        final QueryBuilder queryBuilder = new QueryBuilder(pnUnmappedUri);
        queryBuilder.withProjection(MatchedExactlyLoader.PROJECTION);
        // Either only ignored numbers, or non-ignored ones that have any calls or texts
        queryBuilder.selection.where(
                showIgnored ? "ignored= 1" : "ignored= 0 AND (text_messages_count > 0 OR calls_count > 0)",
                new Object[0]);
        final SafeCursor cursor = queryBuilder.query(context);
        // mapRows applies CallableRowMapper to each row, and toList below materializes those
        // entries before the map is filled.
        final FluentIterable<Map.Entry<GsmPhoneNumber, CallableInfo>> matched = cursor.mapRows(new CallableRowMapper());

        final Map<GsmPhoneNumber, CallableInfo> result = new HashMap<>();
        for(Map.Entry<GsmPhoneNumber, CallableInfo> entry : matched.toList()) {
            // Duplicate keys collapse: if two rows give equal numbers, the later row's info
            // replaces the earlier one. An empty cursor yields an empty map.
            result.put(entry.getKey(), entry.getValue());
        };

        return result;
    }

    @Override
    public final void registerObserver(final ContentObserver observer) {
        // Same four URIs as MatchedAmbiguouslyLoader; true extends notifications to descendant
        // URIs.
        context.getContentResolver().registerContentObserver(GsmPhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(PhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(ContactUris.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(LeadUris2.CONTENT_URI, true, observer);
    }

    @Override
    public final void unregisterObserver(final ContentObserver observer) {
        // Removes the observer from every URI registered above in one call.
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
