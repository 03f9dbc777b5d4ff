/*
 * Single-method callback interface; implementations receive each FormEvent passed to onFieldEvent.
 */
package com.selratia.base.ui.things.edit.model;

public interface FieldListener {
    void onFieldEvent(FormEvent formEvent);
}
