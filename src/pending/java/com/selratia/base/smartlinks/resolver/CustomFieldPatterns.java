package com.selratia.base.smartlinks.resolver;

import text.RegexPattern;

public final class CustomFieldPatterns {

    /**
     * Matches keys such as custom_fields.17.value with one or more digits.
     */
    public static final RegexPattern customFieldValuePattern = new RegexPattern("custom_fields\\.\\d+\\.value");
}
