/*
 * A TouchHistory subclass that adds nothing and inherits every column and JSON mapping unchanged.
 */
package com.selratia.base.api.model;

public final class TouchHistoryRecord extends TouchHistory {
}
