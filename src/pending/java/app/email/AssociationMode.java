package app.email;

import animation.listeners.EnumEntriesSupport;
import enums.EnumEntryList;

/**
 * Wire values for how associations are made: directly, or aggregated through a company.
 */
public enum AssociationMode {
    DIRECT("direct"),
    COMPANY_AGGREGATION("company_aggregation");

    private static final /* synthetic */ EnumEntryList $ENTRIES = EnumEntriesSupport.entriesOf(values());
    public static final Companion Companion = new Companion();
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
