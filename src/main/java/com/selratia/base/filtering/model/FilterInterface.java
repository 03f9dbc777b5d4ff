/*
 * The contract for a parcelable filter: it has an init/destroy lifecycle, it can be reset, it
 * takes a parent fragment, and it converts to and from an Operation for applying, storing and
 * restoring.
 */
package com.selratia.base.filtering.model;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.selratia.base.telderen.Operation;

public interface FilterInterface extends Parcelable {
    boolean canRestoreFrom(Operation restoredOperation);

    void destroy();

    Operation getFilterOperation();

    Operation getFilterOperationToBeStored();

    boolean hasDefaultValueSet();

    void init();

    void reset();

    void restoreFrom(Operation restoredOperation) throws UnsupportedOperationException;

    void setParentFragment(Fragment parentFragment);

}
