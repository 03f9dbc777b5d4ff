package com.selratia.base.api.model;

/**
 * Adds nothing to ResourceEntity.
 */
public final class Deal2 extends ResourceEntity {
}
