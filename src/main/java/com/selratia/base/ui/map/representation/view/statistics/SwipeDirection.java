/*
 * Enum with two swipe directions: up or down.
 */
package com.selratia.base.ui.map.representation.view.statistics;

public enum SwipeDirection {
    UP,
    DOWN
}
