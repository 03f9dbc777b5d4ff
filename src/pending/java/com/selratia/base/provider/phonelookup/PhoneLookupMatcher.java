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
}
