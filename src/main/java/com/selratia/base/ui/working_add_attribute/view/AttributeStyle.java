/*
 * Two display styles for an attribute: regular or greyed out.
 */
package com.selratia.base.ui.working_add_attribute.view;

public enum AttributeStyle {
    REGULAR,
    GREYED_OUT
}
