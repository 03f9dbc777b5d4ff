/*
 * Loads unmapped, unmatched phone numbers and returns them as a list. Numbers are read under the
 * showIgnored selection, and their selected values go as a set to ContactIndex.loadContacts. The
 * numbers are then filtered with a predicate over the index's unmatchedIds. Only the number and
 * phone number URIs are observed.
 */
package app.loaders2;

import android.database.ContentObserver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.filtering.loaders.DispatchPredicate;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract.GsmPhoneNumbersContract;
import com.selratia.base.provider.ProviderContract.PhoneNumbersContract;
import com.selratia.base.telephony.ContactIndex;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.HashSet;

import cursors.SafeCursor;

import org.chalup.microorm.MicroOrm;

import query.QueryBuilder;

public final class UnmatchedIdsLoader extends CallableInfoLoaderBase {

    public UnmatchedIdsLoader(FragmentActivity context, boolean showIgnored) {
        super(context, showIgnored);
    }

    @Override
    public final Object loadInBackground() {
        // A fresh index per load, so no contact state carries over between reloads.
        final ContactIndex contactIndex = new ContactIndex(context);

        final Uri pnUnmappedUri = PhoneNumbersContract.CONTENT_URI.buildUpon()
                .appendPath("unmapped")
                .appendPath("unmatched")
                .build();

        final QueryBuilder queryBuilder = new QueryBuilder(pnUnmappedUri);
        final MicroOrm orm = ModelRegistry.adapters;
        // Only GsmPhoneNumber columns are needed, because callable info is not part of this
        // result.
        queryBuilder.withProjection(orm.getProjection(GsmPhoneNumber.class));
        // Either only ignored numbers, or non-ignored ones that have any calls or texts
        queryBuilder.selection.where(
                showIgnored ? "ignored= 1" : "ignored= 0 AND (text_messages_count > 0 OR calls_count > 0)",
                new Object[0]);
        final SafeCursor cursor = queryBuilder.query(context);

        FluentIterable unmapped;
        try {
            final ArrayList<Object> rows = new ArrayList<>();
            // moveToPosition returns false past the last row, so the loop reads every row, and an
            // empty cursor gives an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                rows.add(orm.fromCursor(cursor, GsmPhoneNumber.class));
            }
            // Rows are copied into a list first so the FluentIterable stays usable after the
            // cursor closes below.
            unmapped = FluentIterable.from(rows);
        } finally {
            // Closed in finally so a mapping failure still releases the cursor.
            cursor.close();
        }

        // toSet drops duplicate selected values before they reach loadContacts.
        contactIndex.loadContacts(unmapped
                .transform(new SelectorFunction(21))
                .toSet());

        // Read only after loadContacts has run over these numbers.
        final HashSet<Long> unmatchedIds = contactIndex.unmatchedIds;
        return unmapped
                .filter(new DispatchPredicate(19, unmatchedIds))
                .toList();
    }

    @Override
    public final void registerObserver(final ContentObserver observer) {
        // Contact changes are not observed here, unlike in the matched loaders.
        context.getContentResolver().registerContentObserver(GsmPhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(PhoneNumbersContract.CONTENT_URI, true, observer);
    }

    @Override
    public final void unregisterObserver(final ContentObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
