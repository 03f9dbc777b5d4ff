/*
 * Read-and-replace access to one extra state value of a chosen type.
 */
package com.selratia.base.ui.things.edit.model;

public interface ExtraStateHolder<ExtraStateType> {

    ExtraStateType getState();

    void setState(ExtraStateType extraState);

}
