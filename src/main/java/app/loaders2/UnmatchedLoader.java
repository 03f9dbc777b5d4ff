/*
 * Loads unmapped, unmatched phone numbers and pairs each with contact info from ContactIndex,
 * returned as an immutable map. Rows are read into memory and the cursor is closed, and the
 * selected values go to loadContacts. The numbers are then filtered with a predicate over
 * contactsByRawId, and each one is looked up there by its id.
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
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import cursors.SafeCursor;

import org.chalup.microorm.MicroOrm;

import query.QueryBuilder;

public final class UnmatchedLoader extends CallableInfoLoaderBase {

    public UnmatchedLoader(FragmentActivity context, boolean showIgnored) {
        super(context, showIgnored);
    }

    @Override
    public final Object loadInBackground() {
        // Built per load; loadContacts fills the contactsByRawId map that is read below.
        final ContactIndex contactIndex = new ContactIndex(context);

        final Uri pnUnmappedUri = PhoneNumbersContract.CONTENT_URI.buildUpon()
                .appendPath("unmapped")
                .appendPath("unmatched")
                .build();

        final QueryBuilder queryBuilder = new QueryBuilder(pnUnmappedUri);
        final MicroOrm orm = ModelRegistry.adapters;
        queryBuilder.withProjection(orm.getProjection(GsmPhoneNumber.class));
        // Either only ignored numbers, or non-ignored ones that have any calls or texts
        queryBuilder.selection.where(
                showIgnored ? "ignored= 1" : "ignored= 0 AND (text_messages_count > 0 OR calls_count > 0)",
                new Object[0]);
        final SafeCursor cursor = queryBuilder.query(context);

        FluentIterable unmapped;
        try {
            final ArrayList<Object> rows = new ArrayList<>();
            // moveToPosition(i) fails once i reaches the row count, which ends the loop; zero rows
            // leave an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                rows.add(orm.fromCursor(cursor, GsmPhoneNumber.class));
            }
            // The list keeps the numbers usable after the cursor is closed in finally, even if
            // mapping throws.
            unmapped = FluentIterable.from(rows);
        } finally {
            cursor.close();
        }

        contactIndex.loadContacts(unmapped
                .transform(new SelectorFunction(21))
                .toSet());

        final HashMap<Long, ContactInfo> unmappedContactInfos = contactIndex.contactsByRawId;
        final Iterator iterator = unmapped
                .filter(new DispatchPredicate(18, unmappedContactInfos))
                .toSet()
                .iterator();
        final ImmutableMap.Builder builder = ImmutableMap.builder();
        while (iterator.hasNext()) {
            final Object number = iterator.next();
            // The number's id is the key into contactsByRawId. ImmutableMap rejects null values,
            // so every number that passes the filter needs an entry there.
            builder.put(number, unmappedContactInfos.get(((GsmPhoneNumber) number).getId()));
        }
        // Keeps the last value for a repeated key instead of throwing, as Guava's plain build
        // would.
        return builder.buildKeepingLast();
    }

    @Override
    public final void registerObserver(final ContentObserver observer) {
        // Observes numbers and phone numbers, including descendant URIs; contact changes alone do
        // not notify this loader.
        context.getContentResolver().registerContentObserver(GsmPhoneNumbersContract.CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(PhoneNumbersContract.CONTENT_URI, true, observer);
    }

    @Override
    public final void unregisterObserver(final ContentObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
