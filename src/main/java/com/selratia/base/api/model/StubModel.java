/*
 * Declares a concrete ResourceEntity subclass that adds no fields or methods.
 */
package com.selratia.base.api.model;

public final class StubModel extends ResourceEntity {
}
