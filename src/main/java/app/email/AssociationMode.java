/*
 * Lists the two email association modes, each holding a fixed snake_case string returned by
 * getValue. The Companion has no members.
 */
package app.email;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AssociationMode {
    DIRECT("direct"),
    COMPANY_AGGREGATION("company_aggregation");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Set once by the private constructor and never changed afterwards.
     */
    private final String value;

    private AssociationMode(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
