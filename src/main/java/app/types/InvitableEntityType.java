/*
 * Kinds of entity that can be invited, each with the type name used to look it up.
 */
package app.types;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum InvitableEntityType {
    LEAD("Lead"),
    CONTACT("Contact"),
    USER("User"),
    UNMATCHED("Unmatched");
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String typeName;

    public final String getTypeName() {
        return this.typeName;
    }

    private InvitableEntityType(String typeName) {
        this.typeName = typeName;
    }

    public static final class Companion {
        /**
         * The match is exact and case-sensitive: "Lead" returns LEAD, but "lead" throws
         * IllegalArgumentException. Null also throws, because no constant has a null name.
         */
        public static InvitableEntityType fromTypeName(String typeName) {
            InvitableEntityType match = null;
            for (InvitableEntityType type : InvitableEntityType.values()) {
                if (Intrinsics.areEqual(type.getTypeName(), typeName)) {
                    match = type;
                    break;
                }
            }
            if (match == null) {
                throw new IllegalArgumentException();
            }
            return match;
        }
    }
}
