/*
 * Two-way conversion between a state value and its Parcelable form.
 */
package com.selratia.base.ui.things.edit.model;

import android.os.Parcelable;

public interface ParcelableStateMapper<StateType> {

    Parcelable toParcelable(StateType state);

    StateType fromParcelable(Parcelable parcelable);
}
