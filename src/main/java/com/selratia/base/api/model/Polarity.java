/*
 * Enum of sign kinds, each tied to a lowercase hyphenated string. fromValue scans the constants
 * for an exact match and returns null when none matches, including for null input.
 */
package com.selratia.base.api.model;

public enum Polarity {
    NON_NEGATIVE("non-negative"),
    NEGATIVE("negative");

    private final String mValue;

    Polarity(String value) {
        this.mValue = value;
    }

    public final String getValue() {
        return mValue;
    }

    public static Polarity fromValue(String value) {
        for (Polarity polarity : values()) {
            if (polarity.mValue.equals(value)) {
                return polarity;
            }
        }
        return null;
    }
}
