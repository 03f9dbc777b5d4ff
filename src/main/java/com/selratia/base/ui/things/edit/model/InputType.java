/*
 * Lists six kinds of input a field can take, including multiline text.
 */
package com.selratia.base.ui.things.edit.model;

public enum InputType {
    TEXT,
    NUMBER,
    PHONE,
    EMAIL,
    URI,
    MULTILINE_TEXT
}
