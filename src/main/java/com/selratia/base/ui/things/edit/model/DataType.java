/*
 * The content kind of EditableTextFieldData: STRING or NUMBER.
 */
package com.selratia.base.ui.things.edit.model;

public enum DataType {
    STRING,
    NUMBER
}
