/*
 * Holds a shared regex for host names, taken from Android's domain-name pattern.
 */
package com.selratia.base.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class ValidationPatterns {

    public static final Pattern HOST = Patterns.DOMAIN_NAME;

    private ValidationPatterns() {
    }
}
