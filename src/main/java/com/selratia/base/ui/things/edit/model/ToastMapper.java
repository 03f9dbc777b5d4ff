/*
 * Contract that maps each form event to a ToastEvent, either NoToast or ToastData.
 */
package com.selratia.base.ui.things.edit.model;

public interface ToastMapper {
    ToastEvent toToast(FormEvent formEvent);
}
