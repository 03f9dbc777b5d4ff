/*
 * A final Stub subclass that adds no fields or behaviour of its own.
 */
package com.selratia.base.api.model;

public final class SimpleRecord extends Stub {
}
