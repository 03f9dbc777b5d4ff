/*
 * Single-method callback that receives a Throwable for the edit screen to handle.
 */
package com.selratia.base.ui.things.edit.model;

public interface EditErrorHandler {
    void onError(Throwable throwable);
}
