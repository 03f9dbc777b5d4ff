/*
 * Declares a concrete TouchHistory subclass that adds no fields or methods.
 */
package com.selratia.base.api.model;

public final class StubRecord extends TouchHistory {
}
