package com.selratia.base.provider.phonelookup;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;

import callables.CallableType;

import java.util.ArrayList;
import java.util.Map;

import org.joda.time.Instant;

/**
 * Matches phone numbers to local leads and contacts; it loads the entities' update times through
 * its entity info loader.
 */
public final class PhoneLookupMatcher {
    public final EntityInfoLoader entityInfoLoader;

    public PhoneLookupMatcher(EntityInfoLoader entityInfoLoader) {
        this.entityInfoLoader = entityInfoLoader;
    }

    /** The local lead or contact that a phone number belongs to. */
    public static final class LookupResult {
        private final CallableType matchType;
        private final long id;

        public LookupResult(CallableType matchType, long id) {
            this.matchType = matchType;
            this.id = id;
        }

        public final CallableType getMatchType() {
            return matchType;
        }

        public final Long getId() {
            return id;
        }

        public final Uri getUri() {
            return matchType == CallableType.LEAD ? ProviderContract.LeadUris.buildLeadUri(id) : ProviderContract.ContactUris.buildContactUri(id);
        }
    }

    /**
     * Finds the lead or contact with the given number: the provider's phone lookup rows for the
     * number are the candidates; an exact match wins over a national-number one, and among equals
     * the most recently updated entity. Null when the number can't be normalized or nothing matches.
     */
    public final LookupResult lookup(String phoneNumber) {
        PhoneNumberNormalizer.NormalizedNumber number;
        try {
            number = PhoneNumberNormalizerImpl.INSTANCE.normalize(phoneNumber);
        } catch (NumberNormalizationException e) {
            return null;
        }
        Uri uri = ProviderContract.LookupUris.CONTENT_URI.buildUpon().appendPath(phoneNumber).build();
        ArrayList<Match> matches = new ArrayList<>();
        ArrayList<EntityInfoLoader.EntityInfo> entities = new ArrayList<>();
        Cursor cursor = entityInfoLoader.resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            MatchCombiner combiner = new MatchCombiner(number);
            while (cursor.moveToNext()) {
                CallableType type = CallableType.fromString(CursorHelpers.getNullableString(cursor, "callable_type"));
                EntityInfoLoader.EntityInfo entity = new EntityInfoLoader.EntityInfo(
                        cursor.getLong(cursor.getColumnIndexOrThrow("callable_local_id")), type.getEntityType());
                PhoneNumberNormalizer.NormalizedNumber stored = ModelRegistry.adapters.fromCursor(cursor, PhoneNumberNormalizer.NormalizedNumber.class);
                Match match = (Match) combiner.invoke(new Candidate(entity, stored));
                if ((Boolean) MatchFilter.INSTANCE.invoke(match)) {
                    matches.add(match);
                    entities.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        Map updatedAts = (Map) new LookupResultsSupplier(this, entities).invoke();
        Match best = null;
        for (Match match : matches) {
            if (best == null || match.kind.compareTo(best.kind) > 0
                    || (match.kind == best.kind && isNewer(updatedAts.get(match.candidate.entity), updatedAts.get(best.candidate.entity)))) {
                best = match;
            }
        }
        if (best == null) {
            return null;
        }
        EntityInfoLoader.EntityInfo entity = best.candidate.entity;
        return new LookupResult(CallableType.valueOf(entity.type.name()), entity.localId);
    }

    private static boolean isNewer(Object updatedAt, Object other) {
        return updatedAt != null && (other == null || ((Instant) updatedAt).isAfter((Instant) other));
    }

    /** A local entity with one of its stored phone numbers, to be matched against a looked-up number. */
    public static final class Candidate {
        public final EntityInfoLoader.EntityInfo entity;
        public final PhoneNumberNormalizer.NormalizedNumber number;

        public Candidate(EntityInfoLoader.EntityInfo entity, PhoneNumberNormalizer.NormalizedNumber number) {
            this.entity = entity;
            this.number = number;
        }
    }

    /**
     * A candidate paired with the looked-up number: EXACT when country code, national number and
     * extension agree, NATIONAL_NUMBER when only the national numbers do, else NO_MATCH.
     */
    public static final class Match {
        public enum MatchKind {
            NO_MATCH, NATIONAL_NUMBER, EXACT
        }

        public final Candidate candidate;
        public final PhoneNumberNormalizer.NormalizedNumber number;
        public final MatchKind kind;

        public Match(Candidate candidate, PhoneNumberNormalizer.NormalizedNumber number) {
            this.candidate = candidate;
            this.number = number;
            PhoneNumberNormalizer.NormalizedNumber stored = candidate.number;
            if (stored == null || stored.getNationalNumber() != number.getNationalNumber()) {
                this.kind = MatchKind.NO_MATCH;
            } else if (java.util.Objects.equals(stored.getCountryCode(), number.getCountryCode())
                    && java.util.Objects.equals(stored.getExtension(), number.getExtension())) {
                this.kind = MatchKind.EXACT;
            } else {
                this.kind = MatchKind.NATIONAL_NUMBER;
            }
        }
    }
}
