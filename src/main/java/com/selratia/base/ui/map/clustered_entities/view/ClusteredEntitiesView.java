/*
 * Shows the details of a map cluster: a list of items, an optional title, a loading placeholder
 * and a directions button. createView inflates the layout, and bindView then fills the view fields
 * through ButterKnife and attaches the adapter to the list. Only after that can render and the two
 * observe methods be used, because each one throws if a view field it touches is still null.
 * render swaps between the no-data and loaded layouts by toggling visibility and hands loaded
 * items to the adapter. Item clicks are turned back into items by position in that same adapter's
 * data.
 */
package com.selratia.base.ui.map.clustered_entities.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import com.jakewharton.rxbinding2.internal.AnyToUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import io.reactivex.internal.operators.observable.ObservableMap;
import rx.Observable;
import app.reactive.RxUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import map.clusterdetails.ClusterDetailsView;
import map.clusterdetails.DetailListItem;
import map.clusterdetails.DetailListState;
import app.map.clusteredentities.ClusteredEntitiesAdapter;

public final class ClusteredEntitiesView implements ClusterDetailsView {

    /**
     * The adapter backs the ListView and also holds the current items. observeSections looks
     * clicked positions up in its data, so the list that is shown and the list that is indexed
     * must stay this one object.
     */
    public final ClusteredEntitiesAdapter state;

    @BindView(com.selratia.base.R.id.button_directions_container)
    public View buttonDirectionContainer;

    @BindView(com.selratia.base.R.id.button_directions)
    public View buttonDirections;

    @BindView(com.selratia.base.R.id.empty_loading)
    public View emptyLoading;

    @BindView(com.selratia.base.R.id.list)
    public ListView list;

    @BindView(com.selratia.base.R.id.list_title)
    public TextView listTitle;

    @BindView(com.selratia.base.R.id.list_title_container)
    public View listTitleContainer;

    /**
     * Returned by ButterKnife.bind in bindView; calling unbind on it sets the bound view fields
     * back to null.
     */
    public Unbinder unbinder;

    public ClusteredEntitiesView(ClusteredEntitiesAdapter state) {
        this.state = state;
    }

    /**
     * Only NoData and DataLoaded change anything; any other DetailListState leaves the views as
     * they are. Before using each view field it checks for null and throws an
     * uninitialized-property exception, which is what happens if bindView has not run yet.
     */
    @Override
    public final void render(DetailListState clusteredEntitiesData) {
        Intrinsics.checkNotNullParameter(clusteredEntitiesData, "clusteredEntitiesData");
        // No data: show the loading placeholder and hide the title and directions. The list
        // becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (clusteredEntitiesData.equals(DetailListState.NoData.INSTANCE)) {
            View emptyLoading = this.emptyLoading;
            if (emptyLoading == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyLoading");
                throw null;
            }
            emptyLoading.setVisibility(View.VISIBLE);
            View listTitleContainer = this.listTitleContainer;
            if (listTitleContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listTitleContainer");
                throw null;
            }
            listTitleContainer.setVisibility(View.GONE);
            View list = this.list;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("list");
                throw null;
            }
            list.setVisibility(View.INVISIBLE);
            View buttonDirectionContainer = this.buttonDirectionContainer;
            if (buttonDirectionContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDirectionContainer");
                throw null;
            }
            buttonDirectionContainer.setVisibility(View.GONE);
        } else if (clusteredEntitiesData instanceof DetailListState.DataLoaded) {
            DetailListState.DataLoaded dataLoaded = (DetailListState.DataLoaded) clusteredEntitiesData;
            String listTitle = dataLoaded.listTitle;
            // A null title hides the whole title container instead of showing empty text.
            if (listTitle != null) {
                TextView textView = this.listTitle;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listTitle");
                    throw null;
                }
                textView.setText(listTitle);
                View listTitleContainer = this.listTitleContainer;
                if (listTitleContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listTitleContainer");
                    throw null;
                }
                listTitleContainer.setVisibility(View.VISIBLE);
            } else {
                View listTitleContainer = this.listTitleContainer;
                if (listTitleContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listTitleContainer");
                    throw null;
                }
                listTitleContainer.setVisibility(View.GONE);
            }
            ClusteredEntitiesAdapter clusteredEntitiesViewState = this.state;
            List<DetailListItem> data = dataLoaded.data;
            Intrinsics.checkNotNullParameter(data, "<set-?>");
            // Items reach the adapter before the list is made visible. The NoData branch never
            // clears them, so a later NoData only hides the old items.
            clusteredEntitiesViewState.setData(data);
            View list = this.list;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("list");
                throw null;
            }
            list.setVisibility(View.VISIBLE);
            View buttonDirectionContainer = this.buttonDirectionContainer;
            if (buttonDirectionContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDirectionContainer");
                throw null;
            }
            // The directions row is shown only when the loaded state sets directionsButtonVisible;
            // otherwise it is GONE.
            buttonDirectionContainer.setVisibility(dataLoaded.directionsButtonVisible ? View.VISIBLE : View.GONE);
            View emptyLoading = this.emptyLoading;
            if (emptyLoading == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyLoading");
                throw null;
            }
            emptyLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with attachToRoot false, so the caller decides where the view is added. The view
     * comes back unbound, and bindView must still be called with it.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.selratia.base.R.layout.dialog_clustered_entities, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Must come before setAdapter, since list is only filled by this binding.
        this.unbinder = ButterKnife.bind(this, view);
        ListView listView = this.list;
        if (listView != null) {
            listView.setAdapter(this.state);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
    }

    /**
     * Each click on the directions button is mapped to Unit. The rx.Observable is built with
     * BackpressureStrategy.LATEST requested for the conversion.
     */
    @Override
    public final Observable<Unit> observeDirectionsButton() {
        View view = this.buttonDirections;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDirections");
            throw null;
        }
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(RxView.clicks(view), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    @Override
    public final Observable<DetailListItem> observeSections() {
        ListView listView = this.list;
        if (listView != null) {
            // itemClicks emits the clicked position as an Integer.
            Observable observable = RxUtils.toObservableWithStrategy(RxAdapterView.itemClicks(listView), BackpressureStrategy.LATEST);
            final class ItemAtIndex extends Lambda implements Function1 {
                public ItemAtIndex() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    // The position is resolved against the adapter's data at click time. For
                    // example, a click at position 2 yields getData().get(2), the third item of
                    // whatever list was last passed to setData.
                    Integer num = (Integer) obj;
                    List<DetailListItem> list = ClusteredEntitiesView.this.state.getData();
                    Intrinsics.checkNotNull(num);
                    return list.get(num.intValue());
                }
            }
            return observable.map(new ItemAtIndex()::invoke);
        }
        Intrinsics.throwUninitializedPropertyAccessException("list");
        throw null;
    }
}
