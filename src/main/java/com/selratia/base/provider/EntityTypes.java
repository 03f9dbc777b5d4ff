package com.selratia.base.provider;

/**
 * Formats the versions of the entity types that the sync registry announces to the backend.
 */
public final class EntityTypes {

    private EntityTypes() {
    }

    /**
     * The version number after its prefix, for example 5 with prefix "v" gives "v5".
     */
    public static String version(int version, String prefix) {
        return prefix + version;
    }
}
