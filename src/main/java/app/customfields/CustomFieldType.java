/*
 * Lists the custom field kinds by the type name stored with each field, and maps a stored name
 * back to its constant. BOOL and BOOLEAN, and TEXT and STRING, are separate constants with
 * separate names, so a caller that switches on the constant must handle each of them.
 */
package app.customfields;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;

public enum CustomFieldType {
    TEXT("text"),
    STRING("string"),
    NUMBER("number"),
    PHONE("phone"),
    LIST("list"),
    DATE("date"),
    DATETIME("datetime"),
    BOOL("bool"),
    BOOLEAN("boolean"),
    URL("url"),
    EMAIL("email"),
    ADDRESS("address"),
    MULTI_SELECT_LIST("multi_select_list");

    /**
     * The lookup object is kept as a static field, but fromTypeName is static, so callers reach it
     * through the nested class.
     */
    public static final CustomFieldTypeLookup Companion;
    private static final EnumEntries ENTRIES;
    private final String type;

    public static final class CustomFieldTypeLookup {
        /**
         * Scans values() in declaration order and compares each label exactly and
         * case-sensitively, so "bool" gives BOOL, while "Bool" or any unknown name throws
         * IllegalArgumentException with the name appended.
         */
        public static CustomFieldType fromTypeName(String typeName) {
            CustomFieldType type;
            Intrinsics.checkNotNullParameter(typeName, "typeName");
            CustomFieldType[] types = CustomFieldType.values();
            int i = 0;
            while (true) {
                if (i >= types.length) {
                    type = null;
                    break;
                }
                type = types[i];
                if (Intrinsics.areEqual(type.getLabel(), typeName)) {
                    break;
                }
                i++;
            }
            if (type != null) {
                return type;
            }
            throw new IllegalArgumentException("unsupported custom field type: ".concat(typeName));
        }
    }

    static {
        Companion = new CustomFieldTypeLookup();
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private CustomFieldType(String str) {
        this.type = str;
    }

    public final String getLabel() {
        return this.type;
    }
}
