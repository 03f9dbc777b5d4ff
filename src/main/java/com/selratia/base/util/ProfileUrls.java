/*
 * Matches a whole profile URL whose handle is 1 to 15 word characters.
 */
package com.selratia.base.util;

import java.util.regex.Pattern;

public final class ProfileUrls {
    public static final Pattern PATTERN = Pattern.compile("^https?://(www\\.)?twitter\\.com/[a-zA-Z0-9_]{1,15}/?$");
}
