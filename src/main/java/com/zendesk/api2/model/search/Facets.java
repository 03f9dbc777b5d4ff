/*
 * Empty facets model with no fields or behaviour of its own.
 */
package com.zendesk.api2.model.search;

public class Facets {
}
