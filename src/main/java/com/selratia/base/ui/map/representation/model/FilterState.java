/*
 * Enum with three filter states: empty, default or applied.
 */
package com.selratia.base.ui.map.representation.model;

public enum FilterState {
    EMPTY,
    DEFAULT,
    APPLIED
}
