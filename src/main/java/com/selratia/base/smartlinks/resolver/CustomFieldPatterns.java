/*
 * Holds a regex matching text like custom_fields.<digits>.value.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.text.Regex;

public final class CustomFieldPatterns {

    public static final Regex customFieldValuePattern = new Regex("custom_fields\\.\\d+\\.value");
}
