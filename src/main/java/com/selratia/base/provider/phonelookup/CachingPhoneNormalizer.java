/*
 * Wraps another normalizer and keeps its results in an LRU cache of 256 entries keyed by the raw
 * input string, so repeated numbers skip the delegate; the least recently used entry is dropped
 * once the cache is full.
 */
package com.selratia.base.provider.phonelookup;

import android.util.LruCache;
import com.google.common.base.Strings;

public final class CachingPhoneNormalizer implements PhoneNumberNormalizer {
    public final LruCache<String, NormalizedNumber> cache = new LruCache<>(256);
    public final PhoneNumberNormalizer delegate;

    public CachingPhoneNormalizer(PhoneNumberNormalizer phoneNumberNormalizer) {
        this.delegate = phoneNumberNormalizer;
    }

    @Override // com.selratia.base.provider.phonelookup.PhoneNumberNormalizer
    public final NormalizedNumber normalize(String number) throws NumberNormalizationException {
        // Null or empty input is rejected before any cache access; LruCache would refuse a null
        // key in any case.
        if (!Strings.isNullOrEmpty(number)) {
            LruCache<String, NormalizedNumber> boundedCache = this.cache;
            NormalizedNumber normalizedNumber = boundedCache.get(number);
            if (normalizedNumber == null) {
                // An exception from the delegate propagates and nothing is cached; the delegate
                // must not return null, since LruCache rejects null values.
                normalizedNumber = this.delegate.normalize(number);
                boundedCache.put(number, normalizedNumber);
            }
            return normalizedNumber;
        }
        throw new NumberNormalizationException("Null or empty phone number not supported.");
    }
}
