/*
 * Supplies email recipient suggestions and matches typed addresses to stored people, searching
 * contact emails first and lead emails second. Typing goes through ContactFilter, which queries
 * both search URIs under a shared cap of ten entries and starts a photo load for each result.
 * getMatchingRecipients turns raw recipient strings into lowercase addresses, looks them up by
 * exact email in contacts and then in leads, and reports the found and unfound entries to the
 * callback. Both paths turn cursor rows into results through the shared resultMapper.
 */
package app.recipients;

import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.widget.Filter;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import chips.Contact;
import query.QueryBuilder;

import com.android.ex.chips.BaseRecipientAdapter;
import com.android.ex.chips.RecipientAlternatesAdapter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RecipientSuggestionAdapter extends BaseRecipientAdapter {

    /**
     * The mapper is static, so both query helpers and every adapter instance use the same one.
     */
    public static final RecipientRowMapper resultMapper = new RecipientRowMapper(23);

    public final FragmentActivity activity;

    public RecipientSuggestionAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // Replaces the base class's photo manager; ContactFilter calls it to fetch a photo for
        // each suggestion.
        mPhotoManager = new RecipientAdapter(activity);
    }

    public static ImmutableList queryContacts(final RecipientSuggestionAdapter adapter, final Uri baseUri, final CharSequence constraint, final int maxEntries) {
        // The constraint is added as a path segment and the row count is capped. For example,
        // typing ann with a maximum of 10 gives the search URI plus /ann, limited to ten rows.
        final Uri build = UriQueryUtils.withLimit(maxEntries, baseUri.buildUpon().appendPath(String.valueOf(constraint)).build());
        final QueryBuilder query = new QueryBuilder(build);
        // Sorts by name, then by the boolean email_type IS NOT NULL. In ascending order, rows
        // without an email type (0) come before rows with one (1) when the names are equal.
        query.orderBy = "name,email_type IS NOT NULL";
        return query.query(adapter.activity).map(resultMapper).toList();
    }

    public static LinkedHashMap queryByAddresses(final Uri uri, final FragmentActivity activity, final HashSet lowercaseAddresses) {
        final QueryBuilder query = new QueryBuilder(uri);
        // The match is on the lowercased stored email, so callers must pass addresses that are
        // already lowercase.
        query.whereIn("LOWER(email)", lowercaseAddresses);
        final Iterable contacts = (Iterable) query.query(activity).map(RecipientSuggestionAdapter.resultMapper);
        final LinkedHashMap contactsByEmail = new LinkedHashMap<>();
        for (final Contact contact : (Iterable<Contact>) contacts) {
            // The key is the contact's address as returned. If two rows share an address, the
            // later row replaces the earlier one, but the key keeps its first position.
            contactsByEmail.put(contact.address, contact);
        }
        return contactsByEmail;
    }

    @Override
    public final void getMatchingRecipients(final ArrayList<String> recipientAddresses, final RecipientAlternatesAdapter.RecipientMatchCallback callback) {
        // This copies the original strings, not the parsed addresses; these original strings are
        // what matchesNotFound receives later.
        final HashSet unmatchedAddresses = new HashSet<>(recipientAddresses);
        final HashMap matchedContacts = new HashMap<>();
        // Only the first 50 entries are parsed and looked up. Any entry after that stays unmatched
        // unless its address equals one found among the first 50.
        final int min = Math.min(50, recipientAddresses.size());
        final HashSet parsedAddresses = new HashSet();
        for (int i = 0; i < min; ++i) {
            final Object[] tokenize = Rfc822Tokenizer.tokenize(recipientAddresses.get(i).toLowerCase());
            String address;
            if (tokenize.length > 0) {
                address = ((Rfc822Token)tokenize[0]).getAddress();
            }
            else {
                address = recipientAddresses.get(i);
            }
            parsedAddresses.add(address);
        }
        matchedContacts.putAll(queryByAddresses(ProviderContract.ContactEmails.URI, activity, parsedAddresses));
        // The remaining set holds the original strings; entries whose parsed address matches a
        // returned email key, ignoring case, are removed.
        removeMatched(unmatchedAddresses, parsedAddresses, matchedContacts);
        // Contacts take precedence; lead emails are queried only while something is still
        // unmatched, and only for the addresses no contact matched.
        if (!unmatchedAddresses.isEmpty()) {
            matchedContacts.putAll(queryByAddresses(ProviderContract.LeadEmails.URI, activity, parsedAddresses));
            removeMatched(unmatchedAddresses, parsedAddresses, matchedContacts);
        }
        // matchesFound is always called, even with an empty map; matchesNotFound is called only
        // when entries remain.
        callback.matchesFound(matchedContacts);
        if (!unmatchedAddresses.isEmpty()) {
            callback.matchesNotFound(unmatchedAddresses);
        }
    }

    /**
     * Gathers the matched keys in lowercase, then parses each remaining original string the same
     * way getMatchingRecipients does and removes it when its address is one of those keys.
     */
    private static void removeMatched(final HashSet unmatchedAddresses, final HashSet addresses, final HashMap matchedContacts) {
        final HashSet<String> keys = new HashSet<>();
        for (final Object key : matchedContacts.keySet()) {
            keys.add(String.valueOf(key).toLowerCase());
        }
        // Changes the caller's parsed set in place, and this is what limits the later lead query
        // to addresses no contact matched.
        addresses.removeAll(keys);
        for (final Iterator it = unmatchedAddresses.iterator(); it.hasNext(); ) {
            final String s = String.valueOf(it.next()).toLowerCase();
            final Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(s);
            final String address = tokens.length > 0 ? tokens[0].getAddress() : s;
            if (keys.contains(address)) {
                it.remove();
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return new ContactFilter();
    }

    public final class ContactFilter extends Filter {
        @Override
        public final FilterResults performFiltering(final CharSequence charSequence) {
            final FilterResults filterResults = new FilterResults();
            // Null or empty input returns results with null values and a count of zero, which
            // publishResults turns into an empty list.
            if (TextUtils.isEmpty(charSequence)) {
                return filterResults;
            }
            final ArrayList values = new ArrayList();
            values.addAll(queryContacts(RecipientSuggestionAdapter.this, ProviderContract.ContactEmails.SEARCH_URI, charSequence, 10));
            // Leads only fill the slots that remain. For example, 7 contact hits leave room for 3
            // lead rows, while 10 contact hits skip the lead query.
            if (values.size() < 10) {
                values.addAll(queryContacts(RecipientSuggestionAdapter.this, ProviderContract.LeadEmails.SEARCH_URI, charSequence, 10 - values.size()));
            }
            for (final Contact contact : (ArrayList<Contact>) values) {
                // Photo loading starts asynchronously with this adapter passed along, and the list
                // is returned without waiting for the photos.
                mPhotoManager.populatePhotoBytesAsync(contact, RecipientSuggestionAdapter.this);
            }
            filterResults.values = values;
            filterResults.count = values.size();
            return filterResults;
        }

        @Override
        public final void publishResults(final CharSequence x, final FilterResults filterResults) {
            // The constraint is stored before the entries are updated, whether or not any values
            // came back.
            RecipientSuggestionAdapter.this.mCurrentConstraint = x;
            if (filterResults.values != null) {
                updateEntries((List)filterResults.values);
            } else {
                updateEntries(Collections.emptyList());
            }
        }
    }
}
