package com.selratia.base.provider.phonelookup;

/**
 * Matches phone numbers to local leads and contacts; it loads the entities' update times through
 * its entity info loader.
 */
public final class PhoneLookupMatcher {
    public final EntityInfoLoader entityInfoLoader;

    public PhoneLookupMatcher(EntityInfoLoader entityInfoLoader) {
        this.entityInfoLoader = entityInfoLoader;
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
