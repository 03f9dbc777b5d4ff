/*
 * Maps each way of opening a resolved link to the code string carried on the stored link.
 * SmartLinksMapper picks the constant whose getCode equals a link's open method, so the codes must
 * stay distinct.
 */
package com.selratia.base.smartlinks.ui;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SmartLinkOpenMethod {
    EXTERNAL("new_tab"),
    INTERNAL("iframe");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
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
