package com.selratia.base.provider.phonelookup;

public final class PhoneNumbers {

    /**
     * A null number gives "", a normalizable one gives its national number as digits, and anything
     * else is returned unchanged.
     */
    public static String normalizeOrEmpty(PhoneNumberNormalizer normalizer, String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }

        try {
            phoneNumber = String.valueOf(normalizer.normalize(phoneNumber).getNationalNumber());
        } catch (NumberNormalizationException ex) {
            // a number that can't be normalized is returned as given
        }

        return phoneNumber;
    }
}
