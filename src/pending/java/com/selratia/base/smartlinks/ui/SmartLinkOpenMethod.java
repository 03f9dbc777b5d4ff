package com.selratia.base.smartlinks.ui;

import ktenums.EnumEntryList;

import ktutil.EnumEntriesKt;

/**
 * Each constant carries the code stored with a link; the mapper matches that code exactly.
 */
public enum SmartLinkOpenMethod {
    EXTERNAL("new_tab"),
    INTERNAL("iframe");

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String code;

    public static final class Companion {
    }

    SmartLinkOpenMethod(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
