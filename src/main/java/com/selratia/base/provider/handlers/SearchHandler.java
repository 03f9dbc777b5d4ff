/*
 * Runs a local full-text search for one phrase and merges it with cached online results. The
 * phrase, taken from the first selection argument, is split into match terms and matched against
 * the seeker table joined to seeker_relations, grouped per seekable and ranked by best score. If
 * no online result is cached, a background search service is started for phrases of two or more
 * characters. Local rows come before online ones, each unique token is kept once, and the returned
 * cursor carries a still_loading flag and is tied to the search content URI.
 */
package com.selratia.base.provider.handlers;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.cosmic.search.LightSearchService;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import com.google.common.base.CharMatcher;
import optional.Optional;
import com.google.common.base.Splitter;
import cursors.SafeCursor;
import app.analytics.events.ErrorReport;
import app.analytics.events.SearchEvent;
import provider.ChangeUriResolver;
import search2.OnlineSeekResponse;
import search2.SearchCache;
import seeker.SearchTerm;
import seeker.SeekerCursor;
import search.AppointmentStateListener;
import seeker.SeekerSearcher;
import app.seeker.UniqueSearchToken;
import sql.SqlQuery;
import sql.WhereClauses;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class SearchHandler extends BaseTableHandler {

    public SearchHandler(final SQLiteOpenHelper helper, final ContentResolver contentResolver, final ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
    }

    /**
     * An inner class: it uses the enclosing handler's resolver for the notification URI and takes
     * its database, cache, context and analytics objects from searcher.
     */
    public final class SearchQueryHandler extends BaseContentProvider.QueryHandler {

        public final SeekerSearcher searcher;

        public SearchQueryHandler(SeekerSearcher searcher) {
            this.searcher = searcher;
        }

        @Override
        public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
            final SeekerSearcher searcher = this.searcher;
            // selectionArgs must hold at least one element. The phrase also serves as the online
            // cache key and the service extra.
            final String phrase = selectionArgs[0];
            final ImmutableList.Builder rowsBuilder = new ImmutableList.Builder<>();

            final SqlQuery.SelectBuilder seekerSelect = SqlQuery.select();
            seekerSelect.columns("seekable_id", "seekable_type");
            // seeker.rowid is joined to seeker_id to reach seekable_id and seekable_type for each
            // matching word row.
            final SqlQuery.JoinRef seekerJoin = ((SqlQuery.FromStep) seekerSelect.from("seeker")).builder.joinTable("seeker_relations");
            final WhereClauses.Clause rowIdMatch = WhereClauses.qualifiedColumn("seeker", "rowid");
            rowIdMatch.equalTo(WhereClauses.column("seeker_id"));
            final SqlQuery.SelectBuilder.Join join = (SqlQuery.SelectBuilder.Join) seekerJoin;
            join.on(rowIdMatch, new Object[0]);

            // Split the phrase on whitespace, skipping empty parts
            final Splitter splitter = Splitter.on(CharMatcher.whitespace())
                    .omitEmptyStrings();
            final LinkedList<String> tokens = new LinkedList<>();
            CollectionsKt.addAll(tokens, splitter.split(phrase));

            final List<String> terms = new ArrayList<>();
            SafeCursor cursor = null;
            List<String> openPhrase = null;
            while (!tokens.isEmpty()) {
                final String token = tokens.poll();
                final boolean opensPhrase = StringsKt.startsWith(token, "\"", false);
                final boolean closesPhrase = StringsKt.endsWith(token, "\"", false);
                // A token that both starts and ends with a double quote, including a lone quote,
                // is a whole phrase. A start alone opens a phrase, and an end alone closes one.
                final SearchTerm.TokenType type = opensPhrase && closesPhrase ? SearchTerm.TokenType.PHRASE
                        : opensPhrase ? SearchTerm.TokenType.START_OF_PHRASE
                        : closesPhrase ? SearchTerm.TokenType.END_OF_PHRASE : SearchTerm.TokenType.WORD;
                if (token.length() == 0) {
                    continue;
                }
                switch (type) {
                    case PHRASE:
                        // A quoted token is kept whole, without the trailing * that turns other
                        // words into prefix matches.
                        terms.add(SearchTerm.escape(StringsKt.trim((CharSequence) token).toString()));
                        break;
                    case START_OF_PHRASE:
                        openPhrase = new ArrayList<>();
                        openPhrase.add(token);
                        break;
                    case END_OF_PHRASE:
                        if (openPhrase != null) {
                            openPhrase.add(token);
                            // For the tokens opening-quote big, acme and deal closing-quote, the
                            // list joins with spaces, quotes kept, and is trimmed and escaped as
                            // one term with no *.
                            terms.add(SearchTerm.escape(StringsKt.trim((CharSequence) CollectionsKt.joinToString(openPhrase, " ", "", "", -1, "...", null)).toString()));
                            openPhrase = null;
                            break;
                        }
                        // A closing quote with no open phrase is treated as a plain word and
                        // becomes a prefix term.
                        terms.add(SearchTerm.escape(token).concat("*"));
                        break;
                    case WORD:
                        if (openPhrase != null) {
                            openPhrase.add(token);
                            break;
                        }
                        terms.add(SearchTerm.escape(token).concat("*"));
                        break;
                    default:
                        throw new IllegalStateException();
                }
                // A phrase left open at the end is searched as separate prefix terms
                if (tokens.isEmpty() && openPhrase != null) {
                    // For the input foo "bar baz, openPhrase ends holding "bar and baz. Each is
                    // escaped with * appended, and the two are added as a single space-joined
                    // entry.
                    final ArrayList<String> unclosedTerms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(openPhrase, 10));
                    final Iterator<String> iterator = openPhrase.iterator();
                    while (iterator.hasNext()) {
                        unclosedTerms.add(SearchTerm.escape(iterator.next()).concat("*"));
                    }
                    terms.add(CollectionsKt.joinToString(unclosedTerms, " ", "", "", -1, "...", null));
                }
            }

            // All terms are joined by spaces, and the whole string is wrapped in one pair of
            // double quotes and bound as the single MATCH argument.
            final String[] matchArgs = {CollectionsKt.joinToString(terms, " ", "\"", "\"", -1, "...", null)};
            final SqlQuery.SelectBuilder matchQuery = join.builder;
            matchQuery.where("word MATCH ?", matchArgs);
            matchQuery.groupBy("seekable_id,seekable_type");
            final SqlQuery.SelectBuilder rankedQuery =
                    (SqlQuery.SelectBuilder) matchQuery.orderByExpr(WhereClauses.max(WhereClauses.column("score")));
            rankedQuery.orderSuffix = " DESC";
            // The limit of 20 applies unless should_limit is exactly "0". An absent parameter
            // keeps the limit.
            if (!"0".equals(uri.getQueryParameter("should_limit"))) {
                rankedQuery.limit(20);
            }

            List localRows;
            // Any failure of the local query is reported as a LOCAL_SEARCH_ERROR and leaves only
            // online rows. The finally block closes whatever cursor was opened.
            try {
                cursor = rankedQuery.execute(searcher.helper.getReadableDatabase());
                localRows = searcher.readRows(cursor);
            } catch (Exception e) {
                final Analytics analytics = searcher.analytics;
                final ErrorReport report = new ErrorReport(ErrorReport.Type.LOCAL_SEARCH_ERROR, null, e);
                analytics.track(new AnalyticsEvent.EventPayload(report, GatheringContext.InteractionType.ISSUE));
                localRows = Collections.emptyList();
            } finally {
                CursorHelpers.closeQuietly(cursor);
            }
            rowsBuilder.addAll(localRows);

            final Ordering ordering = SeekerSearcher.RESULT_ORDERING;
            final Optional<OnlineSeekResponse> onlineResponse =
                    Optional.fromNullable((OnlineSeekResponse) searcher.searchCache.cache.getIfPresent(phrase));
            // Without a cached response, the service is asked to search online. Phrases shorter
            // than two characters are never sent.
            if (!onlineResponse.isPresent()) {
                if (phrase.length() >= 2) {
                    final Context context = searcher.context;
                    context.startService(new Intent(context, LightSearchService.class).putExtra("extra_phrase", phrase));
                }
            }
            // The set holds at most the one cached response. RESPONSE_TO_ROWS turns each element
            // into rows, and concat flattens them after the local rows.
            final Set onlineResults = onlineResponse.asSet();
            final List onlineRows = com.google.common.collect.Lists.transform(ImmutableList.sortedCopyOf(ordering, onlineResults),
                    SeekerSearcher.RESPONSE_TO_ROWS);
            rowsBuilder.addAll(com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.concat(onlineRows)));
            final ImmutableList rows = rowsBuilder.build();

            // Still loading while an online search for the phrase has neither finished nor started
            boolean stillLoading = true;
            // The cache is read again together with pendingPhrases under its lock, and a phrase
            // found in either counts as known. For example, "ab" that is neither cached nor
            // pending gives still_loading true, while "a" always gives false.
            if (phrase.length() >= 2) {
                final SearchCache cache = searcher.searchCache;
                final boolean known;
                synchronized (cache) {
                    known = cache.cache.getIfPresent(phrase) != null || cache.pendingPhrases.contains(phrase);
                }
                if (known) {
                    stillLoading = false;
                }
            } else {
                stillLoading = false;
            }

            final Bundle extras = new Bundle();
            final SeekerCursor resultCursor = new SeekerCursor(SeekerSearcher.COLUMNS, extras);
            final Set<UniqueSearchToken> usedKeys = new LinkedHashSet<>();
            final UnmodifiableListIterator rowIterator = rows.listIterator(0);
            while (rowIterator.hasNext()) {
                final AppointmentStateListener row = (AppointmentStateListener) rowIterator.next();
                final UniqueSearchToken uniqueToken = row.getUniqueToken();
                // The first row with a given unique token wins, so a local row hides an online row
                // with the same token.
                if (!usedKeys.contains(uniqueToken)) {
                    resultCursor.addRow(row.toCursorRow());
                    usedKeys.add(uniqueToken);
                }
            }
            extras.putBoolean("still_loading", stillLoading);
            final Analytics analytics = searcher.analytics;
            // The event records the row count after duplicates were dropped.
            final SearchEvent searchEvent = new SearchEvent(phrase, resultCursor.getCount());
            analytics.track(new AnalyticsEvent.EventPayload(searchEvent, GatheringContext.InteractionType.UI));
            // A change notified on SearchTable.CONTENT_URI reaches this cursor's content
            // observers.
            resultCursor.setNotificationUri(SearchHandler.this.resolver, ProviderContract.SearchTable.CONTENT_URI);
            return resultCursor;
        }

    }

}
