/*
 * Two list display modes, STANDARD and SHRINKED, carried by ListModeChanged.
 */
package com.selratia.base.ui.texting;

public enum ListMode {
    STANDARD,
    SHRINKED
}
