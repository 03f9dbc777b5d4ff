/*
 * Lists the two sources a downloaded document can come from. Each constant carries a lowercase
 * string value, and DownloadUrisKt maps each constant to its own requests URI.
 */
package com.selratia.base.files.downloader;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DocumentSourceType {
    DOCUMENT("document"),
    EMAIL_ATTACHMENT("email_attachment");

    public static final Companion Companion = new Companion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static final class Companion {
    }

    DocumentSourceType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
