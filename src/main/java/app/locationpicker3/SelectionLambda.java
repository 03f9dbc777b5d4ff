/*
 * Turns a ListResult into marker data by passing its items and its isSearching flag to the
 * presenter's item adapter. It returns the adapter's marker stream.
 * MapItemsToMarkers.createMarkers uses that flag to colour clusters.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SelectionLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public SelectionLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        LocationPickerPresenter.ListResult listResult = (LocationPickerPresenter.ListResult) o;
        boolean z = listResult.isSearching;
        return this.presenter.itemAdapter.createMarkers(listResult.items, z);
    }
}
